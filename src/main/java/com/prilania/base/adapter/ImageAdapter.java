/*
 * Shows a list of image URLs as banner pages. Each holder is built in code, not inflated: a
 * RoundedImageView with 16f corner radius and centre-crop scaling that fills the page. onBindView
 * then loads the URL into it with Glide, also centre-cropped.
 */
package com.prilania.base.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<String, ImageAdapter.BannerViewHolder> {

    public ImageAdapter(List<String> list) {
        super(list);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String url, int position, int size) {
        Glide.with(holder.itemView)
                .load(url)
                .centerCrop()
                .into(holder.imageView);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        RoundedImageView roundedImageView = new RoundedImageView(parent.getContext());
        roundedImageView.setCornerRadius(16f);
        // The page fills the banner both ways, because no layout file supplies params.
        roundedImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(roundedImageView);
    }

    /**
     * The image view is the holder's own itemView, so no lookup is needed. Being an inner class,
     * the holder keeps a reference to the adapter.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView imageView;
        public BannerViewHolder(@NonNull RoundedImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
