/*
 * Binds RecommendedFragmentV2's two view fields from the inflated layout and clears them again.
 * The constructor runs on the UI thread once the layout exists. unbind releases both views and
 * this binding's hold on the fragment.
 */
package com.quavelio.quavelio.module.found.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

/**
 * Binds the fragment's list and its refresh layout by id.
 */
public class RecommendedFragmentV2_ViewBinding implements Unbinder {
  public RecommendedFragmentV2 target;

  @UiThread
  public RecommendedFragmentV2_ViewBinding(RecommendedFragmentV2 target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is absent or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendedFragmentV2 target = this.target;
    // A second unbind throws here, because the target was already dropped by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNestedRefreshLayout = null;
  }
}
