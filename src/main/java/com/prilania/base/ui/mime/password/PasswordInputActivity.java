/*
 * Gates entry to the private album with a six-digit code kept in preferences. With no code saved,
 * the first complete entry is held in firstInput and a second must match it before the flag and
 * the code are written; the user then enters the album, or first goes to QuestionSetActivity to
 * create a security question. With a code saved, each complete entry is compared to it. Answering
 * the security question through the 忘记密码 link clears the saved flag and the screen returns to
 * setting mode.
 */
package com.prilania.base.ui.mime.password;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.tuo.customview.VerificationCodeView;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.PreferenceUtils;
import com.viterbi.common.utils.ToastUtils;
import com.prilania.base.databinding.ActivityPasswordInputBinding;
import com.prilania.base.ui.mime.album.AlbumActivity;

import today.sheng.honglgj.R;

public class PasswordInputActivity extends BaseActivity<ActivityPasswordInputBinding, BasePresenter> {

    public static final String PREFERENCE_PASSWORD_ALREADY_SET = "PREFERENCE_PASSWORD_ALREADY_SET";//密码是否已设置
    public static final String PREFERENCE_PASSWORD = "PREFERENCE_PASSWORD"; //密码

    /**
     * Loaded from preferences in initData; it chooses between verifying a saved code and setting a
     * new one.
     */
    private boolean passwordAlreadySet; //密码是否已设置
    /**
     * Holds the first of the two entries in setting mode; StringUtils.isEmpty treats both null and
     * the empty string set by resetView as no first entry yet.
     */
    private String firstInput; //第一次输入

    /**
     * Request codes for QuestionSetActivity: CHECK when answering to reset a forgotten code, SET
     * when creating the question after a new code; onActivityResult branches on them.
     */
    private final int CODE_QUESTION_CHECK = 1;
    private final int CODE_QUESTION_SET = 2;

    @Override
    public void onClickCallback(View v) {

    }

    @Override
    public void bindEvent() {
        //密码输入监听
        binding.passwordInput.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Nothing is compared until exactly six characters are entered.
                if (binding.passwordInput.getInputContent().length() == 6) {
                    if (passwordAlreadySet) {
                        verify();
                    } else {
                        if (StringUtils.isEmpty(firstInput)) {
                            firstInput = binding.passwordInput.getInputContent();
                            // Clears the field and changes the prompt; the next complete entry
                            // goes to verifyTwiceInput.
                            toTwiceInput();
                        } else {
                            verifyTwiceInput();
                        }
                    }
                }
            }

            @Override
            public void deleteContent() {

            }
        });
        //忘记密码监听
        binding.tvForget.setOnClickListener(view -> {
            startActivityForResult(new Intent(PasswordInputActivity.this, QuestionSetActivity.class), CODE_QUESTION_CHECK);
        });
    }

    private void verify() {
        String password = PreferenceUtils.getString(mContext, PREFERENCE_PASSWORD);
        String input = binding.passwordInput.getInputContent();
        if (password.equals(input)) {
            ToastUtils.showToast("密码输入正确");
            toAlbumPage();
        } else {
            ToastUtils.showToast("密码输入错误");
            // Clearing the field lets the user enter the code again.
            binding.passwordInput.clearInputContent();
        }
    }

    //进入加密相册
    private void toAlbumPage() {
        Intent intent = new Intent(PasswordInputActivity.this, AlbumActivity.class);
        intent.putExtra(AlbumActivity.EXTRA_IS_PRIVATE, true);
        startActivity(intent);
    }

    //验证两次输入结果
    private void verifyTwiceInput() {
        String input = binding.passwordInput.getInputContent();
        if (firstInput.equals(input)) {
            onVerifySuccess();
        } else {
            ToastUtils.showToast("两次输入密码不一致，请重新输入");
            // Only the second entry is cleared; firstInput stays, so the next entry is compared
            // with the same first code.
            binding.passwordInput.clearInputContent();
        }
    }

    //密码校验成功回调
    private void onVerifySuccess() {
        ToastUtils.showToast("密码设置成功");
        // Flag and code are written together so verify later finds a saved code.
        PreferenceUtils.putBoolean(mContext, PREFERENCE_PASSWORD_ALREADY_SET, true);
        PreferenceUtils.putString(mContext, PREFERENCE_PASSWORD, firstInput);
        boolean questionAlreadySet = PreferenceUtils.getBoolean(mContext, QuestionSetActivity.PREFERENCE_QUESTION_ALREADY_SET);
        // Otherwise the question screen opens; when it returns OK, resetView reloads the now-saved
        // flag, so the user next verifies the new code rather than entering the album at once.
        if (questionAlreadySet) { //忘记密码的问题已设置
            //默认密码输入正确
            toAlbumPage();
        } else {
            //设置忘记密码问题
            Intent intent = new Intent(PasswordInputActivity.this, QuestionSetActivity.class);
            startActivityForResult(intent, CODE_QUESTION_SET);
        }
    }

    @Override
    public void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // The title depends on passwordAlreadySet, so it must be loaded first; onCreate does that
        // before setting the layout, and resetView before calling initView again.
        binding.topNavBar.getBinding().tvTitle.setText(passwordAlreadySet ? "验证密码" : "设置密码");
        // 忘记密码 needs a saved question to check against
        boolean questionAlreadySet = PreferenceUtils.getBoolean(mContext, QuestionSetActivity.PREFERENCE_QUESTION_ALREADY_SET);
        // For example, a code saved without a question hides the link.
        binding.tvForget.setVisibility(passwordAlreadySet && questionAlreadySet ? View.VISIBLE : View.GONE);
    }

    private void initData() {
        passwordAlreadySet = PreferenceUtils.getBoolean(mContext, PREFERENCE_PASSWORD_ALREADY_SET);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        setDataBindingLayout(R.layout.activity_password_input);
    }

    //重设密码
    private void resetPassword() {
        // Only the flag is cleared; the old code stays in preferences but is not checked while the
        // flag is false.
        PreferenceUtils.putBoolean(mContext, PREFERENCE_PASSWORD_ALREADY_SET, false);
        resetView();
    }

    //重置界面
    private void resetView() {
        initData();
        initView();
        binding.tvTips.setText("请输入密码");
        binding.passwordInput.clearInputContent();
        // The empty string marks that no first entry has been made, matching the isEmpty check in
        // bindEvent.
        firstInput = "";
    }

    //输入再次密码
    private void toTwiceInput() {
        binding.passwordInput.clearInputContent();
        binding.tvTips.setText("请再次输入密码");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus is requested on every resume, so it returns after coming back from the question
        // screen.
        autoFocus();
    }

    //密码输入框自动获取焦点
    private void autoFocus() {
        //密码输入控件自动获取焦点
        binding.passwordInput.getEditText().requestFocus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as leaving the question screen with back, leaves the state
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_QUESTION_CHECK:
                    resetPassword();
                    break;
                case CODE_QUESTION_SET:
                    resetView();
                    break;
            }
        }
    }
}
