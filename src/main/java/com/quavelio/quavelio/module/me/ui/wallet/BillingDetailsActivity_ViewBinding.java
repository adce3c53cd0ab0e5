/*
 * Links BillingDetailsActivity's four annotated views to its layout by id, checking each type with
 * a cast, and clears them again in unbind(). Every view is required, so a layout without one of
 * these ids fails while binding.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;

public class BillingDetailsActivity_ViewBinding implements Unbinder {
  public BillingDetailsActivity target;

  @UiThread
  public BillingDetailsActivity_ViewBinding(BillingDetailsActivity activity) {
    // The decor view is the search root for all four ids.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BillingDetailsActivity_ViewBinding(BillingDetailsActivity target, View source) {
    this.target = target;

    target.ivBd = Utils.findRequiredViewAsType(source, R.id.iv_bd, "field 'ivBd'", SelectableRoundedImageView.class);
    target.tvBdName = Utils.findRequiredViewAsType(source, R.id.tv_bd_name, "field 'tvBdName'", TextView.class);
    target.tvBdMoney = Utils.findRequiredViewAsType(source, R.id.tv_bd_money, "field 'tvBdMoney'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingDetailsActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBd = null;
    target.tvBdName = null;
    target.tvBdMoney = null;
    target.mRecyclerView = null;
  }
}
