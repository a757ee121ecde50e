/*
 * Stand-in for the maker's app framework (com.viterbi.common), which no registry serves:
 * only the members this app calls, written from its callers.
 */
package com.viterbi.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base screen. {@link #setDataBindingLayout(int)} sets the layout, binds it to the binding class
 * named by VB, then runs {@link #initView()} and {@link #bindEvent()}.
 */
public abstract class BaseActivity<VB, P> extends AppCompatActivity {
    protected VB binding;
    protected Context mContext = this;
    private ProgressDialog loadingDialog;

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View view);

    protected void setDataBindingLayout(int layoutId) {
        setContentView(layoutId);
        binding = Bindings.bind(this, BaseActivity.class, findViewById(android.R.id.content));
        initView();
        bindEvent();
    }

    public void skipAct(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showLoadingDialog() {
        showLoadingDialog("加载中");
    }

    public void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
