/*
 * Holds typed references to the password screen's top bar, code-entry view, forget text and tips
 * text, found by id once.
 */
package com.prilania.base.databinding;

import android.widget.TextView;
import com.prilania.base.widget.TopNavBar;
import com.tuo.customview.VerificationCodeView;
import android.view.View;

import today.sheng.honglgj.R;

/**
 * The views of layout/activity_password_input.xml that the code reads, looked up once.
 */
public final class ActivityPasswordInputBinding {
    public final TopNavBar topNavBar;
    public final VerificationCodeView passwordInput;
    public final TextView tvForget;
    public final TextView tvTips;

    /**
     * The top bar here is the custom TopNavBar, which binds its own children internally.
     */
    public ActivityPasswordInputBinding(View root) {
        topNavBar = root.findViewById(R.id.top_nav_bar);
        passwordInput = root.findViewById(R.id.password_input);
        tvForget = root.findViewById(R.id.tv_forget);
        tvTips = root.findViewById(R.id.tv_tips);
    }
}
