/*
 * Finds the countdown label of RealPaySuccessActivity in a view tree and stores it on the
 * activity, then clears it in unbind. unbind nulls its activity reference before clearing, so a
 * second call throws IllegalStateException.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class RealPaySuccessActivity_ViewBinding implements Unbinder {
  public RealPaySuccessActivity activity;

  @UiThread
  public RealPaySuccessActivity_ViewBinding(RealPaySuccessActivity activity) {
    // The decor view is used as the search root, so the activity's layout must already be set when
    // this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RealPaySuccessActivity_ViewBinding(RealPaySuccessActivity activity, View source) {
    this.activity = activity;

    activity.tvDjs = Utils.findRequiredViewAsType(source, R.id.tv_djs, "field 'tvDjs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealPaySuccessActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.tvDjs = null;
  }
}
