/*
 * Stand-in for the XPopup dialog library, which no registry serves: the three dialogs this app
 * opens, as plain android.app.AlertDialogs that hand the user's choice or text to the listener.
 */
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public final class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final AlertDialog.Builder dialog;

        public Builder(Context context) {
            dialog = new AlertDialog.Builder(context);
        }

        private Builder texts(CharSequence title, CharSequence content) {
            if (title != null && title.length() > 0) {
                dialog.setTitle(title);
            }
            if (content != null && content.length() > 0) {
                dialog.setMessage(content);
            }
            return this;
        }

        /**
         * Returns a plain Android AlertDialog, whereas XPopup's builder returns its own popup view
         * classes.
         */
        public AlertDialog asBottomList(CharSequence title, String[] items, OnSelectListener listener) {
            return texts(title, null).dialog
                    .setItems(items, (d, which) -> listener.onSelect(which, items[which]))
                    .create();
        }

        public AlertDialog asConfirm(CharSequence title, CharSequence content, OnConfirmListener listener) {
            return texts(title, content).dialog
                    .setPositiveButton("确定", (d, which) -> listener.onConfirm())
                    .setNegativeButton("取消", null)
                    .create();
        }

        public AlertDialog asInputConfirm(CharSequence title, CharSequence content, CharSequence inputContent,
                                          OnInputConfirmListener listener) {
            EditText input = new EditText(dialog.getContext());
            input.setText(inputContent);
            return texts(title, content).dialog
                    .setView(input)
                    .setPositiveButton("确定", (d, which) -> listener.onConfirm(input.getText().toString()))
                    .setNegativeButton("取消", null)
                    .create();
        }
    }
}
