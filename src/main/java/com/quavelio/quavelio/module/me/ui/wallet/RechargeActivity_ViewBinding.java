/*
 * Binds the amount field and the save button of RechargeActivity. Clicks on both are routed to its
 * onViewClicked through debouncing listeners. Each bound view is also kept in a field, so unbind
 * can detach its listener after the target's fields are cleared. unbind nulls target first, so a
 * second call throws IllegalStateException.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

import me.winds.widget.autolayout.BaseTextView;

public class RechargeActivity_ViewBinding implements Unbinder {
  public RechargeActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  public View viewEtInpuRechargeMoney;

  public View viewTvSave;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once as a plain View and then cast. The same instance therefore serves
    // as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.et_inpu_recharge_money, "field 'etInpuRechargeMoney' and method 'onViewClicked'");
    target.etInpuRechargeMoney = Utils.castView(view, R.id.et_inpu_recharge_money, "field 'etInpuRechargeMoney'", EditText.class);
    viewEtInpuRechargeMoney = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so one tap
    // triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", BaseTextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInpuRechargeMoney = null;
    target.tvSave = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the former target.
    viewEtInpuRechargeMoney.setOnClickListener(null);
    viewEtInpuRechargeMoney = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
