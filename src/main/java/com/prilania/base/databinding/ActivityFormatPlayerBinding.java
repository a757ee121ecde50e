/*
 * Holds typed references to the format player screen's views, found by id once under the given
 * root. These are an ExoPlayer PlayerView, five text views for format, file name, resolution, rate
 * and frame rate, five matching box views, and a confirm button.
 */
package com.prilania.base.databinding;

import android.widget.Button;
import android.widget.TextView;
import com.google.android.exoplayer2.ui.PlayerView;
import android.view.View;

import today.sheng.honglgj.R;

/**
 * The views of layout/activity_format_player.xml that the code reads, looked up once.
 */
public final class ActivityFormatPlayerBinding {
    public final PlayerView playerView;
    public final TextView tvFormat;
    public final TextView tvFileName;
    public final TextView tvResolution;
    public final TextView tvRate;
    public final TextView tvFrameRate;
    /**
     * Typed as plain View, so only View methods such as visibility or click listeners are
     * reachable through these five without a cast.
     */
    public final View boxFormat;
    public final View boxFileName;
    public final View boxResolution;
    public final View boxRate;
    public final View boxFrameRate;
    public final Button btnConfirm;

    /**
     * The field types must match the view classes declared in the layout, or the assignment from
     * findViewById fails with a ClassCastException.
     */
    public ActivityFormatPlayerBinding(View root) {
        playerView = root.findViewById(R.id.player_view);
        tvFormat = root.findViewById(R.id.tv_format);
        tvFileName = root.findViewById(R.id.tv_file_name);
        tvResolution = root.findViewById(R.id.tv_resolution);
        tvRate = root.findViewById(R.id.tv_rate);
        tvFrameRate = root.findViewById(R.id.tv_frame_rate);
        boxFormat = root.findViewById(R.id.box_format);
        boxFileName = root.findViewById(R.id.box_file_name);
        boxResolution = root.findViewById(R.id.box_resolution);
        boxRate = root.findViewById(R.id.box_rate);
        boxFrameRate = root.findViewById(R.id.box_frame_rate);
        btnConfirm = root.findViewById(R.id.btn_confirm);
    }
}
