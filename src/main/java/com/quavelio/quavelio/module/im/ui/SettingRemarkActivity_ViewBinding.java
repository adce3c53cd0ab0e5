/*
 * Binds SettingRemarkActivity's input and counter to its fields and sends clicks on the save
 * button to its no-argument onViewClicked(). The one-argument constructor looks views up under the
 * window's decor view. unbind() clears the fields and the save listener and throws if called a
 * second time.
 */
package com.quavelio.quavelio.module.im.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class SettingRemarkActivity_ViewBinding implements Unbinder {
  public SettingRemarkActivity target;

  /**
   * The save button has no field on the activity; this reference exists only so unbind() can
   * remove its listener.
   */
  public View tvSaveView;

  @UiThread
  public SettingRemarkActivity_ViewBinding(SettingRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingRemarkActivity_ViewBinding(final SettingRemarkActivity target, View source) {
    this.target = target;

    View view;
    target.etInputSignature = Utils.findRequiredViewAsType(source, R.id.et_input_signature, "field 'etInputSignature'", EditText.class);
    target.tvSignatureNumber = Utils.findRequiredViewAsType(source, R.id.tv_signature_number, "field 'tvSignatureNumber'", TextView.class);
    // Throws if tv_save is missing; the handler takes no view, since it serves one button.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingRemarkActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputSignature = null;
    target.tvSignatureNumber = null;

    // Detaching the listener drops the button's reference to the activity.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
