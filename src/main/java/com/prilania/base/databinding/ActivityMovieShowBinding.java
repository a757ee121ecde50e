/*
 * Holds typed references to the movie page's views, found by id once under the given root. They
 * are a left icon, the main image, a RecyclerView, a rating bar and five text views.
 */
package com.prilania.base.databinding;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import today.sheng.honglgj.R;

/**
 * The views of layout/activity_movie_show.xml that the code reads, looked up once.
 */
public final class ActivityMovieShowBinding {
    public final ImageView ivLeftIcon;
    public final ImageView ivMain;
    public final RecyclerView sxImg;
    public final TextView movieDy;
    public final RatingBar rating;
    public final TextView tvScore;
    public final TextView tvFilmTitle;
    public final TextView textSx;
    public final TextView tvIntroduction;

    /**
     * Each field's type must match the view class in the layout, or findViewById's result fails
     * its cast. A missing id leaves the field null.
     */
    public ActivityMovieShowBinding(View root) {
        ivLeftIcon = root.findViewById(R.id.iv_left_icon);
        ivMain = root.findViewById(R.id.iv_main);
        sxImg = root.findViewById(R.id.sx_img);
        movieDy = root.findViewById(R.id.movie_dy);
        rating = root.findViewById(R.id.rating);
        tvScore = root.findViewById(R.id.tv_score);
        tvFilmTitle = root.findViewById(R.id.tv_film_title);
        textSx = root.findViewById(R.id.text_sx);
        tvIntroduction = root.findViewById(R.id.tv_introduction);
    }
}
