/*
 * Holds typed references to the main screen's grid RecyclerView, two Banner views and the
 * FrameLayout into which MainActivity places ClassifyFilmFragment.
 */
package com.prilania.base.databinding;

import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.youth.banner.Banner;
import android.view.View;

import today.sheng.honglgj.R;

/**
 * The views of layout/activity_main.xml that the code reads, looked up once.
 */
public final class ActivityMainBinding {
    public final RecyclerView recycler;
    public final Banner banner1;
    public final Banner banner2;
    public final FrameLayout container;

    /**
     * Looked up once, so MainActivity reads these as plain fields.
     */
    public ActivityMainBinding(View root) {
        recycler = root.findViewById(R.id.recycler);
        banner1 = root.findViewById(R.id.banner1);
        banner2 = root.findViewById(R.id.banner2);
        container = root.findViewById(R.id.container);
    }
}
