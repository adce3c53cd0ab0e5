/*
 * Connects LoginPwdActivity's annotated fields and click handler to the inflated layout. Each
 * required view is looked up by id and cast into its activity field. Five clickable views are
 * routed to onViewClicked through debounced listeners, and each is kept so its listener can be
 * removed later. The one-argument constructor binds against the window's decor view, so the
 * content view must already be set. unbind undoes the work by nulling the activity's fields and
 * clearing the listeners.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

import me.winds.widget.autolayout.BaseTextView;

public class LoginPwdActivity_ViewBinding implements Unbinder {
  public LoginPwdActivity activity;

  /**
   * These references exist so unbind can detach the listeners. tvSubmitView has no matching
   * activity field.
   */
  public View llAreaCodeView;
  public View tvGetCodeView;
  public View ivOpenPwdView;
  public View ivOpenReenterPwdView;
  public View tvSubmitView;

  @UiThread
  public LoginPwdActivity_ViewBinding(LoginPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPwdActivity_ViewBinding(final LoginPwdActivity activity, View source) {
    this.activity = activity;

    View view;
    // A missing id or wrong view type makes the lookup throw with the quoted description in its
    // message.
    activity.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    activity.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_area_code, "field 'llAreaCode' and method 'onViewClicked'");
    activity.llAreaCode = Utils.castView(view, R.id.ll_area_code, "field 'llAreaCode'", LinearLayout.class);
    llAreaCodeView = view;
    // ButterKnife's debouncing listener ignores further clicks until a posted re-enable runs, so
    // double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    // Bound as TextView to match the activity field's declared type.
    activity.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", TextView.class);
    activity.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    activity.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", BaseTextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.etInputPwd = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'etInputPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_open_pwd, "field 'ivOpenPwd' and method 'onViewClicked'");
    activity.ivOpenPwd = Utils.castView(view, R.id.iv_open_pwd, "field 'ivOpenPwd'", ImageView.class);
    ivOpenPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.etReenterPassword = Utils.findRequiredViewAsType(source, R.id.et_reenter_password, "field 'etReenterPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_open_reenter_pwd, "field 'ivOpenReenterPwd' and method 'onViewClicked'");
    activity.ivOpenReenterPwd = Utils.castView(view, R.id.iv_open_reenter_pwd, "field 'ivOpenReenterPwd'", ImageView.class);
    ivOpenReenterPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    // Submit needs only the click route, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPwdActivity activity = this.activity;
    // A second call finds activity already null and throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.tvPhoneNumber = null;
    activity.tvPhoneTitle = null;
    activity.llAreaCode = null;
    activity.etInputPhone = null;
    activity.etInputCode = null;
    activity.tvGetCode = null;
    activity.etInputPwd = null;
    activity.ivOpenPwd = null;
    activity.etReenterPassword = null;
    activity.ivOpenReenterPwd = null;

    // Detaching the listeners keeps the views from holding the activity through the anonymous
    // classes.
    llAreaCodeView.setOnClickListener(null);
    llAreaCodeView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    ivOpenPwdView.setOnClickListener(null);
    ivOpenPwdView = null;
    ivOpenReenterPwdView.setOnClickListener(null);
    ivOpenReenterPwdView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
