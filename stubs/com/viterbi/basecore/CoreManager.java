/*
 * Stand-in for the maker's ad and event SDK (com.viterbi.basecore), which is not rebuilt here:
 * attaching a screen, or showing an ad in a container, does nothing.
 */
package com.viterbi.basecore;

import android.app.Activity;
import android.view.ViewGroup;

public final class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
    }

    public void showAd(Activity activity, ViewGroup container) {
    }
}
