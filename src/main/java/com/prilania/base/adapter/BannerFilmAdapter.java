/*
 * Fills banner pages with Film entries. onCreateHolder inflates item_banner_film. onBindView loads
 * the cover through Glide with a loading placeholder, sets the title and description, and shows
 * the rating in a bold font loaded from the app's assets.
 */
package com.prilania.base.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prilania.base.entitys.Film;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import today.sheng.honglgj.R;

public class BannerFilmAdapter extends BannerAdapter<Film, BannerFilmAdapter.ViewHolder> {

    public BannerFilmAdapter(List<Film> filmList) {
        super(filmList);
    }

    @Override
    public void onBindView(ViewHolder holder, Film film, int position, int size) {
        Glide.with(holder.itemView)
                .load(film.getCoverUrl())
                .placeholder(R.mipmap.loading)
                .into(holder.ivCover);
        holder.tvTitle.setText(film.getTitle());
        holder.tvSubtitle.setText(film.getDescription());
        // The font is loaded from assets again on each bind. Typeface.createFromAsset throws if
        // this file is not in assets.
        Typeface numFont = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "HarmonyOS_Sans_SC_Bold.ttf");
        holder.tvScore.setTypeface(numFont);
        // Both getRating() and its value must be non-null. The score is shown as the boxed value's
        // own toString text.
        holder.tvScore.setText(film.getRating().getValue().toString());
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_film, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the cover, title, subtitle and score views found once in item_banner_film.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivCover;
        public TextView tvTitle;
        public TextView tvSubtitle;
        public TextView tvScore;

        public ViewHolder(View view) {
            super(view);
            ivCover = view.findViewById(R.id.iv_cover);
            tvTitle = view.findViewById(R.id.tv_title);
            tvSubtitle = view.findViewById(R.id.tv_subtitle);
            tvScore = view.findViewById(R.id.tv_score);
        }
    }
}
