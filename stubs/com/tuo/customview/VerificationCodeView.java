/*
 * Stand-in for the VerificationCodeView widget, which no registry serves: a six-digit code
 * input. Typing goes to one number field; six boxes show the digits; the listener hears when
 * all six are in and when one is deleted.
 */
package com.tuo.customview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class VerificationCodeView extends FrameLayout {
    /**
     * Fixed at six boxes, and attrs go only to FrameLayout, whereas the library's widget reads its
     * box count from XML attributes.
     */
    private static final int LENGTH = 6;
    private final EditText editText;
    private final TextView[] boxes = new TextView[LENGTH];
    private InputCompleteListener listener;
    private int lastLength;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextSize(24);
            boxes[i].setBackgroundColor(Color.parseColor("#E6ECF5"));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(8, 0, 8, 0);
            row.addView(boxes[i], lp);
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackground(null);
        editText.setCursorVisible(false);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                for (int i = 0; i < LENGTH; i++) {
                    boxes[i].setText(i < length ? String.valueOf(s.charAt(i)) : "");
                }
                boolean deleted = length < lastLength;
                lastLength = length;
                if (listener == null) {
                    return;
                }
                if (deleted) {
                    listener.deleteContent();
                } else if (length == LENGTH) {
                    listener.inputComplete();
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.listener = listener;
    }

    public String getInputContent() {
        return editText.getText().toString();
    }

    public void clearInputContent() {
        editText.setText("");
    }

    public EditText getEditText() {
        return editText;
    }

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }
}
