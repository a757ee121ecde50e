package com.prilania.base.databinding;

import com.google.android.exoplayer2.ui.PlayerView;
import android.view.View;

import today.sheng.honglgj.R;

/**
 * The views of layout/activity_local_player.xml that the code reads, looked up once.
 */
public final class ActivityLocalPlayerBinding {
    public final PlayerView playerView;

    public ActivityLocalPlayerBinding(View root) {
        playerView = root.findViewById(R.id.player_view);
    }
}
