/*
 * Holds typed references to seven views of the film detail layout, found by id once under the
 * given root. They are a left icon, the main image, a rating bar, texts for score, title and
 * introduction, and a frame container.
 */
package com.prilania.base.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.view.View;

import today.sheng.honglgj.R;

/**
 * The views of layout/activity_film_detail.xml that the code reads, looked up once.
 */
public final class ActivityFilmDetailBinding {
    public final ImageView ivLeftIcon;
    public final ImageView ivMain;
    public final RatingBar rating;
    public final TextView tvScore;
    public final TextView tvFilmTitle;
    public final TextView tvIntroduction;
    public final FrameLayout container5;

    /**
     * Lookups run once here, so later reads are plain field access. An id absent from the layout
     * leaves that field null.
     */
    public ActivityFilmDetailBinding(View root) {
        ivLeftIcon = root.findViewById(R.id.iv_left_icon);
        ivMain = root.findViewById(R.id.iv_main);
        rating = root.findViewById(R.id.rating);
        tvScore = root.findViewById(R.id.tv_score);
        tvFilmTitle = root.findViewById(R.id.tv_film_title);
        tvIntroduction = root.findViewById(R.id.tv_introduction);
        container5 = root.findViewById(R.id.container5);
    }
}
