/*
 * Links the dialog's wheel field and both button clicks to views in the inflated layout, and
 * removes those links again in unbind.
 */
package com.quavelio.quavelio.module.me.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.itheima.wheelpicker.WheelPicker;
import com.quavelio.quavelio.R;

public class WheelViewDialog_ViewBinding implements Unbinder {
  public WheelViewDialog dialog;

  public View cancelView;

  public View determineView;

  @UiThread
  public WheelViewDialog_ViewBinding(WheelViewDialog dialog, View source) {
    this.dialog = dialog;

    // A required lookup throws if the id is missing or the view has the wrong type, so a layout
    // without these ids fails when binding rather than later.
    dialog.wheelPicker = Utils.findRequiredViewAsType(source, R.id.wheelPicker, "field 'wheelPicker'", WheelPicker.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_w_cancel, "method 'onViewClicked'");
    cancelView = view;
    // Both buttons call the same onViewClicked, which tells them apart by view id. The debouncing
    // listener ignores a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        dialog.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_w_determine, "method 'onViewClicked'");
    determineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        dialog.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WheelViewDialog target = this.dialog;
    // Each binding can be unbound only once; a second call throws because the dialog reference has
    // already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.dialog = null;

    target.wheelPicker = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    determineView.setOnClickListener(null);
    determineView = null;
  }
}
