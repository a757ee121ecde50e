/* Stand-in for the XPopup dialog library: the text of a confirmed input dialog. */
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
