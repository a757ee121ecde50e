package com.prilania.base.databinding;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import today.sheng.honglgj.R;

/**
 * The views of layout/fra_classify_flim.xml that the code reads, looked up once.
 */
public final class FraClassifyFlimBinding {
    public final RecyclerView recycler;

    public FraClassifyFlimBinding(View root) {
        recycler = root.findViewById(R.id.recycler);
    }
}
