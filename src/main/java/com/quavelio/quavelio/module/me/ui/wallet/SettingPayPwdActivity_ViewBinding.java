/*
 * Binds the password field, the six dot images and three text views of SettingPayPwdActivity.
 * Clicks on the completion text, the forgot-password text and the ll_aaaa area are routed to its
 * onViewClicked through debouncing listeners. The three clickable views are kept in fields so
 * unbind can detach them. unbind nulls target before clearing, so a second call throws
 * IllegalStateException.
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

public class SettingPayPwdActivity_ViewBinding implements Unbinder {
  public SettingPayPwdActivity target;

  public View viewTvCompletes;

  public View viewTvForgotPassword;

  public View viewLlAaaa;

  @UiThread
  public SettingPayPwdActivity_ViewBinding(SettingPayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPayPwdActivity_ViewBinding(final SettingPayPwdActivity target, View source) {
    this.target = target;

    View view;
    // Views that only display state are found and cast in one step and are not kept here.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.img01 = Utils.findRequiredViewAsType(source, R.id.img01, "field 'img01'", ImageView.class);
    target.img02 = Utils.findRequiredViewAsType(source, R.id.img02, "field 'img02'", ImageView.class);
    target.img03 = Utils.findRequiredViewAsType(source, R.id.img03, "field 'img03'", ImageView.class);
    target.img04 = Utils.findRequiredViewAsType(source, R.id.img04, "field 'img04'", ImageView.class);
    target.img05 = Utils.findRequiredViewAsType(source, R.id.img05, "field 'img05'", ImageView.class);
    target.img06 = Utils.findRequiredViewAsType(source, R.id.img06, "field 'img06'", ImageView.class);
    // Clickable views are found as a plain View first. That one instance is cast into the target
    // field, stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_completes, "field 'tvCompletes' and method 'onViewClicked'");
    target.tvCompletes = Utils.castView(view, R.id.tv_completes, "field 'tvCompletes'", TextView.class);
    viewTvCompletes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDet = Utils.findRequiredViewAsType(source, R.id.tv_det, "field 'tvDet'", TextView.class);
    target.tvSppTitle = Utils.findRequiredViewAsType(source, R.id.tv_spp_title, "field 'tvSppTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "field 'tvForgotPassword' and method 'onViewClicked'");
    target.tvForgotPassword = Utils.castView(view, R.id.tv_forgot_password, "field 'tvForgotPassword'", TextView.class);
    viewTvForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ll_aaaa has no field on the activity. It is bound only for its click, which reopens the
    // keyboard, so only the local reference is kept.
    view = Utils.findRequiredView(source, R.id.ll_aaaa, "method 'onViewClicked'");
    viewLlAaaa = view;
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
    SettingPayPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the check above instead of
    // clearing twice.
    this.target = null;

    // The activity's view fields are nulled so it no longer references its layout views through
    // them.
    target.etPassword = null;
    target.img01 = null;
    target.img02 = null;
    target.img03 = null;
    target.img04 = null;
    target.img05 = null;
    target.img06 = null;
    target.tvCompletes = null;
    target.tvDet = null;
    target.tvSppTitle = null;
    target.tvForgotPassword = null;

    // Each listener is removed before its view reference is dropped. This unbind and the bound
    // target's layout must share the same ids for these three views.
    viewTvCompletes.setOnClickListener(null);
    viewTvCompletes = null;
    viewTvForgotPassword.setOnClickListener(null);
    viewTvForgotPassword = null;
    viewLlAaaa.setOnClickListener(null);
    viewLlAaaa = null;
  }
}
