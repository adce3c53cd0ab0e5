/*
 * Connects BindingMobileActivity to its layout. It finds the phone field, save button, clear icon
 * and phone title by id and stores them in the activity's fields. It also sends clicks on the save
 * button, the clear icon and the area-code row to onViewClicked. The one-argument constructor
 * searches the activity window's decor view, and unbind undoes all of this once.
 */
package com.quavelio.quavelio.module.me.ui;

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

public class BindingMobileActivity_ViewBinding implements Unbinder {
  public BindingMobileActivity target;

  /**
   * Views kept so unbind can detach their click listeners; the area-code row has no matching field
   * in the activity.
   */
  public View saveView;
  public View deleteInputCodeView;
  public View areaCodeView;

  @UiThread
  public BindingMobileActivity_ViewBinding(BindingMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingMobileActivity_ViewBinding(final BindingMobileActivity target, View source) {
    this.target = target;

    View view;
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    // The debouncing listener ignores rapid repeated taps and forwards to onViewClicked, which
    // picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_input_code, "field 'ivDeleteInputCode' and method 'onViewClicked'");
    target.ivDeleteInputCode = Utils.castView(view, R.id.iv_delete_input_code, "field 'ivDeleteInputCode'", ImageView.class);
    deleteInputCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_area_code, "method 'onViewClicked'");
    areaCodeView = view;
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
    BindingMobileActivity target = this.target;
    // A second unbind throws because target is already null. Clearing target first marks the
    // binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields and each listener drops the references to the views, so
    // they can be collected after unbinding.
    target.etInputPhone = null;
    target.tvSave = null;
    target.ivDeleteInputCode = null;
    target.tvPhoneTitle = null;

    saveView.setOnClickListener(null);
    saveView = null;
    deleteInputCodeView.setOnClickListener(null);
    deleteInputCodeView = null;
    areaCodeView.setOnClickListener(null);
    areaCodeView = null;
  }
}
