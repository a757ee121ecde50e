/*
 * Shows a list of video file paths as rows in a RecyclerView. Each bind uses the same path string
 * four ways: Glide loads the cover from it, MediaPlayer reads its length, FileUtils gives its
 * name, and File gives its size. A tap on the row's "more" region passes that path to the caller's
 * Consumer. The static formatFileDuration is also used by CastHistoryAdapter, so changing its
 * output changes both lists.
 */
package com.prilania.base.adapter;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import tools.util.common.media.time.TimeFormat;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import today.sheng.honglgj.R;

public class AlbumVideoAdapter extends RecyclerView.Adapter<AlbumVideoAdapter.ViewHolder> {
    /**
     * The constructor always replaces this empty list with the caller's list, which is kept by
     * reference, so the caller's later edits show up once the adapter is notified.
     */
    private List<String> dataList = new ArrayList<>();
    /**
     * May be null, and then taps on the "more" region do nothing.
     */
    private final Consumer<String> onClickMore;

    public AlbumVideoAdapter(List<String> dataList, Consumer<String> onClickMore) {
        this.dataList = dataList;
        this.onClickMore = onClickMore;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String file = dataList.get(position);
        Glide.with(holder.itemView)
                .load(file)
                .into(holder.ivCover);
        // An empty string here means MediaPlayer could not open the file.
        String duration = formatFileDuration(holder.itemView.getContext(), file);
        holder.tvDuration.setText(duration);
        holder.tvFileName.setText(FileUtils.getFileName(file));
        File f = new File(file);
        // File.length() returns 0 for a path that no longer exists, so a missing file shows a zero
        // size instead of failing.
        holder.tvFileSize.setText(ConvertUtils.byte2FitMemorySize(f.length()));
        // The listener is set again on every bind, so a recycled holder reports its current row's
        // path and not an earlier one.
        holder.touchMoreRegion.setOnClickListener(v -> {
            // java.util.function.Consumer exists only from API 24 (N), so on older devices the tap
            // is ignored.
            if (onClickMore != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                onClickMore.accept(file);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Opens the file through a URI parsed from the path, reads the length in milliseconds, frees
     * the player, and then formats the number as mm:ss.
     */
    public static String formatFileDuration(Context context, String filePath) {
        MediaPlayer player = MediaPlayer.create(context, Uri.parse(filePath));
        // null when the file can't be opened, so no length is shown
        if (player == null) {
            return "";
        }
        int duration = player.getDuration();
        // The player is released as soon as the int is read, because only the number is needed and
        // the native player holds resources.
        player.release();
        return TimeFormat.formatDuration(duration, "mm:ss", true);
    }

    /**
     * Looks up the five views of item_video once, so each bind reuses them without another
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final RoundedImageView ivCover;
        public final TextView tvDuration;
        public final TextView tvFileName;
        public final TextView tvFileSize;
        public final View touchMoreRegion;

        public ViewHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvDuration = itemView.findViewById(R.id.tv_duration);
            tvFileName = itemView.findViewById(R.id.tv_name);
            tvFileSize = itemView.findViewById(R.id.tv_size);
            touchMoreRegion = itemView.findViewById(R.id.touch_more_region);
        }
    }
}
