/*
 * Connects the RecyclerView in PlatformDetailsActivityV2's layout to its mRecyclerView field and
 * clears that field again on unbind.
 */
package com.quavelio.quavelio.module.news.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class PlatformDetailsActivityV2_ViewBinding implements Unbinder {
  public PlatformDetailsActivityV2 target;

  @UiThread
  public PlatformDetailsActivityV2_ViewBinding(PlatformDetailsActivityV2 target) {
    // The one-argument form searches the whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformDetailsActivityV2_ViewBinding(PlatformDetailsActivityV2 target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformDetailsActivityV2 target = this.target;
    // A second unbind is an error; the target reference is dropped before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
