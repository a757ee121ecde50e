/*
 * Holds typed references to four views of the album screen, each found by id under the given root
 * when the binding is constructed.
 */
package com.prilania.base.databinding;

import android.widget.ImageView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.prilania.base.widget.TopNavBar;
import android.view.View;

import today.sheng.honglgj.R;

/**
 * The views of layout/activity_album.xml that the code reads, looked up once.
 */
public final class ActivityAlbumBinding {
    public final TopNavBar topNavBar;
    public final ImageView ivAdd;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * Each lookup searches the root's view tree once. An id missing from the inflated layout
     * leaves its field null.
     */
    public ActivityAlbumBinding(View root) {
        topNavBar = root.findViewById(R.id.top_nav_bar);
        ivAdd = root.findViewById(R.id.iv_add);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
    }
}
