/*
 * Finds RegisterActivity's views and stores them in the activity's fields: phone, code, password,
 * re-entered password, inviter, real name and ID number inputs, plus titles and toggle icons.
 * Eleven clickable views all forward to the single onViewClicked(View), which can tell them apart
 * only by the view passed in. A view that has both a field and a click handler is found once and
 * then cast, so the field and the listener share the same instance. unbind clears every field,
 * detaches each listener and nulls the stored views, and it may run only once.
 */
package com.quavelio.quavelio.module.me.ui;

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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Not null between construction and unbind; unbind treats null as the sign that the binding is
   * already released.
   */
  public RegisterActivity target;

  /**
   * This field and the ten below hold each clicked view, so unbind can remove its listener. That
   * includes views with no activity field, such as the area-code rows and the agreement links.
   */
  public View viewGetCode;

  public View viewSave;

  public View viewOpenPwd;

  public View viewOpenReenterPwd;

  public View viewCertification;

  public View viewAreaCode;

  public View viewAreaCodeInviter;

  public View viewUserAgreement;

  public View viewPrivacyPolicy;

  public View viewStartLogin;

  public View viewAgreement;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With the decor view as root, each id is searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.tvForgetTitle = Utils.findRequiredViewAsType(source, R.id.tv_forget_title, "field 'tvForgetTitle'", TextView.class);
    target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", TextView.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", EditText.class);
    target.etInputPwd = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'etInputPwd'", EditText.class);
    target.etReenterPassword = Utils.findRequiredViewAsType(source, R.id.et_reenter_password, "field 'etReenterPassword'", EditText.class);
    target.etInviterMobile = Utils.findRequiredViewAsType(source, R.id.et_inviter_mobile, "field 'etInviterMobile'", EditText.class);
    // The description string names both the field and the method, and a required lookup puts it in
    // the error it throws when the id is absent.
    viewGetCode = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    // castView checks the class of the view already found instead of searching again, so tvGetCode
    // and the listener refer to the same view; a view of another class fails here.
    target.tvGetCode = Utils.castView(viewGetCode, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    // Every listener in this constructor passes the clicked view p0 to the same onViewClicked, so
    // the activity can tell them apart only by p0's id.
    viewGetCode.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewSave = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(viewSave, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewSave.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are plain field lookups with no listener, so nothing is stored for them for unbind.
    target.llInviter_mobile = Utils.findRequiredViewAsType(source, R.id.ll_inviter_mobile, "field 'llInviter_mobile'", LinearLayout.class);
    target.tvAreaCodeInviter = Utils.findRequiredViewAsType(source, R.id.tv_area_code_inviter, "field 'tvAreaCodeInviter'", TextView.class);
    viewOpenPwd = Utils.findRequiredView(source, R.id.iv_open_pwd, "field 'ivOpenPwd' and method 'onViewClicked'");
    target.ivOpenPwd = Utils.castView(viewOpenPwd, R.id.iv_open_pwd, "field 'ivOpenPwd'", ImageView.class);
    viewOpenPwd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewOpenReenterPwd = Utils.findRequiredView(source, R.id.iv_open_reenter_pwd, "field 'ivOpenReenterPwd' and method 'onViewClicked'");
    target.ivOpenReenterPwd = Utils.castView(viewOpenReenterPwd, R.id.iv_open_reenter_pwd, "field 'ivOpenReenterPwd'", ImageView.class);
    viewOpenReenterPwd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTAgreement = Utils.findRequiredViewAsType(source, R.id.iv_t_agreement, "field 'ivTAgreement'", ImageView.class);
    target.llEnterYourRealName = Utils.findRequiredViewAsType(source, R.id.ll_enter_your_real_name, "field 'llEnterYourRealName'", LinearLayout.class);
    target.llEnterIdNumber = Utils.findRequiredViewAsType(source, R.id.ll_enter_id_number, "field 'llEnterIdNumber'", LinearLayout.class);
    target.etEnterYourRealName = Utils.findRequiredViewAsType(source, R.id.et_enter_your_real_name, "field 'etEnterYourRealName'", EditText.class);
    target.etEnterNumber = Utils.findRequiredViewAsType(source, R.id.et_enter_number, "field 'etEnterNumber'", EditText.class);
    viewCertification = Utils.findRequiredView(source, R.id.tv_certification, "field 'tvCertification' and method 'onViewClicked'");
    target.tvCertification = Utils.castView(viewCertification, R.id.tv_certification, "field 'tvCertification'", TextView.class);
    viewCertification.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id is bound only for clicks: the activity has no field for it, and viewAreaCode is its
    // only reference.
    viewAreaCode = Utils.findRequiredView(source, R.id.ll_area_code, "method 'onViewClicked'");
    viewAreaCode.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewAreaCodeInviter = Utils.findRequiredView(source, R.id.ll_area_code_inviter, "method 'onViewClicked'");
    viewAreaCodeInviter.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id is written tv_user_agreemen and must match the layout exactly as spelled.
    viewUserAgreement = Utils.findRequiredView(source, R.id.tv_user_agreemen, "method 'onViewClicked'");
    viewUserAgreement.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewPrivacyPolicy = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    viewPrivacyPolicy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewStartLogin = Utils.findRequiredView(source, R.id.tv_start_login, "method 'onViewClicked'");
    viewStartLogin.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewAgreement = Utils.findRequiredView(source, R.id.ll_agreement, "method 'onViewClicked'");
    viewAgreement.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call this at most once, after the view tree is no longer in use; a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind fails fast, even if a step below throws.
    this.target = null;

    // Releases the activity's references to the views, so the views can be collected along with
    // the old view tree.
    target.ivTitleLeft = null;
    target.tvForgetTitle = null;
    target.tvPhoneTitle = null;
    target.etInputPhone = null;
    target.etInputCode = null;
    target.etInputPwd = null;
    target.etReenterPassword = null;
    target.etInviterMobile = null;
    target.tvGetCode = null;
    target.tvSave = null;
    target.llInviter_mobile = null;
    target.tvAreaCodeInviter = null;
    target.ivOpenPwd = null;
    target.ivOpenReenterPwd = null;
    target.ivTAgreement = null;
    target.llEnterYourRealName = null;
    target.llEnterIdNumber = null;
    target.etEnterYourRealName = null;
    target.etEnterNumber = null;
    target.tvCertification = null;

    // Each listener is an anonymous class that captures target, so it is removed before the view
    // reference is dropped. Without this, a view that outlives the activity would keep the
    // activity reachable.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewOpenPwd.setOnClickListener(null);
    viewOpenPwd = null;
    viewOpenReenterPwd.setOnClickListener(null);
    viewOpenReenterPwd = null;
    viewCertification.setOnClickListener(null);
    viewCertification = null;
    viewAreaCode.setOnClickListener(null);
    viewAreaCode = null;
    viewAreaCodeInviter.setOnClickListener(null);
    viewAreaCodeInviter = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewStartLogin.setOnClickListener(null);
    viewStartLogin = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
  }
}
