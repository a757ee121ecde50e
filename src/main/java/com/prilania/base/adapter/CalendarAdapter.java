/*
 * Shows a single-select row of dates. Each cell shows the day of the month and a weekday label.
 * Selection is drawn only in the two hooks it overrides from SingleSelectAdapter: onItemSelected
 * sets bg_selected and white text, and onItemUnSelected restores bg_normal and two fixed text
 * colours. When attached, it turns off item animations and turns on the base's editable mode.
 */
package com.prilania.base.adapter;

import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.github.xxmd.SingleSelectAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import today.sheng.honglgj.R;

public class CalendarAdapter extends SingleSelectAdapter<Date, CalendarAdapter.ViewHolder> {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one: SUNDAY (1) maps to index 0 and SATURDAY (7) maps
     * to index 6.
     */
    private String[] weekLabel = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public CalendarAdapter(List<Date> itemList) {
        super(itemList);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // With no item animator, the rebinds caused by selection changes are drawn without change
        // animations.
        recyclerView.setItemAnimator(null);
        // Editable mode is set each time the adapter is attached to a RecyclerView, not in the
        // constructor.
        setEditable(true);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = createViewByLayoutId(parent, R.layout.item_calendar);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The base class binds first, then this method writes the date text.
        super.onBindViewHolder(holder, position);
        Date date = itemList.get(position);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The "d" pattern gives the day with no leading zero, so the 5th shows as 5.
        holder.tvNum.setText(DateFormat.format("d", date));
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        // For a Wednesday, DAY_OF_WEEK is 4, so the label is weekLabel[3].
        holder.tvWeek.setText(weekLabel[week - 1]);
    }


    @Override
    public void onItemSelected(List<Date> list, int position, Date date, ViewHolder holder) {
        holder.container.setBackground(holder.itemView.getContext().getDrawable(R.mipmap.bg_selected));
        holder.tvNum.setTextColor(Color.WHITE);
        holder.tvWeek.setTextColor(Color.WHITE);
    }

    @Override
    public void onItemUnSelected(List<Date> list, int position, Date date, ViewHolder holder) {
        holder.container.setBackground(holder.itemView.getContext().getDrawable(R.mipmap.bg_normal));
        holder.tvNum.setTextColor(Color.parseColor("#0B2959"));
        holder.tvWeek.setTextColor(Color.parseColor("#6C7F9B"));
    }

    /**
     * An inner, non-static holder, so each instance keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public View container;
        public TextView tvNum;
        public TextView tvWeek;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvWeek = itemView.findViewById(R.id.tv_week);
        }
    }
}
