/*
 * Plays the video whose URL arrives in the intent and lets the user pick output options and rename
 * the file before a simulated conversion. The URL and a file name taken from it are read first,
 * then initView builds an ExoPlayer and fills each option label with the first entry of its array.
 * Each option box opens a bottom list whose choice is written straight into its label, and the
 * name box opens an input dialog that updates fileName. Confirm pauses playback and shows a
 * loading dialog for three seconds, while the lifecycle callbacks pause, resume and release the
 * one shared player.
 */
package com.prilania.base.ui.mime.player;

import com.blankj.utilcode.util.FileUtils;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtils;
import com.prilania.base.databinding.ActivityFormatPlayerBinding;

import today.sheng.honglgj.R;

public class FormatPlayerActivity extends BaseActivity<ActivityFormatPlayerBinding, BasePresenter> {

    /**
     * Intent key for the video URL, the same key string that LocalPlayerActivity reads.
     */
    public static final String EXTRA_VIDEO_URL = "EXTRA_VIDEO_URL";
    private String videoUrl;
    private String fileName;
    private ExoPlayer player;

    /**
     * Option lists for the bottom pickers; index 0 of each array is the default label that
     * initView shows.
     */
    private String[] formatArr = {"MP4", "MKV", "WMV", "MOV", "AVI"};
    private String[] resolutionArr = {"2K", "1080P", "720P", "540P", "480P"};
    private String[] rateArr = {"250kbps", "2000kbps", "5000kbps", "8000kbps"};
    private String[] frameRateArr = {"80fps", "50fps", "40fps", "30fps", "20fps"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills videoUrl and fileName before the layout call, and initView and initPlayer both
        // read them.
        initData();

        setDataBindingLayout(R.layout.activity_format_player);
    }

    private void initData() {
        videoUrl = getIntent().getStringExtra(EXTRA_VIDEO_URL);
        // The name is the last path segment of the URL, with its extension: a URL ending in
        // /movies/clip.mp4 gives clip.mp4.
        fileName = FileUtils.getFileName(videoUrl);
    }

    private void initPlayer() {
        player = new SimpleExoPlayer.Builder(mContext).build();
        binding.playerView.setPlayer(player);

        MediaItem mediaItem = MediaItem.fromUri(videoUrl);
        player.setMediaItem(mediaItem);
        // prepare starts loading the media, and setPlayWhenReady(true) makes playback begin by
        // itself once enough is buffered.
        player.prepare();
        player.setPlayWhenReady(true);

        ToastUtils.show("加载中，请稍后");
    }

    private void onConfirm() {

        showLoadingDialog("格式转换中");
        // Stops playback while the loading dialog covers the screen; nothing restarts the player
        // when the dialog closes.
        player.pause();

        // The conversion is only simulated: the dialog closes after a fixed delay.
        new Handler().postDelayed(() -> {
            hideLoadingDialog();
            ToastUtils.show("转换成功");
        }, 3000);
    }

    private void showBottomListPop(String[] options, TextView textView) {
        new XPopup.Builder(mContext).asBottomList(
                "",
                options,
                new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // The chosen entry's text replaces the label: picking 720P from
                        // resolutionArr shows 720P in tvResolution.
                        textView.setText(text);
                    }
                })
                .show();
    }

    private void showModifyNamePop() {
        new XPopup.Builder(mContext).asInputConfirm("修改文件名称", "",
                fileName,
                new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String text) {
                        // The input opens with the current name, and confirming overwrites both
                        // fileName and the label, so the two stay the same.
                        fileName = text;
                        binding.tvFileName.setText(fileName);
                    }
                }).show();
    }

    @Override
    public void initView() {
        initPlayer();

        binding.tvFormat.setText(formatArr[0]);
        binding.tvFileName.setText(fileName);
        binding.tvResolution.setText(resolutionArr[0]);
        binding.tvRate.setText(rateArr[0]);
        binding.tvFrameRate.setText(frameRateArr[0]);
    }

    @Override
    public void onClickCallback(View view) {
    }

    @Override
    public void bindEvent() {
        binding.boxFormat.setOnClickListener(v -> showBottomListPop(formatArr, binding.tvFormat));
        binding.boxFileName.setOnClickListener(v -> showModifyNamePop());
        binding.boxResolution.setOnClickListener(v -> showBottomListPop(resolutionArr, binding.tvResolution));
        binding.boxRate.setOnClickListener(v -> showBottomListPop(rateArr, binding.tvRate));
        binding.boxFrameRate.setOnClickListener(v -> showBottomListPop(frameRateArr, binding.tvFrameRate));

        binding.btnConfirm.setOnClickListener(v -> onConfirm());
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.play();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's resources, and nulling the field drops the reference to the released
        // instance.
        player.release();
        player = null;
    }

}
