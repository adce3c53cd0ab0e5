/*
 * Connects the login screen's views to the fields of a LoginActivity and sends clicks on fifteen
 * views to its single onViewClicked handler. The two-argument constructor looks up each id under
 * the source view, casts the view to the field's type and stores it. Each id bound to the handler
 * also gets a DebouncingOnClickListener, and the view is remembered in one of this object's view
 * fields. unbind undoes this: it nulls the activity's fields, removes each remembered listener and
 * clears the references, so it can run only once per binding.
 */
package com.quavelio.quavelio;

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

import com.joooonho.SelectableRoundedImageView;

/**
 * A non-null target marks the binding as live; unbind clears it.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  /**
   * Each view field below keeps a clicked view so unbind can detach its listener. The activity's
   * own fields can't serve for this, because four of these views have no activity field at all.
   */
  public View viewIvShutDown;

  public View viewIvHead;

  public View viewTvAccountLogin;

  public View viewTvCodeLogin;

  public View viewTvRegister;

  public View viewLlAreaCode;

  public View viewLlLanguageType;

  public View viewTvSave;

  public View viewTvGetCode;

  public View viewIvOpenPwd;

  public View viewIvWeChatLogin;

  public View viewTvUserAgreement;

  public View viewTvPrivacyPolicy;

  public View viewTvForgetPassword;

  public View viewLlAgreement;

  /**
   * Searches the whole window from its decor view, so the activity's layout must already be set. A
   * missing id throws instead of leaving a null field.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each click listener captures it. Every lookup throws
   * IllegalStateException naming the field when the id is absent, and castView throws likewise
   * when the view has a different type, so a mismatched layout fails at bind time.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for every clickable id: the view is fetched untyped, cast into the activity field,
    // then kept in a view field for unbind.
    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    view = Utils.findRequiredView(source, R.id.iv_shut_down, "field 'ivShutDown' and method 'onViewClicked'");
    target.ivShutDown = Utils.castView(view, R.id.iv_shut_down, "field 'ivShutDown'", ImageView.class);
    viewIvShutDown = view;
    // After accepting a click, DebouncingOnClickListener ignores further clicks on any such view
    // until the main thread runs the re-enable step that click posted. Touches landing in the same
    // main-thread turn therefore trigger only one call. Every listener forwards the clicked view,
    // so the handler must switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click binding use findRequiredViewAsType, which looks up and casts in one
    // step.
    target.tvLanguageType = Utils.findRequiredViewAsType(source, R.id.tv_language_type, "field 'tvLanguageType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", SelectableRoundedImageView.class);
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", TextView.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    target.etInputPwd = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'etInputPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_account_login, "field 'tvAccountLogin' and method 'onViewClicked'");
    target.tvAccountLogin = Utils.castView(view, R.id.tv_account_login, "field 'tvAccountLogin'", TextView.class);
    viewTvAccountLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Kept as a plain View, so no type check is made for this id.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.tv_code_login, "field 'tvCodeLogin' and method 'onViewClicked'");
    target.tvCodeLogin = Utils.castView(view, R.id.tv_code_login, "field 'tvCodeLogin'", TextView.class);
    viewTvCodeLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAccountLoginTitle = Utils.findRequiredViewAsType(source, R.id.tv_account_login_title, "field 'tvAccountLoginTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_area_code, "field 'llAreaCode' and method 'onViewClicked'");
    target.llAreaCode = Utils.castView(view, R.id.ll_area_code, "field 'llAreaCode'", LinearLayout.class);
    viewLlAreaCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_language_type, "field 'llLanguageType' and method 'onViewClicked'");
    target.llLanguageType = Utils.castView(view, R.id.ll_language_type, "field 'llLanguageType'", LinearLayout.class);
    viewLlLanguageType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_pwd, "field 'ivOpenPwd' and method 'onViewClicked'");
    target.ivOpenPwd = Utils.castView(view, R.id.iv_open_pwd, "field 'ivOpenPwd'", ImageView.class);
    viewIvOpenPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOtherLogin = Utils.findRequiredViewAsType(source, R.id.ll_other_login, "field 'llOtherLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_we_chat_login, "field 'ivWeChatLogin' and method 'onViewClicked'");
    target.ivWeChatLogin = Utils.castView(view, R.id.iv_we_chat_login, "field 'ivWeChatLogin'", ImageView.class);
    viewIvWeChatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTAgreement = Utils.findRequiredViewAsType(source, R.id.iv_t_agreement, "field 'ivTAgreement'", ImageView.class);
    // From here on the views carry only the click binding. The activity has no field for them, so
    // each view is held only in this object, and the lookup description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_user_agreemen, "method 'onViewClicked'");
    viewTvUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    viewTvPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
    viewTvForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'onViewClicked'");
    viewLlAgreement = view;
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
    LoginActivity target = this.target;
    // A second unbind throws here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so a repeat call is refused even if a later step throws.
    this.target = null;

    // Clears every activity field the constructor set. The four handler-only views have nothing to
    // clear on the activity.
    target.statusBarView = null;
    target.ivShutDown = null;
    target.tvLanguageType = null;
    target.ivHead = null;
    target.tvPhoneTitle = null;
    target.etInputPhone = null;
    target.etInputPwd = null;
    target.tvAccountLogin = null;
    target.viewLine = null;
    target.tvCodeLogin = null;
    target.tvRegister = null;
    target.tvAccountLoginTitle = null;
    target.llAreaCode = null;
    target.llLanguageType = null;
    target.tvSave = null;
    target.tvGetCode = null;
    target.ivOpenPwd = null;
    target.llOtherLogin = null;
    target.ivWeChatLogin = null;
    target.ivTAgreement = null;

    // Detaching each listener drops its captured reference to the activity before the view field
    // is nulled. These calls assume the constructor finished; a null view field here would throw.
    viewIvShutDown.setOnClickListener(null);
    viewIvShutDown = null;
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewTvAccountLogin.setOnClickListener(null);
    viewTvAccountLogin = null;
    viewTvCodeLogin.setOnClickListener(null);
    viewTvCodeLogin = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewLlAreaCode.setOnClickListener(null);
    viewLlAreaCode = null;
    viewLlLanguageType.setOnClickListener(null);
    viewLlLanguageType = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewIvOpenPwd.setOnClickListener(null);
    viewIvOpenPwd = null;
    viewIvWeChatLogin.setOnClickListener(null);
    viewIvWeChatLogin = null;
    viewTvUserAgreement.setOnClickListener(null);
    viewTvUserAgreement = null;
    viewTvPrivacyPolicy.setOnClickListener(null);
    viewTvPrivacyPolicy = null;
    viewTvForgetPassword.setOnClickListener(null);
    viewTvForgetPassword = null;
    viewLlAgreement.setOnClickListener(null);
    viewLlAgreement = null;
  }
}
