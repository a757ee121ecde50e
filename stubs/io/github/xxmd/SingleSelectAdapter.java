/*
 * Stand-in for the io.github.xxmd selection adapters: at most one row selected at a time.
 */
package io.github.xxmd;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SingleSelectAdapter<T, VH extends RecyclerView.ViewHolder> extends MultipleSelectAdapter<T, VH> {
    public SingleSelectAdapter(List<T> itemList) {
        super(itemList);
    }

    @Override
    public void selectByObject(T item) {
        for (T other : new ArrayList<>(getSelectedList())) {
            if (other != item) {
                unSelectByObject(other);
            }
        }
        super.selectByObject(item);
    }
}
