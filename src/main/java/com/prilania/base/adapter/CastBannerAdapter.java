/*
 * Shows a list of file paths as banner pages. The MIME type is looked up from the file extension:
 * audio files show a music-note icon, and every other file, including one with an unknown type, is
 * loaded by Glide. Each page is set to fill the banner.
 */
package com.prilania.base.adapter;

import com.blankj.utilcode.util.FileUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import today.sheng.honglgj.R;

public class CastBannerAdapter extends BannerAdapter<String, CastBannerAdapter.ViewHolder> {
    public CastBannerAdapter(List<String> list) {
        super(list);
    }

    @Override
    public void onBindView(ViewHolder holder, String file, int position, int size) {
        String extension = FileUtils.getFileExtension(file);
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String mimeType = mimeTypeMap.getMimeTypeFromExtension(extension);
        // A null type (unknown extension) goes to Glide. For example, "song.mp3" maps to
        // "audio/mpeg" and gets the icon.
        if (mimeType != null && mimeType.contains("audio")) {
            holder.ivCover.setImageResource(R.drawable.baseline_music_note_24);
        } else {
            Glide.with(holder.itemView.getContext())
                    .load(file)
                    .into(holder.ivCover);
        }
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cast_banner, parent, false);
        // Makes the page fill the banner both ways, whatever layout params the inflated root had.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The only view bound, reached through the outer adapter.
         */
        private final RoundedImageView ivCover;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
        }
    }
}
