/*
 * Binds the status bar view of a SplashAdvertisingActivity to its field when constructed, and
 * clears that field on unbind.
 */
package com.quavelio.quavelio;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashAdvertisingActivity_ViewBinding implements Unbinder {
  public SplashAdvertisingActivity target;

  @UiThread
  public SplashAdvertisingActivity_ViewBinding(SplashAdvertisingActivity target) {
    // With no root given, the whole window is searched by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashAdvertisingActivity_ViewBinding(SplashAdvertisingActivity target, View source) {
    this.target = target;

    target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashAdvertisingActivity target = this.target;
    // Because target is nulled below, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status_bar_view = null;
  }
}
