/*
 * Either sets or checks a security question, depending on whether one is saved in preferences. In
 * setting mode the user picks one of three fixed questions from a bottom list and the typed answer
 * is saved with the question's index; in checking mode the saved question is shown fixed and the
 * trimmed answer must equal the saved one. Both paths end with RESULT_OK, which the caller uses to
 * decide its next step, while a wrong answer keeps the screen open.
 */
package com.prilania.base.ui.mime.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.PreferenceUtils;
import com.viterbi.common.utils.ToastUtils;
import com.prilania.base.databinding.ActivityQuestionSetBinding;
import com.prilania.base.ui.mime.album.AlbumActivity;

import today.sheng.honglgj.R;

/**
 * 密保问题设置，或验证
 *
 */
public class QuestionSetActivity extends BaseActivity<ActivityQuestionSetBinding, BasePresenter> implements TextWatcher {

    /**
     * Index into questionArr, read from preferences and changed by the bottom list only in setting
     * mode; it must stay between 0 and 2.
     */
    private int questionIndex = 0;

    private String[] questionArr = {"我的小名叫什么", "我小学班主任姓名", "我最喜欢的水果"};

    private static final String PREFERENCE_ANSWER = "PREFERENCE_ANSWER";
    private static final String PREFERENCE_QUESTION_INDEX = "PREFERENCE_QUESTION_INDEX";

    /**
     * Public because PasswordInputActivity reads it to decide whether to show the forgot link and
     * whether to ask for a question.
     */
    public static final String PREFERENCE_QUESTION_ALREADY_SET = "PREFERENCE_QUESTION_ALREADY_SET";
    private boolean questionAlreadySet = false;

    @Override
    public void onClickCallback(View v) {

    }

    private void initData() {
        questionAlreadySet = PreferenceUtils.getBoolean(mContext, PREFERENCE_QUESTION_ALREADY_SET);
        questionIndex = PreferenceUtils.getInt(mContext, PREFERENCE_QUESTION_INDEX);
    }

    @Override
    public void bindEvent() {
        //问题选择
        if (!questionAlreadySet) {
            binding.tvQuestion.setOnClickListener(view -> {
                showBottomList();
            });
        }
        //edittext监听
        binding.editText.addTextChangedListener(this);
        // Clearing the text runs afterTextChanged, so the confirm button starts hidden.
        binding.editText.setText("");
        //确认按钮点击
        binding.btnConfirm.setOnClickListener(view -> {
            onConfirm();
        });
    }

    private void onConfirm() {
        String answer = binding.editText.getText().toString().trim();
        if (questionAlreadySet) {
            verify();
        } else {
            // Flag, index and answer are written together before returning to the caller.
            PreferenceUtils.putBoolean(mContext, PREFERENCE_QUESTION_ALREADY_SET, true);
            PreferenceUtils.putInt(mContext, PREFERENCE_QUESTION_INDEX, questionIndex);
            PreferenceUtils.putString(mContext, PREFERENCE_ANSWER, answer);
            ToastUtils.showToast("设置成功");
            resultBack();
        }
    }

    //密码回答校验
    private void verify() {
        String answerSave = PreferenceUtils.getString(mContext, PREFERENCE_ANSWER);
        String inputAnswer = binding.editText.getText().toString().trim();
        // Both sides are trimmed, so spaces typed around the answer either time do not matter.
        if (answerSave.equals(inputAnswer)) { //回答正确，通知上个页面重设密码
            resultBack();
        } else {
            ToastUtils.showToast("答案错误，请重新输入");
            binding.editText.setText("");
        }
    }

    //回调上个页面结果
    private void resultBack() {
        Intent intent = new Intent();
        // The intent carries no data; the caller only looks at the result code.
        setResult(RESULT_OK, intent);
        finish();
    }

    //进入加密相册
    private void toAlbumPage() {
        Intent intent = new Intent(QuestionSetActivity.this, AlbumActivity.class);
        intent.putExtra(AlbumActivity.EXTRA_IS_PRIVATE, true);
        startActivity(intent);
    }

    @Override
    public void initView() {
        binding.ivArrow.setVisibility(questionAlreadySet ? View.GONE : View.VISIBLE);
        setQuestionTextByIndex();
    }

    //设置问题文字，清空答案
    private void setQuestionTextByIndex() {
        binding.tvQuestion.setText(questionArr[questionIndex]);
        binding.editText.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before the layout is set, since initView and bindEvent depend on
        // questionAlreadySet and questionIndex.
        initData();
        setDataBindingLayout(R.layout.activity_question_set);
    }

    //显示问题列表
    private void showBottomList() {
        new XPopup.Builder(mContext)
                .asBottomList("", questionArr, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        questionIndex = position;
                        // Switching questions also clears the typed answer, which hides the
                        // confirm button through the text watcher.
                        setQuestionTextByIndex();
                    }
                }).show();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The confirm button is visible only while the field holds text.
        binding.btnConfirm.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
