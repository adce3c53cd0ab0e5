/*
 * Fills ScanActivity's six view fields from its window. Clicks on the QR picker button and on the
 * mTitleView view go to onViewClicked through debounced listeners. A missing id or a wrong view
 * type throws during construction. unbind nulls the fields, detaches both listeners and fails if
 * run twice.
 */
package com.quavelio.quavelio;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * The title view is bound only for its click, so it is held only in viewTitleView, and unbind must
 * clear its listener from there.
 */
public class ScanActivity_ViewBinding implements Unbinder {
  public ScanActivity target;

  public View viewIvChooseQr;

  public View viewTitleView;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.dbv = Utils.findRequiredViewAsType(source, R.id.dbv, "field 'dbv'", DecoratedBarcodeView.class);
    target.buttonLed = Utils.findRequiredViewAsType(source, R.id.button_led, "field 'buttonLed'", ImageButton.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_choose_qr, "field 'ivChooseQr' and method 'onViewClicked'");
    target.ivChooseQr = Utils.castView(view, R.id.iv_choose_qr, "field 'ivChooseQr'", ImageView.class);
    viewIvChooseQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The method-only description means the lookup error names onViewClicked if mTitleView is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.mTitleView, "method 'onViewClicked'");
    viewTitleView = view;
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
    ScanActivity target = this.target;
    // Because target is cleared first, a repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.dbv = null;
    target.buttonLed = null;
    target.ivTitleLeft = null;
    target.titleName = null;
    target.ivChooseQr = null;

    viewIvChooseQr.setOnClickListener(null);
    viewIvChooseQr = null;
    viewTitleView.setOnClickListener(null);
    viewTitleView = null;
  }
}
