/*
 * Binds Film entries into cover tiles through the base adapter's convert. It loads
 * getPic().getNormal() with a placeholder, sets the title, and shows a tag taken from the card
 * subtitle by formatTag.
 */
package com.prilania.base.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.prilania.base.entitys.Film;

import java.util.List;

import today.sheng.honglgj.R;

public class FilmAdapter extends BaseRecylerAdapter<Film> {

    public FilmAdapter(Context context, List<Film> data, int layoutId) {
        super(context, data, layoutId);
    }

    /**
     * Splits the subtitle on "/" and uses the third part, or a fixed fallback label when there are
     * fewer than three parts. As a regex, " | " matches a single space, so each space becomes "/":
     * "A / B / Drama Action" gives "Drama/Action".
     */
    public static final String formatTag(Film film) {
        String[] arr = film.getCardSubtitle().split("/");
        return arr.length >= 3 ? arr[2].trim().replaceAll(" | ", "/") : "未知";
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        Film film = mDatas.get(position);
        Glide.with(holder.itemView)
                .load(film.getPic().getNormal())
                .placeholder(R.mipmap.loading)
                .into(holder.getImageView(R.id.iv_cover));
        holder.setText(R.id.tv_title, film.getTitle());
        holder.setText(R.id.tv_tag, formatTag(film));
    }

}
