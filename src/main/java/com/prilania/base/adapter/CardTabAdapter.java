/*
 * Binds CardTab entries into cards through the base adapter's convert. It sets icon, title and
 * subtitle, uses the tab's own colour or background only when they are set, and uses the tab's
 * click listener for the whole item.
 */
package com.prilania.base.adapter;

import android.content.Context;

import androidx.cardview.widget.CardView;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.prilania.base.entitys.CardTab;

import java.util.List;

import today.sheng.honglgj.R;

public class CardTabAdapter extends BaseRecylerAdapter<CardTab> {
    public CardTabAdapter(Context context, List<CardTab> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        CardTab cardTab = mDatas.get(position);
        CardView cardView = (CardView) holder.getView(R.id.card_view);

        // Zero means no colour was set, so the card keeps its current colour.
        if (cardTab.backgroundColor != 0) {
            cardView.setCardBackgroundColor(cardTab.backgroundColor);
        }
        // background is a drawable resource id. Zero leaves the flex_box background as it is.
        if (cardTab.background != 0) {
            holder.getView(R.id.flex_box).setBackground(holder.itemView.getContext().getDrawable(cardTab.background));
        }
        holder.setImageResource(R.id.iv_icon, cardTab.icon);
        holder.setText(R.id.tv_title, cardTab.title);
        holder.setText(R.id.tv_sub_title, cardTab.subtitle);
        // Each bind replaces the listener from the holder's previous tab.
        holder.getHolderView().setOnClickListener(cardTab.onClickListener);
    }
}
