/*
 * Binds a WithdrawalActivity's views to its fields and sends clicks on five views to its one
 * onViewClicked handler, including the withdrawal-rules text. Each required lookup throws if the
 * id is absent from the source tree or the view has the wrong type. The binding keeps every
 * clickable view in its own field, whether or not the activity stores it, so unbind can detach
 * each listener. unbind works once: it clears target first and throws on any later call.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  public WithdrawalActivity target;

  public View viewEtWithdrawalMoney;

  public View viewLlSelectedAccount;

  public View viewTvWithdrawal;

  public View viewTvWithdrawalRules;

  public View viewTvAllWithdrawal;

  @UiThread
  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    target.ivAccount = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'ivAccount'", ImageView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    // This view is fetched untyped because it serves as both the EditText field and a click
    // source, and the raw reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.et_withdrawal_money, "field 'etWithdrawalMoney' and method 'onViewClicked'");
    target.etWithdrawalMoney = Utils.castView(view, R.id.et_withdrawal_money, "field 'etWithdrawalMoney'", EditText.class);
    viewEtWithdrawalMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRemainingBalance = Utils.findRequiredViewAsType(source, R.id.tv_remaining_balance, "field 'tvRemainingBalance'", TextView.class);
    target.tvPoundage = Utils.findRequiredViewAsType(source, R.id.tv_poundage, "field 'tvPoundage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_selected_account, "method 'onViewClicked'");
    viewLlSelectedAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "method 'onViewClicked'");
    viewTvWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The rules view is only a click target with no activity field, so this binding's field is the
    // sole reference used to clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_withdrawal_rules, "method 'onViewClicked'");
    viewTvWithdrawalRules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_withdrawal, "method 'onViewClicked'");
    viewTvAllWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalActivity target = this.target;
    // The target is nulled before the fields are cleared, so a repeated call throws here instead
    // of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAccount = null;
    target.tvAccount = null;
    target.etWithdrawalMoney = null;
    target.tvRemainingBalance = null;
    target.tvPoundage = null;

    // Removing each listener releases the activity captured by the anonymous listener classes.
    viewEtWithdrawalMoney.setOnClickListener(null);
    viewEtWithdrawalMoney = null;
    viewLlSelectedAccount.setOnClickListener(null);
    viewLlSelectedAccount = null;
    viewTvWithdrawal.setOnClickListener(null);
    viewTvWithdrawal = null;
    viewTvWithdrawalRules.setOnClickListener(null);
    viewTvWithdrawalRules = null;
    viewTvAllWithdrawal.setOnClickListener(null);
    viewTvAllWithdrawal = null;
  }
}
