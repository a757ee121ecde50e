/*
 * Holds typed references to the link player screen's input field, two link texts and confirm
 * button, found by id once.
 */
package com.prilania.base.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.view.View;

import today.sheng.honglgj.R;

/**
 * The views of layout/activity_link_player.xml that the code reads, looked up once.
 */
public final class ActivityLinkPlayerBinding {
    public final EditText editText;
    public final TextView link1;
    public final TextView link2;
    public final Button btnConfirm;

    /**
     * An id that the layout lacks leaves its field null rather than failing here.
     */
    public ActivityLinkPlayerBinding(View root) {
        editText = root.findViewById(R.id.edit_text);
        link1 = root.findViewById(R.id.link1);
        link2 = root.findViewById(R.id.link2);
        btnConfirm = root.findViewById(R.id.btn_confirm);
    }
}
