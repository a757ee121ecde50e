/*
 * Shows one film passed in through the intent. The cover, star rating, numeric score and title are
 * filled from the Film object. The film's web page is then fetched in the background, and the text
 * under #link-report-intra>span becomes the introduction. The fetch runs on an IO thread, and its
 * result or failure comes back on the main thread, where the loading dialog is closed either way.
 * The running fetch is kept in a field so onDestroy can dispose it.
 */
package com.prilania.base.ui.mime.flim;

import org.jsoup.Jsoup;

import android.os.Bundle;
import android.view.View;

import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtils;
import com.prilania.base.databinding.ActivityFilmDetailBinding;
import com.prilania.base.entitys.Film;

import com.prilania.base.utils.PreferenceUtil;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import today.sheng.honglgj.R;

public class FilmDetailActivity extends BaseActivity<ActivityFilmDetailBinding, BasePresenter> {
    public static final String EXTRA_FILM = "EXTRA_FILM";
    /**
     * Set in initView from EXTRA_FILM; setRemark reads its URL, so this field must be filled
     * before the fetch starts.
     */
    private Film film;
    private Disposable remark;

    private void setRemark() {
        showLoadingDialog("加载电影详情中");
        // Any exception thrown by connect or get reaches the error branch below instead of
        // crashing, and both branches hide the dialog opened just above.
        remark = Single.create((SingleOnSubscribe<String>) emitter -> emitter.onSuccess(Jsoup.connect(film.getUrl())
                        .get()
                        .select("#link-report-intra>span")
                        .text()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    hideLoadingDialog();
                    binding.tvIntroduction.setText(s);
                }, e -> {
                    hideLoadingDialog();
                    ToastUtils.showToast("加载电影详情异常");
                });
    }

    @Override
    public void bindEvent() {
        binding.ivLeftIcon.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void initView() {
        film = (Film) getIntent().getSerializableExtra(EXTRA_FILM);
        PreferenceUtil.getList(mContext, "KEY_LINKED_LIST", String.class);

        com.bumptech.glide.Glide.with(mContext).load(film.getCoverUrl()).placeholder(R.drawable.ps_image_placeholder).into(binding.ivMain);
        // Maps a ten-point score to five stars and drops the fraction: 8.7 gives 4.35, shown as 4
        // stars.
        binding.rating.setRating((int) (film.getRating().getValue() / 10d * 5d));
        binding.tvScore.setText(film.getRating().getValue().toString());
        binding.tvFilmTitle.setText(film.getTitle());
        setRemark();
        CoreManager.getInstance().showAd(this, binding.container5);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_film_detail);
    }

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A fetch still running when the page closes is dropped, so its answer touches no closed page.
        if (remark != null) {
            remark.dispose();
        }
    }
}
