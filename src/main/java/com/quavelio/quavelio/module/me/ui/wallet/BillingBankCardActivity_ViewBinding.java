/*
 * Links BillingBankCardActivity's annotated fields and click handler to its layout. The
 * constructor looks up each required view by id, casts it, assigns it to the activity and connects
 * the code button and agree button to onViewClicked through debouncing listeners that filter rapid
 * repeat taps. unbind() releases all of this and can be called only once.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class BillingBankCardActivity_ViewBinding implements Unbinder {
  public BillingBankCardActivity target;

  public View getCodeView;
  public View agreeVerifyView;

  @UiThread
  public BillingBankCardActivity_ViewBinding(BillingBankCardActivity activity) {
    // Uses the window's decor view as the root, so every id must be in the activity's current
    // layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BillingBankCardActivity_ViewBinding(BillingBankCardActivity target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.etInputCardholder = Utils.findRequiredViewAsType(source, R.id.et_input_cardholder, "field 'etInputCardholder'", EditText.class);
    target.etInputBankCardNumber = Utils.findRequiredViewAsType(source, R.id.et_input_bank_card_number, "field 'etInputBankCardNumber'", EditText.class);
    target.etInputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_input_phone_number, "field 'etInputPhoneNumber'", EditText.class);
    target.etInputVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_input_verification_code, "field 'etInputVerificationCode'", EditText.class);
    target.etCarId = Utils.findRequiredViewAsType(source, R.id.et_car_id, "field 'etCarId'", EditText.class);
    View view;
    // The same view is both stored in tvGetCode and given the click listener, so the lookup
    // message names both uses.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The agree button has no field; it is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_agree_verify, "method 'onViewClicked'");
    agreeVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingBankCardActivity target = this.target;
    // A second unbind finds target null and throws, so bindings are cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.etInputCardholder = null;
    target.etInputBankCardNumber = null;
    target.etInputPhoneNumber = null;
    target.etInputVerificationCode = null;
    target.etCarId = null;
    target.tvGetCode = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    agreeVerifyView.setOnClickListener(null);
    agreeVerifyView = null;
  }
}
