/* Stand-in for the XPopup dialog library: a confirmed dialog. */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
