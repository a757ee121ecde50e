/*
 * Plays a video from the URL passed under EXTRA_VIDEO_URL, as LinkPlayerActivity sends it, after
 * first recording that URL in the play history preference. initView builds the ExoPlayer, attaches
 * it to the player view and starts playback. The pause, resume and destroy callbacks then pause,
 * restart and release that same player.
 */
package com.prilania.base.ui.mime.player;

import android.os.Bundle;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtils;
import com.prilania.base.databinding.ActivityLocalPlayerBinding;

import com.prilania.base.utils.PreferenceUtil;

import today.sheng.honglgj.R;

public class LocalPlayerActivity extends BaseActivity<ActivityLocalPlayerBinding, BasePresenter> {

    public static final String EXTRA_VIDEO_URL = "EXTRA_VIDEO_URL";
    private ExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDataBindingLayout(R.layout.activity_local_player);
    }

    @Override
    public void initView() {
        String videoUrl = getIntent().getStringExtra(EXTRA_VIDEO_URL);
        // Saved under KEY_PLAY_HISTORY through PreferenceUtil.prepend before the player is built,
        // so the entry is written even if playback later fails.
        PreferenceUtil.prepend(mContext, "KEY_PLAY_HISTORY", String.class, videoUrl);

        player = new SimpleExoPlayer.Builder(mContext).build();
        binding.playerView.setPlayer(player);

        MediaItem mediaItem = MediaItem.fromUri(videoUrl);
        player.setMediaItem(mediaItem);
        player.prepare();
        // Playback starts by itself once the media is prepared and enough is buffered.
        player.setPlayWhenReady(true);

        ToastUtils.show("加载中，请稍后");
    }

    @Override
    public void onClickCallback(View view) {
    }

    @Override
    public void bindEvent() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // player is null until initView builds it and again after onDestroy, so each lifecycle
        // callback checks it first.
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.play();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (player != null) {
            player.release();
            player = null;
        }
    }
}
