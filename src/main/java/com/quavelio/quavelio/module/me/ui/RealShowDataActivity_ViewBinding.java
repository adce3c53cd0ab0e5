/*
 * Finds the four TextViews of RealShowDataActivity under a root view and stores them in the
 * activity's fields, then sets those fields back to null on unbind. The one-argument constructor
 * uses the window's decor view as the root. Each lookup is required, so a missing id or a view of
 * the wrong type fails when the binding is built.
 */
package com.quavelio.quavelio.module.me.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class RealShowDataActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind runs; once it is null, the binding counts as released.
   */
  public RealShowDataActivity target;

  @UiThread
  public RealShowDataActivity_ViewBinding(RealShowDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealShowDataActivity_ViewBinding(RealShowDataActivity target, View source) {
    this.target = target;

    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvRealType = Utils.findRequiredViewAsType(source, R.id.tv_real_type, "field 'tvRealType'", TextView.class);
    target.tvRealCarId = Utils.findRequiredViewAsType(source, R.id.tv_real_car_id, "field 'tvRealCarId'", TextView.class);
    target.tvRealZp = Utils.findRequiredViewAsType(source, R.id.tv_real_zp, "field 'tvRealZp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealShowDataActivity target = this.target;
    // Because the first unbind cleared target, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRealName = null;
    target.tvRealType = null;
    target.tvRealCarId = null;
    target.tvRealZp = null;
  }
}
