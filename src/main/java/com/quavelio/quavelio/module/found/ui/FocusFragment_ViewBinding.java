/*
 * Fills the fragment's RecyclerView and refresh-layout fields from the inflated view, and nulls
 * them again in unbind.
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

public class FocusFragment_ViewBinding implements Unbinder {
  public FocusFragment focusFragment;

  @UiThread
  public FocusFragment_ViewBinding(FocusFragment focusFragment, View source) {
    this.focusFragment = focusFragment;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error message.
    focusFragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    focusFragment.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusFragment target = this.focusFragment;
    // A second unbind throws. The target reference is cleared before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.focusFragment = null;

    target.mRecyclerView = null;
    target.mNestedRefreshLayout = null;
  }
}
