/*
 * Shows a multi-select list of media file paths. Each bind picks a cover by MIME type from the
 * extension, shows a duration for video and audio (hidden for images), and shows name and size.
 * The checkbox is visible only in the base's editable mode. A user tap on it calls selectByObject
 * or unSelectByObject, and the overridden selected and unselected hooks then set the cover overlay
 * and the checkbox state.
 */
package com.prilania.base.adapter;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import io.github.xxmd.MultipleSelectAdapter;

import java.io.File;
import java.util.List;

import today.sheng.honglgj.R;

public class CastHistoryAdapter extends MultipleSelectAdapter<String, CastHistoryAdapter.ViewHolder> {

    public CastHistoryAdapter(List<String> itemList) {
        super(itemList);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The base class binds before the row content is written.
        super.onBindViewHolder(holder, position);
        String file = itemList.get(position);
        String extension = FileUtils.getFileExtension(file);
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // An unknown extension has no type, and such a file is handed to Glide.
        String mimeType = StringUtils.null2Length0(mimeTypeMap.getMimeTypeFromExtension(extension));
        if (mimeType.contains("audio")) {
            holder.ivCover.setImageDrawable(holder.itemView.getContext().getDrawable(R.mipmap.aa_sy_yy));
        } else {
            Glide.with(holder.itemView)
                    .load(file)
                    .into(holder.ivCover);
        }
        // The duration view is hidden only for image types. It stays visible for every other type,
        // but text is written only for video or audio.
        holder.tvDuration.setVisibility(mimeType.contains("image") ? View.GONE : View.VISIBLE);
        if (mimeType.contains("video") || mimeType.contains("audio")) {
            // For "clip.mp4", the type is "video/mp4", so the length is read.
            holder.tvDuration.setText(formatFileDuration(holder.itemView.getContext(), file));
        }
        holder.tvFileName.setText(FileUtils.getFileName(file));
        File f = new File(file);
        holder.checkBox.setVisibility(isEditable() ? View.VISIBLE : View.GONE);
        // The listener is set again on every bind, so it holds the current row's path and not one
        // from a recycled row.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // onItemSelected and onItemUnSelected also call setChecked, which fires this
                // listener. The isPressed check keeps those calls from changing the selection
                // again, so only real taps change it.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        selectByObject(file);
                    } else {
                        unSelectByObject(file);
                    }
                }
            }
        });
        holder.tvFileSize.setText(ConvertUtils.byte2FitMemorySize(f.length()));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_media_file, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onItemSelected(List<String> list, int position, String file, ViewHolder holder) {
        // The image_overlay foreground marks a selected cover.
        Drawable drawable = holder.itemView.getContext().getDrawable(R.drawable.image_overlay);
        holder.ivCover.setForeground(drawable);
        holder.checkBox.setChecked(true);
    }

    @Override
    public void onItemUnSelected(List<String> list, int position, String file, ViewHolder holder) {
        // Removing the foreground restores the plain cover.
        holder.ivCover.setForeground(null);
        holder.checkBox.setChecked(false);
    }

    /**
     * Returns the media length as mm:ss, read as the video album reads it.
     */
    public static String formatFileDuration(Context context, String filePath) {
        return AlbumVideoAdapter.formatFileDuration(context, filePath);
    }

    /**
     * Holds the cover, duration, name, size and checkbox views found once in item_media_file.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final RoundedImageView ivCover;
        public final TextView tvDuration;
        public final TextView tvFileName;
        public final TextView tvFileSize;
        public final CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvDuration = itemView.findViewById(R.id.tv_duration);
            tvFileName = itemView.findViewById(R.id.tv_name);
            tvFileSize = itemView.findViewById(R.id.tv_size);
            checkBox = itemView.findViewById(R.id.check_box);
        }
    }
}
