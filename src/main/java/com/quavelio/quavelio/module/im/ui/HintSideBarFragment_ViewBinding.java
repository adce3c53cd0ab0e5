/*
 * Binds a HintSideBarFragment's recycler view and hint side bar from an inflated view tree, and
 * clears them again. The constructor looks up each view by id and fails if a view is missing or
 * has the wrong type. unbind nulls both fields and works once only.
 */
package com.quavelio.quavelio.module.im.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;
import com.quavelio.quavelio.widget.HintSideBar;

public class HintSideBarFragment_ViewBinding implements Unbinder {
  public HintSideBarFragment hintSideBarFragment;

  @UiThread
  public HintSideBarFragment_ViewBinding(HintSideBarFragment hintSideBarFragment, View source) {
    this.hintSideBarFragment = hintSideBarFragment;
    hintSideBarFragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    hintSideBarFragment.hintSideBar = Utils.findRequiredViewAsType(source, R.id.hintSideBar, "field 'hintSideBar'", HintSideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HintSideBarFragment target = hintSideBarFragment;
    // The stored fragment is nulled just below, so a second unbind finds null and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    hintSideBarFragment = null;

    target.mRecyclerView = null;
    target.hintSideBar = null;
  }
}
