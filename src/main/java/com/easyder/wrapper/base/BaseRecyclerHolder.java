package com.easyder.wrapper.base;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The list row holder of the app's adapters (BaseQuickAdapter&lt;T, BaseRecyclerHolder&gt;).
 */
public class BaseRecyclerHolder extends BaseViewHolder {

    public BaseRecyclerHolder(@NonNull View view) {
        super(view);
    }

    public BaseRecyclerHolder setBackgroundRes(int viewId, int resId) {
        setBackgroundResource(viewId, resId);
        return this;
    }
}
