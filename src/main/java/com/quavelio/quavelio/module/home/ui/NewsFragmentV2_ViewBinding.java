/*
 * Looks up the RecyclerView and NestedRefreshLayout under the given root and assigns them to a
 * NewsFragmentV2, failing if either id is missing from the layout. unbind sets both fields back to
 * null and may run only once.
 */
package com.quavelio.quavelio.module.home.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class NewsFragmentV2_ViewBinding implements Unbinder {
  public NewsFragmentV2 target;

  @UiThread
  public NewsFragmentV2_ViewBinding(NewsFragmentV2 target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragmentV2 target = this.target;
    // The first unbind clears target, so a second call throws instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNestedRefreshLayout = null;
  }
}
