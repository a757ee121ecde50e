/*
 * Stand-in for the maker's ad SDK (com.viterbi.basecore), under the names the app calls it by;
 * it is not rebuilt here: showing an ad on a screen or in a container does nothing.
 */
package com.viterbi.basecore;

import android.app.Activity;
import android.view.ViewGroup;

public final class I1I_2 {
    private static final I1I_2 INSTANCE = new I1I_2();

    public static I1I_2 I丨L() {
        return INSTANCE;
    }

    public void ILL(Activity activity) {
    }

    public void Ll丨1(Activity activity, ViewGroup container) {
    }
}
