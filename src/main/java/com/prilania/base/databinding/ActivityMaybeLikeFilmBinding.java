package com.prilania.base.databinding;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import today.sheng.honglgj.R;

/**
 * The views of layout/activity_maybe_like_film.xml that the code reads, looked up once.
 */
public final class ActivityMaybeLikeFilmBinding {
    public final RecyclerView recycler;

    public ActivityMaybeLikeFilmBinding(View root) {
        recycler = root.findViewById(R.id.recycler);
    }
}
