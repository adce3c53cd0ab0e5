/*
 * Connects a WithdrawalSuccessActivityV2 to its layout. The constructor looks up tv_withdrawal
 * into the activity's tvWithdrawal field and puts a debounced click listener on iv_back that calls
 * onViewClicked, and unbind undoes both. Lookups search the given source view, or the window's
 * decor view when only the activity is passed.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

/**
 * Binds the activity's views and its back click; unbind reverses it.
 */
public class WithdrawalSuccessActivityV2_ViewBinding implements Unbinder {
  public WithdrawalSuccessActivityV2 target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  public View backView;

  @UiThread
  public WithdrawalSuccessActivityV2_ViewBinding(WithdrawalSuccessActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalSuccessActivityV2_ViewBinding(WithdrawalSuccessActivityV2 target, View source) {
    this.target = target;

    target.tvWithdrawal = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal, "field 'tvWithdrawal'", TextView.class);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before target is set to null, because this field is reached through this.target.
    this.target.tvWithdrawal = null;
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
