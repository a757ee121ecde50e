/*
 * Takes a video link that the user types, or fills it in from one of two sample links, and opens
 * it in LocalPlayerActivity. A TextWatcher shows the confirm button only while the trimmed text is
 * non-empty. On confirm the link's file extension is mapped to a MIME type, and only types
 * containing "video" are passed on under EXTRA_VIDEO_URL; any other link shows a warning toast
 * instead.
 */
package com.prilania.base.ui.mime.player;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtils;
import com.prilania.base.databinding.ActivityLinkPlayerBinding;

import today.sheng.honglgj.R;

public class LinkPlayerActivity extends BaseActivity<ActivityLinkPlayerBinding, BasePresenter> implements TextWatcher {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDataBindingLayout(R.layout.activity_link_player);
    }

    private void onConfirm() {
        String link = binding.editText.getText().toString().trim();

        // The text is trimmed first, so a link made only of spaces counts as empty and is rejected
        // here.
        if (StringUtils.isEmpty(link)) {
            ToastUtils.show("请输入视频链接");
            return;
        }

        String extension = FileUtils.getFileExtension(link);

        // Only links that point directly at a video file are accepted.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        // getMimeTypeFromExtension returns null for unknown extensions. A link ending in clip.mp4
        // yields mp4 and then video/mp4, which passes, while a page link with no video extension
        // falls to the else branch.
        if (mimeType != null && mimeType.contains("video")) {
            Intent intent = new Intent(this, LocalPlayerActivity.class);
            intent.putExtra(LocalPlayerActivity.EXTRA_VIDEO_URL, link);
            startActivity(intent);
        } else {
            ToastUtils.show("请勿直接输入视频网站的网页链接");
        }
    }

    private void replaceLink(String link) {
        // Setting the text fires afterTextChanged, so the confirm button appears as soon as a
        // sample link is chosen.
        binding.editText.setText(link);
    }

    @Override
    public void initView() {
        // ORs the underline flag into the existing paint flags, so the sample links are underlined
        // and keep their other flags.
        binding.link1.setPaintFlags(binding.link1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.link2.setPaintFlags(binding.link2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        CoreManager.getInstance().attach(this);
    }

    @Override
    public void onClickCallback(View view) {
    }

    @Override
    public void bindEvent() {
        binding.link1.setOnClickListener(v -> replaceLink(binding.link1.getText().toString()));
        binding.link2.setOnClickListener(v -> replaceLink(binding.link2.getText().toString()));

        binding.editText.addTextChangedListener(this);

        binding.btnConfirm.setOnClickListener(v -> onConfirm());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text of three spaces trims to empty and hides the button, while any visible character
        // shows it.
        binding.btnConfirm.setVisibility(StringUtils.isEmpty(s.toString().trim()) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
