/*
 * Connects a BindingMobileSecondActivity to its layout. The constructor looks up each required
 * view by resource ID, writes it into the activity's fields, and wires seven clickable views to
 * the activity's single onViewClicked handler. Each view that gets a click listener is also kept
 * in a field of this object, so unbind can detach the listener later. unbind undoes this by
 * nulling the activity fields and the listeners. It can run only once per binding, because it
 * clears target first and throws if target is already null.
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

public class BindingMobileSecondActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set in the constructor and cleared by unbind, which
   * treats null here as a second call.
   */
  public BindingMobileSecondActivity target;

  /**
   * Clickable views are held here as well as on the activity, so unbind can still reach them to
   * remove their listeners.
   */
  public View viewDeleteInputCode;

  public View viewSave;

  public View viewDeleteInputInviter;

  public View viewGetCode;

  public View viewCertificationBinding;

  /**
   * The area-code rows have no matching activity field, so viewAreaCode and viewInviterAreaCode
   * are the only references unbind has to them.
   */
  public View viewAreaCode;

  public View viewInviterAreaCode;

  /**
   * 绑定推荐人，绑定手机号 BindingMobileSecondActivity
   */
  @UiThread
  public BindingMobileSecondActivity_ViewBinding(BindingMobileSecondActivity target) {
    // Searches the whole window decor view, so every ID below must exist somewhere in the
    // activity's window. Use this constructor only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingMobileSecondActivity_ViewBinding(final BindingMobileSecondActivity target,
                                                 View source) {
    this.target = target;

    View view;
    // findRequiredView and its variants throw, naming the quoted field, when the ID is missing or
    // the view has the wrong type. A layout without one of these views therefore fails at bind
    // time instead of leaving a null field.
    target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", EditText.class);
    // A view that is both a field and a click target is found once as a plain View and then cast.
    // The same reference goes to the activity field and to viewDeleteInputCode.
    view = Utils.findRequiredView(source, R.id.iv_delete_input_code, "field 'ivDeleteInputCode' and method 'onViewClicked'");
    target.ivDeleteInputCode = Utils.castView(view, R.id.iv_delete_input_code, "field 'ivDeleteInputCode'", ImageView.class);
    viewDeleteInputCode = view;
    // Every listener passes the clicked view to the same onViewClicked, so the activity must tell
    // the seven targets apart by v.getId(). The debouncing base class filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", TextView.class);
    target.tvInviterPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_inviter_phone_title, "field 'tvInviterPhoneTitle'", TextView.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    target.etInputInviter = Utils.findRequiredViewAsType(source, R.id.et_input_inviter, "field 'etInputInviter'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_input_inviter, "field 'ivDeleteInputInviter' and method 'onViewClicked'");
    target.ivDeleteInputInviter = Utils.castView(view, R.id.iv_delete_input_inviter, "field 'ivDeleteInputInviter'", ImageView.class);
    viewDeleteInputInviter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llInviter = Utils.findRequiredViewAsType(source, R.id.ll_inviter, "field 'llInviter'", LinearLayout.class);
    target.llEnterYourRealName = Utils.findRequiredViewAsType(source, R.id.ll_enter_your_real_name_binding, "field 'llEnterYourRealName'", LinearLayout.class);
    target.llEnterIdNumber = Utils.findRequiredViewAsType(source, R.id.ll_enter_id_number_binding, "field 'llEnterIdNumber'", LinearLayout.class);
    target.etEnterYourRealName = Utils.findRequiredViewAsType(source, R.id.et_enter_your_real_name_binding, "field 'etEnterYourRealName'", EditText.class);
    target.etEnterNumber = Utils.findRequiredViewAsType(source, R.id.et_enter_number_binding, "field 'etEnterNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_certification_binding, "field 'tvCertificationBinding' and method 'onViewClicked'");
    target.tvCertificationBinding = Utils.castView(view, R.id.tv_certification_binding, "field 'tvCertificationBinding'", TextView.class);
    viewCertificationBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is attached here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.ll_area_code, "method 'onViewClicked'");
    viewAreaCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_inviter_area_code, "method 'onViewClicked'");
    viewInviterAreaCode = view;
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
    // Target is copied to a local and the field is nulled before any other work. A second unbind
    // call then hits the null check and throws instead of running against cleared fields.
    BindingMobileSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view references lets the view tree be collected after unbind, even if
    // the activity object lives on.
    target.etInputCode = null;
    target.ivDeleteInputCode = null;
    target.tvGetCode = null;
    target.tvSave = null;
    target.tvPhoneTitle = null;
    target.tvInviterPhoneTitle = null;
    target.etInputPhone = null;
    target.etInputInviter = null;
    target.ivDeleteInputInviter = null;
    target.llInviter = null;
    target.llEnterYourRealName = null;
    target.llEnterIdNumber = null;
    target.etEnterYourRealName = null;
    target.etEnterNumber = null;
    target.tvCertificationBinding = null;

    // Listeners are removed before the references are dropped. Each listener captures target, so a
    // listener left in place would keep the activity reachable from its views.
    viewDeleteInputCode.setOnClickListener(null);
    viewDeleteInputCode = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewDeleteInputInviter.setOnClickListener(null);
    viewDeleteInputInviter = null;
    viewCertificationBinding.setOnClickListener(null);
    viewCertificationBinding = null;
    viewAreaCode.setOnClickListener(null);
    viewAreaCode = null;
    viewInviterAreaCode.setOnClickListener(null);
    viewInviterAreaCode = null;
  }
}
