/*
 * Main screen on the BaseActivity pattern. onCreate sets the layout, and initView fills a
 * two-column grid with six feature cards, mounts ClassifyFilmFragment for classify.json into the
 * container, and starts FilmListPresenterImpl loading. The presenter answers through the
 * FilmListView callbacks onListData and onListData2, each filling one banner with movie covers. A
 * tap on a cover opens MovieShowActivity with that movie. Two cards need setup in helper methods:
 * the public album with its private flag false, and a single-video picker whose result opens
 * FormatPlayerActivity.
 */
package com.prilania.base.ui.mime.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.youth.banner.Banner;
import com.viterbi.common.base.BaseActivity;
import com.prilania.base.adapter.CardTabAdapter;
import com.prilania.base.adapter.ImageAdapter;
import com.prilania.base.databinding.ActivityMainBinding;
import com.prilania.base.entitys.CardTab;
import com.prilania.base.entitys.CsMoviesEntity;
import com.prilania.base.entitys.GlideEngine;
import com.prilania.base.ui.mime.album.AlbumActivity;
import com.prilania.base.ui.mime.flim.LatestActivity;
import com.prilania.base.ui.mime.flim.MaybeLikeActivity;
import com.prilania.base.ui.mime.flim.MovieShowActivity;
import com.prilania.base.ui.mime.flim.fra.ClassifyFilmFragment;
import com.prilania.base.ui.mime.flim.list.FilmListPresenter;
import com.prilania.base.ui.mime.flim.list.FilmListPresenterImpl;
import com.prilania.base.ui.mime.flim.list.FilmListView;
import com.prilania.base.ui.mime.password.PasswordInputActivity;
import com.prilania.base.ui.mime.player.FormatPlayerActivity;
import com.prilania.base.ui.mime.player.LinkPlayerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import today.sheng.honglgj.R;

/**
 * The start: a card for each feature, the two movie lists of the media-data server as banners,
 * and the classified film list.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, FilmListPresenter> implements FilmListView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding fields read below, such as recycler, container and the banners, depend on
        // this layout containing their ids.
        setDataBindingLayout(R.layout.activity_main);
    }

    @Override
    public void initView() {
        // Each card pairs a platform drawable with a Chinese title, a subtitle and a click lambda.
        // Four cards open a screen directly through skipAct, while the album and format cards go
        // through toAlbum and pickVideo for extra setup.
        List<CardTab> cards = Arrays.asList(
                new CardTab(android.R.drawable.ic_menu_gallery, "公开相册", "相册中的图片和视频", v -> toAlbum()),
                new CardTab(android.R.drawable.ic_lock_idle_lock, "私密相册", "密码保护的图片和视频", v -> skipAct(PasswordInputActivity.class)),
                new CardTab(android.R.drawable.ic_media_play, "链接播放", "输入视频链接播放", v -> skipAct(LinkPlayerActivity.class)),
                new CardTab(android.R.drawable.ic_menu_edit, "格式转换", "选择视频转换格式", v -> pickVideo()),
                new CardTab(android.R.drawable.ic_menu_recent_history, "最新电影", "最近上映的电影", v -> skipAct(LatestActivity.class)),
                new CardTab(android.R.drawable.star_on, "猜你喜欢", "你可能喜欢的电影", v -> skipAct(MaybeLikeActivity.class)));
        // Two columns, so the six cards form three rows.
        binding.recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        binding.recycler.setAdapter(new CardTabAdapter(mContext, cards, R.layout.item_card_tab));
        // replace removes any fragment already in the container before adding this one, so the
        // container never holds two list fragments.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, ClassifyFilmFragment.newInstance("classify.json"))
                .commit();
        // The activity is passed as the FilmListView, so results arrive in onListData and
        // onListData2 below.
        new FilmListPresenterImpl(mContext, this).loadData();
    }

    private void toAlbum() {
        Intent intent = new Intent(mContext, AlbumActivity.class);
        // False marks the public album. The private album card instead goes through
        // PasswordInputActivity.
        intent.putExtra(AlbumActivity.EXTRA_IS_PRIVATE, false);
        startActivity(intent);
    }

    private void pickVideo() {
        // Opens the gallery limited to videos, uses Glide for thumbnails and allows one selection.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofVideo())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        Intent intent = new Intent(mContext, FormatPlayerActivity.class);
                        // Single-selection mode means the user picks one item, so only index 0 is
                        // read. Its real file path is what the player receives.
                        intent.putExtra(FormatPlayerActivity.EXTRA_VIDEO_URL, result.get(0).getRealPath());
                        startActivity(intent);
                    }

                    // Cancelling the picker does nothing, leaving the user on this screen.
                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    public void onListData(List<CsMoviesEntity> data) {
        // The first list fills banner1. onListData2 fills banner2 the same way.
        showMovies(binding.banner1, data);
    }

    @Override
    public void onListData2(List<CsMoviesEntity> data) {
        showMovies(binding.banner2, data);
    }

    /** Covers in a banner; a tap opens that movie's page. */
    private void showMovies(Banner banner, List<CsMoviesEntity> movies) {
        // Covers are added in list order, so a banner position indexes the same movie in movies.
        // For example, a tap on the third cover, position 2, sends movies.get(2).
        List<String> covers = new ArrayList<>();
        for (CsMoviesEntity movie : movies) {
            covers.add(movie.getCover_img());
        }
        // Registering the activity as lifecycle observer lets the banner start and stop along with
        // the activity.
        banner.addBannerLifecycleObserver(this)
                .setAdapter(new ImageAdapter(covers))
                .setOnBannerListener((cover, position) -> {
                    Intent intent = new Intent(mContext, MovieShowActivity.class);
                    // The whole movie entity goes into the Intent under the key "data", not just
                    // its cover.
                    intent.putExtra("data", movies.get(position));
                    startActivity(intent);
                });
    }

    /**
     * Left empty because every card carries its own click lambda.
     */
    @Override
    public void bindEvent() {
    }

    /**
     * Left empty because clicks are handled by the card lambdas and the banner listener.
     */
    @Override
    public void onClickCallback(View view) {
    }
}
