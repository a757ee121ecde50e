package com.prilania.base.databinding;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import today.sheng.honglgj.R;

/**
 * The views of layout/activity_latest_film.xml that the code reads, looked up once.
 */
public final class ActivityLatestFilmBinding {
    public final RecyclerView recycler;

    public ActivityLatestFilmBinding(View root) {
        recycler = root.findViewById(R.id.recycler);
    }
}
