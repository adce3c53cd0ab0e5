/*
 * Connects the fragment's RecyclerView and NestedRefreshLayout to views found by id under the
 * given root, throwing if an id is missing or has the wrong type. unbind nulls both fields and
 * throws if it is called twice.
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

public class SearchNewsResultsFragment_ViewBinding implements Unbinder {
  public SearchNewsResultsFragment target;

  /**
   * The root view must be passed in, since a fragment has no window to fall back on.
   */
  @UiThread
  public SearchNewsResultsFragment_ViewBinding(SearchNewsResultsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNewsResultsFragment target = this.target;
    // Fails here on a second call, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNestedRefreshLayout = null;
  }
}
