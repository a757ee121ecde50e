/* Stand-in for the XPopup dialog library: a bottom-list pick. */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
