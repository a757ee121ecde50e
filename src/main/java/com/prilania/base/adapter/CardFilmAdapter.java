/*
 * Binds Film entries into rating cards through the base adapter's convert. It loads the cover with
 * a placeholder, sets title, score and description, draws stars from the rating, and writes a
 * random view count.
 */
package com.prilania.base.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.prilania.base.entitys.Film;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import today.sheng.honglgj.R;

public class CardFilmAdapter extends BaseRecylerAdapter<Film> {
    public CardFilmAdapter(Context context, List<Film> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        Film film = mDatas.get(position);
        Glide.with(holder.itemView)
                .load(film.getCoverUrl())
                .placeholder(R.mipmap.loading)
                .into(holder.getImageView(R.id.iv_cover));
        holder.setText(R.id.tv_title, film.getTitle());
        MaterialRatingBar ratingBar = (MaterialRatingBar) holder.getView(R.id.rating);
        // Scales the 0–10 value to five stars and the int cast cuts off the fraction. For a
        // floating value of 8.7: 8.7 / 10 * 5 = 4.35, shown as 4 stars.
        ratingBar.setRating((int) (film.getRating().getValue() / 10 * 5));
        holder.setText(R.id.tv_score, film.getRating().getValue().toString());
        holder.setText(R.id.tv_description, film.getDescription());
        // Math.random() * 1000 + 2000 falls in [2000, 3000), so the count is 2000–2999. It is
        // drawn again on every rebind.
        holder.setText(R.id.tv_view_count, String.format("%d个人看过", (int) (Math.random() * 1000 + 2000)));
    }

}
