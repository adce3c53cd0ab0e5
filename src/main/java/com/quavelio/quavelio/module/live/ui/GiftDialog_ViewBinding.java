/*
 * Binds GiftDialog's indicator, pager and balance views from the inflated layout and sends taps on
 * the change-details row, top-up button and close icon to GiftDialog.onClick. The constructor must
 * run after inflation, since every lookup is required and throws when its id is absent. unbind
 * reverses the bindings and may run only once.
 */
package com.quavelio.quavelio.module.live.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GiftDialog_ViewBinding implements Unbinder {
  public GiftDialog target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  public View viewChangeDetails;

  public View viewTopUp;

  public View viewClose;

  @UiThread
  public GiftDialog_ViewBinding(GiftDialog target, View source) {
    this.target = target;

    View view;
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_details, "method 'onClick'");
    viewChangeDetails = view;
    // DebouncingOnClickListener drops a tap that arrives before it re-enables clicks, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_up, "method 'onClick'");
    viewTopUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftDialog target = this.target;
    // Clearing target first marks the binding as spent, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
    target.tvBalance = null;

    viewChangeDetails.setOnClickListener(null);
    viewChangeDetails = null;
    viewTopUp.setOnClickListener(null);
    viewTopUp = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
