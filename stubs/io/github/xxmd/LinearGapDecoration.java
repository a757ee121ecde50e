/*
 * Stand-in for the io.github.xxmd list decoration: a gap in pixels between rows.
 */
package io.github.xxmd;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LinearGapDecoration extends RecyclerView.ItemDecoration {
    private final int gap;

    public LinearGapDecoration(int gap) {
        this.gap = gap;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.top = parent.getChildAdapterPosition(view) > 0 ? gap : 0;
    }
}
