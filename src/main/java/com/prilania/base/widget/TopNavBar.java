/*
 * A FrameLayout that inflates view_top_nav_bar into itself and exposes the bound children through
 * getBinding. Callers set the left icon, title and right text directly.
 */
package com.prilania.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.prilania.base.databinding.ViewTopNavBarBinding;

import today.sheng.honglgj.R;

/**
 * The top bar: back icon, title and a right-hand text.
 */
public class TopNavBar extends FrameLayout {
    private final ViewTopNavBarBinding binding;

    public TopNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the inflated views become children of this bar and inflate
        // returns the bar itself, which is where the binding searches.
        binding = new ViewTopNavBarBinding(LayoutInflater.from(context).inflate(R.layout.view_top_nav_bar, this, true));
    }

    public ViewTopNavBarBinding getBinding() {
        return binding;
    }
}
