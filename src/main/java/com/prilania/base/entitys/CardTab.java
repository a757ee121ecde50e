package com.prilania.base.entitys;

import android.view.View;

/**
 * One card of the home screen. A colour or background of 0 leaves the layout's own.
 */
public class CardTab {
    public int backgroundColor;
    public int background;
    public int icon;
    public String title;
    public String subtitle;
    public View.OnClickListener onClickListener;

    public CardTab(int icon, String title, String subtitle, View.OnClickListener onClickListener) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.onClickListener = onClickListener;
    }
}
