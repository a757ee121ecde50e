/*
 * Fills each row of the layout passed in with the image at that position of mDatas. Glide loads it
 * into the iv_cover view, with the loading mipmap shown until it arrives.
 */
package com.prilania.base.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

import today.sheng.honglgj.R;

/**
 * The images of a movie page, one per row.
 */
public class MovieImageAdapter extends BaseRecylerAdapter<String> {
    public MovieImageAdapter(Context context, List<String> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // Position indexes mDatas directly, so row 3 shows the fourth path of the list.
        Glide.with(holder.itemView)
                .load(mDatas.get(position))
                .placeholder(R.mipmap.loading)
                .into(holder.getImageView(R.id.iv_cover));
    }
}
