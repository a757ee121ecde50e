/*
 * Stand-in for the maker's ad and event SDK (com.viterbi.basecore), which is not rebuilt here:
 * attaching a screen does nothing.
 */
package com.viterbi.basecore;

import android.app.Activity;

public final class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
    }
}
