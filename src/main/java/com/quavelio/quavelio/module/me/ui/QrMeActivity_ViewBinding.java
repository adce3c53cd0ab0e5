/*
 * Connects QrMeActivity's public view fields to its layout. The constructor looks each view up by
 * id in the source view (the window's decor view by default), casts it, and attaches a debounced
 * click listener on the title-right icon that calls onViewClicked. unbind nulls every bound field
 * and detaches that listener.
 */
package com.quavelio.quavelio.module.me.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;

public class QrMeActivity_ViewBinding implements Unbinder {
  public QrMeActivity activity;

  /**
   * Kept so unbind can remove the click listener after the activity's field has been cleared.
   */
  public View titleRightView;

  @UiThread
  public QrMeActivity_ViewBinding(QrMeActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public QrMeActivity_ViewBinding(final QrMeActivity activity, View source) {
    this.activity = activity;

    View view;
    // A required lookup throws if the id is missing from the layout, and the description text
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    activity.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    titleRightView = view;
    // The debouncing listener drops rapid repeat taps, so one burst opens only one save dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked();
      }
    });
    activity.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    activity.etInputMgcName = Utils.findRequiredViewAsType(source, R.id.et_input_mgc_name, "field 'etInputMgcName'", TextView.class);
    activity.ivMgcImg = Utils.findRequiredViewAsType(source, R.id.iv_mgc_img, "field 'ivMgcImg'", SelectableRoundedImageView.class);
    activity.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    activity.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    activity.llQr = Utils.findRequiredViewAsType(source, R.id.ll_qr, "field 'llQr'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrMeActivity target = activity;
    // A second unbind throws, because the first one cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.ivTitleRight = null;
    target.ivQr = null;
    target.etInputMgcName = null;
    target.ivMgcImg = null;
    target.tvRegion = null;
    target.ivGender = null;
    target.llQr = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
