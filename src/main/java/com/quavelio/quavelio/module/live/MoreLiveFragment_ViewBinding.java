/*
 * Binds MoreLiveFragment's three views from its layout and clears them again. The constructor
 * looks up each required view by id and type, and unbind nulls them once.
 */
package com.quavelio.quavelio.module.live;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class MoreLiveFragment_ViewBinding implements Unbinder {
    public MoreLiveFragment target;

    @UiThread
    public MoreLiveFragment_ViewBinding(MoreLiveFragment target, View source) {
        this.target = target;

        target.llMoreLive = Utils.findRequiredViewAsType(source, R.id.ll_more_live, "field 'llMoreLive'", LinearLayout.class);
        target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefresh, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreLiveFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llMoreLive = null;
        target.mNestedRefreshLayout = null;
        target.mRecyclerView=null;
    }
}
