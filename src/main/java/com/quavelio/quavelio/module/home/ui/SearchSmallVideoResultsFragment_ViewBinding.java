/*
 * Connects SearchSmallVideoResultsFragment's RecyclerView and NestedRefreshLayout fields to views
 * in its layout, and clears them again on unbind. The constructor must run before the fragment
 * uses those fields.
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

public class SearchSmallVideoResultsFragment_ViewBinding implements Unbinder {
  public SearchSmallVideoResultsFragment fragment;

  @UiThread
  public SearchSmallVideoResultsFragment_ViewBinding(SearchSmallVideoResultsFragment fragment,
      View source) {
    this.fragment = fragment;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    fragment.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSmallVideoResultsFragment fragment = this.fragment;
    // A second unbind fails here, because the reference is cleared on the line below during the
    // first call.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.mRecyclerView = null;
    fragment.mNestedRefreshLayout = null;
  }
}
