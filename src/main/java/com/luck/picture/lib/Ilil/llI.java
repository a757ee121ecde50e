/*
 * Declares one callback, onRecyclerViewPreloadMore, with no arguments and no result.
 */
package com.luck.picture.lib.Ilil;

public interface llI {
    void onRecyclerViewPreloadMore();
}
