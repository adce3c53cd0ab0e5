/*
 * Finds RealStatusActivity's image, title and description views and sends clicks on tv_save to
 * onViewClicked; unbind undoes both. Lookups are required, so a layout without any of these ids
 * fails while binding.
 */
package com.quavelio.quavelio.module.me.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class RealStatusActivity_ViewBinding implements Unbinder {
  public RealStatusActivity target;

  /**
   * The activity has no field for the tv_save view, so it is kept here to let unbind remove its
   * listener.
   */
  public View viewSave;

  @UiThread
  public RealStatusActivity_ViewBinding(RealStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealStatusActivity_ViewBinding(final RealStatusActivity target, View source) {
    this.target = target;

    target.ivRealStatusImg = Utils.findRequiredViewAsType(source, R.id.iv_real_satus_img, "field 'ivRealStatusImg'", ImageView.class);
    target.tvRealStatusName = Utils.findRequiredViewAsType(source, R.id.tv_real_status_name, "field 'tvRealStatusName'", TextView.class);
    target.tvRealStatusDes = Utils.findRequiredViewAsType(source, R.id.tv_real_status_des, "field 'tvRealStatusDes'", TextView.class);
    viewSave = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    // DebouncingOnClickListener drops clicks that arrive too close together, so fast repeated taps
    // do not all reach onViewClicked.
    viewSave.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRealStatusImg = null;
    target.tvRealStatusName = null;
    target.tvRealStatusDes = null;

    // Removing the listener drops the anonymous class's hold on the released activity.
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
