/*
 * Stand-in for the io.github.xxmd selection adapters, which no registry serves: a list adapter
 * whose rows are selected by tapping while it is editable.
 */
package io.github.xxmd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class MultipleSelectAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> itemList;
    private final List<T> selectedList = new ArrayList<>();
    private boolean editable;
    private OnSelectedListChangeListener<T> listener;

    public MultipleSelectAdapter(List<T> itemList) {
        this.itemList = itemList;
    }

    public abstract void onItemSelected(List<T> list, int position, T item, VH holder);

    public abstract void onItemUnSelected(List<T> list, int position, T item, VH holder);

    public View createViewByLayoutId(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /** Leaving edit mode drops the selection. */
    public void setEditable(boolean editable) {
        this.editable = editable;
        if (!editable) {
            selectedList.clear();
            changed();
        }
        notifyDataSetChanged();
    }

    public boolean isEditable() {
        return editable;
    }

    public List<T> getSelectedList() {
        return selectedList;
    }

    public void setOnSelectedListChangeListener(OnSelectedListChangeListener<T> listener) {
        this.listener = listener;
    }

    public void selectByObject(T item) {
        if (!selectedList.contains(item)) {
            selectedList.add(item);
            changed();
            notifyItemChanged(itemList.indexOf(item));
        }
    }

    public void unSelectByObject(T item) {
        if (selectedList.remove(item)) {
            changed();
            notifyItemChanged(itemList.indexOf(item));
        }
    }

    private void changed() {
        if (listener != null) {
            listener.onChange(selectedList);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        T item = itemList.get(position);
        if (selectedList.contains(item)) {
            onItemSelected(itemList, position, item, holder);
        } else {
            onItemUnSelected(itemList, position, item, holder);
        }
        holder.itemView.setOnClickListener(v -> {
            if (!editable) {
                return;
            }
            if (selectedList.contains(item)) {
                unSelectByObject(item);
            } else {
                selectByObject(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public interface OnSelectedListChangeListener<T> {
        void onChange(List<T> selectedList);
    }
}
