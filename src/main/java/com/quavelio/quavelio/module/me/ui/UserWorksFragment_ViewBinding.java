/*
 * Binds UserWorksFragment's recycler view and refresh layout from the given root, checking each
 * view's type. unbind nulls them again.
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

public class UserWorksFragment_ViewBinding implements Unbinder {
    public UserWorksFragment fragment;

    /**
     * Both ids must be present under source; a missing one fails here at bind time.
     */
    @UiThread
    public UserWorksFragment_ViewBinding(UserWorksFragment fragment, View source) {
        this.fragment = fragment;

        fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        fragment.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UserWorksFragment fragment = this.fragment;
        // A repeated unbind throws, because the first call clears the stored fragment.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        fragment.mRecyclerView = null;
        fragment.mNestedRefreshLayout = null;
    }
}
