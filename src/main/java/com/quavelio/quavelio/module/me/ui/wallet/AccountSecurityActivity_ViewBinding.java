/*
 * Binds the account security activity's two label TextViews and two row layouts, and sends clicks
 * on the three rows to its onViewClicked. unbind clears those fields and listeners.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  public AccountSecurityActivity activity;

  public View payPasswordView;

  public View cancellationAccountView;

  public View loginPasswordView;

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity activity) {
    // With no explicit root, lookups run against the window's decor view, so the content view must
    // already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and the
    // message names the field.
    activity.tvLoginPasswordType = Utils.findRequiredViewAsType(source, R.id.tv_login_password_type, "field 'tvLoginPasswordType'", TextView.class);
    activity.tvPayPasswordType = Utils.findRequiredViewAsType(source, R.id.tv_pay_password_type, "field 'tvPayPasswordType'", TextView.class);
    View view;
    // These two rows are both a field and a click target, so each view is found once and then cast
    // to LinearLayout. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ll_pay_password, "field 'llPayPassword' and method 'onViewClicked'");
    activity.llPayPassword = Utils.castView(view, R.id.ll_pay_password, "field 'llPayPassword'", LinearLayout.class);
    payPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancellation_account, "field 'llCancellationAccount' and method 'onViewClicked'");
    activity.llCancellationAccount = Utils.castView(view, R.id.ll_cancellation_account, "field 'llCancellationAccount'", LinearLayout.class);
    cancellationAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // The login password row only handles clicks and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.ll_login_password, "method 'onViewClicked'");
    loginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSecurityActivity target = this.activity;
    // The activity reference is cleared first, so a second unbind throws instead of reaching views
    // that are already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.tvLoginPasswordType = null;
    target.tvPayPasswordType = null;
    target.llPayPassword = null;
    target.llCancellationAccount = null;

    // The listeners are removed before the views are dropped, so the views no longer call back
    // into the activity.
    payPasswordView.setOnClickListener(null);
    payPasswordView = null;
    cancellationAccountView.setOnClickListener(null);
    cancellationAccountView = null;
    loginPasswordView.setOnClickListener(null);
    loginPasswordView = null;
  }
}
