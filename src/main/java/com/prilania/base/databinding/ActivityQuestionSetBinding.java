/*
 * Holds typed references to the question setup screen's question text, answer field, confirm
 * button and arrow image, found by id once.
 */
package com.prilania.base.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import today.sheng.honglgj.R;

/**
 * The views of layout/activity_question_set.xml that the code reads, looked up once.
 */
public final class ActivityQuestionSetBinding {
    public final TextView tvQuestion;
    public final EditText editText;
    public final Button btnConfirm;
    public final ImageView ivArrow;

    /**
     * Each lookup runs once. An absent id leaves its field null.
     */
    public ActivityQuestionSetBinding(View root) {
        tvQuestion = root.findViewById(R.id.tv_question);
        editText = root.findViewById(R.id.edit_text);
        btnConfirm = root.findViewById(R.id.btn_confirm);
        ivArrow = root.findViewById(R.id.iv_arrow);
    }
}
