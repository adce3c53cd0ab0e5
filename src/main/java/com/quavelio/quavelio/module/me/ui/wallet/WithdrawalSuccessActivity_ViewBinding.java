/*
 * Wires iv_back of a WithdrawalSuccessActivity to its onViewClicked through a debounced listener,
 * searching the decor view unless a source view is given; unbind detaches that listener.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

/**
 * Binds the activity's views and its back click; unbind reverses it.
 */
public class WithdrawalSuccessActivity_ViewBinding implements Unbinder {
  public WithdrawalSuccessActivity target;

  public View backView;

  @UiThread
  public WithdrawalSuccessActivity_ViewBinding(WithdrawalSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalSuccessActivity_ViewBinding(WithdrawalSuccessActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the method if the layout lacks iv_back, so a renamed id
    // fails when binding runs.
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
