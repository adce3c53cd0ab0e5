/*
 * Connects RealActivity's tvStartPay and tvDidNotOpen fields to its layout and routes debounced
 * tvStartPay taps to onViewClicked. unbind nulls both fields, detaches the listener, and throws if
 * it runs twice.
 */
package com.quavelio.quavelio.module.me.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

import me.winds.widget.autolayout.BaseTextView;

public class RealActivity_ViewBinding implements Unbinder {
  public RealActivity activity;

  /**
   * Kept so unbind can detach the listener.
   */
  public View startPayView;

  @UiThread
  public RealActivity_ViewBinding(RealActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RealActivity_ViewBinding(final RealActivity activity, View source) {
    this.activity = activity;

    View view;
    // Throws if the layout lacks this id, naming the field and method.
    view = Utils.findRequiredView(source, R.id.tv_start_pay, "field 'tvStartPay' and method 'onViewClicked'");
    activity.tvStartPay = Utils.castView(view, R.id.tv_start_pay, "field 'tvStartPay'", BaseTextView.class);
    startPayView = view;
    // Repeated quick taps are dropped, so payment or data entry starts only once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked();
      }
    });
    activity.tvDidNotOpen = Utils.findRequiredViewAsType(source, R.id.tv_did_not_open, "field 'tvDidNotOpen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.tvStartPay = null;
    target.tvDidNotOpen = null;

    startPayView.setOnClickListener(null);
    startPayView = null;
  }
}
