/*
 * Holds typed references to the three children of the top bar layout, which TopNavBar exposes
 * through getBinding.
 */
package com.prilania.base.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import today.sheng.honglgj.R;

/**
 * The views of layout/view_top_nav_bar.xml that the code reads, looked up once.
 */
public final class ViewTopNavBarBinding {
    public final ImageView ivLeftIcon;
    public final TextView tvTitle;
    public final TextView tvRightText;

    /**
     * Root is the TopNavBar itself, since the layout is inflated into it.
     */
    public ViewTopNavBarBinding(View root) {
        ivLeftIcon = root.findViewById(R.id.iv_left_icon);
        tvTitle = root.findViewById(R.id.tv_title);
        tvRightText = root.findViewById(R.id.tv_right_text);
    }
}
