/*
 * Finds the fragment's recycler view and refresh layout in the inflated view, assigns them to its
 * public fields, and nulls them again on unbind.
 */
package com.quavelio.quavelio.module.me.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class MeLikeFragment_ViewBinding implements Unbinder {
    public MeLikeFragment target;

    @UiThread
    public MeLikeFragment_ViewBinding(MeLikeFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or has the wrong type; the quoted field name is
        // used in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeLikeFragment target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mNestedRefreshLayout = null;
    }
}
