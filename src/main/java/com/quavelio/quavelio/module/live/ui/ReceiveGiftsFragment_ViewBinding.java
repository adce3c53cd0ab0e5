/*
 * Finds the fragment's RecyclerView and NestedRefreshLayout in the inflated layout and assigns
 * them to its public fields; unbind clears them again.
 */
package com.quavelio.quavelio.module.live.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class ReceiveGiftsFragment_ViewBinding implements Unbinder {
    public ReceiveGiftsFragment fragment;

    @UiThread
    public ReceiveGiftsFragment_ViewBinding(ReceiveGiftsFragment fragment, View source) {
        this.fragment = fragment;
        // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the
        // view has a different type.
        fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        fragment.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ReceiveGiftsFragment fragment = this.fragment;
        // unbind works only once: the first call nulls the reference, so a second call throws.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            fragment.mRecyclerView = null;
            fragment.mNestedRefreshLayout = null;
        }
    }
}
