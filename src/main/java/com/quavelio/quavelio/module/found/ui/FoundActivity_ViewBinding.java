/*
 * Fills FoundActivity's rl_found container field from a view tree, and clears it in unbind.
 */
package com.quavelio.quavelio.module.found.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class FoundActivity_ViewBinding implements Unbinder {
  public FoundActivity foundActivity;

  @UiThread
  public FoundActivity_ViewBinding(FoundActivity activity) {
    // Binds from the window's decor view, so rl_found is searched in the whole window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public FoundActivity_ViewBinding(FoundActivity foundActivity, View source) {
    this.foundActivity = foundActivity;

    // Throws if rl_found is missing or is not a FrameLayout.
    foundActivity.rl_found = Utils.findRequiredViewAsType(source, R.id.rl_found, "field 'rl_found'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundActivity target = this.foundActivity;
    // Unbinding twice throws. The reference is dropped before the field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.foundActivity = null;

    target.rl_found = null;
  }
}
