package com.prilania.base.databinding;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import today.sheng.honglgj.R;

/**
 * The views of layout/fra_album_media.xml that the code reads, looked up once.
 */
public final class FraAlbumMediaBinding {
    public final RecyclerView recycler;

    public FraAlbumMediaBinding(View root) {
        recycler = root.findViewById(R.id.recycler);
    }
}
