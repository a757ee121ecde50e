/*
 * Stand-in for the maker's app framework (com.viterbi.common): only the members this app calls.
 */
package com.viterbi.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** Base tab: inflates {@link #onSetLayoutId()}, binds it, then runs initView and bindEvent. */
public abstract class BaseFragment<VB, P> extends Fragment {
    protected VB binding;
    protected Context mContext;

    public abstract int onSetLayoutId();

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View view);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
        mContext = getContext();
        View root = inflater.inflate(onSetLayoutId(), container, false);
        binding = Bindings.bind(this, BaseFragment.class, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle state) {
        super.onViewCreated(view, state);
        initView();
        bindEvent();
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public void showLoadingDialog() {
        getBaseActivity().showLoadingDialog();
    }

    public void hideLoadingDialog() {
        getBaseActivity().hideLoadingDialog();
    }
}
