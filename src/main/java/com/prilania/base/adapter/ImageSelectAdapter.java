/*
 * Binds a list of image paths to a RecyclerView through MultipleSelectAdapter. Each holder
 * inflates item_image_select, and Glide loads the path at its position into the rounded cover,
 * with the loading mipmap shown meanwhile. The base class's selection callbacks show or clear a
 * foreground overlay on that same cover.
 */
package com.prilania.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import io.github.xxmd.MultipleSelectAdapter;

import java.util.List;

import today.sheng.honglgj.R;

/**
 * Grid of image paths. In edit mode a tap selects an image, shown as an overlay on its cover.
 */
public class ImageSelectAdapter extends MultipleSelectAdapter<String, ImageSelectAdapter.ViewHolder> {

    public ImageSelectAdapter(List<String> itemList) {
        super(itemList);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(createViewByLayoutId(parent, R.layout.item_image_select));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The base adapter's binding for this position runs before the image load, so its
        // selection handling is not skipped.
        super.onBindViewHolder(holder, position);
        Glide.with(holder.itemView)
                .load(itemList.get(position))
                .placeholder(R.mipmap.loading)
                .into(holder.ivCover);
    }

    @Override
    public void onItemSelected(List<String> list, int i, String s, ViewHolder holder) {
        // The overlay is set as the cover's foreground, so the loaded image stays underneath
        // unchanged.
        holder.ivCover.setForeground(holder.itemView.getContext().getDrawable(R.drawable.image_overlay));
    }

    @Override
    public void onItemUnSelected(List<String> list, int i, String s, ViewHolder holder) {
        // Null removes the overlay, returning the cover to its plain image.
        holder.ivCover.setForeground(null);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final RoundedImageView ivCover;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding does not search the item's view tree on every
            // scroll.
            ivCover = itemView.findViewById(R.id.iv_cover);
        }
    }
}
