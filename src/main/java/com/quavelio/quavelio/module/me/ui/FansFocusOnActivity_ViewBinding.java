/*
 * Looks up the tab indicator and the view pager of a FansFocusOnActivity under a root view and
 * assigns them to its fields. unbind nulls both fields and may be called only once. There are no
 * click bindings here, so no listeners need clearing.
 */
package com.quavelio.quavelio.module.me.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FansFocusOnActivity_ViewBinding implements Unbinder {
  public FansFocusOnActivity target;

  @UiThread
  public FansFocusOnActivity_ViewBinding(FansFocusOnActivity target) {
    // The decor view serves as the search root, so this needs the content view to be already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansFocusOnActivity_ViewBinding(FansFocusOnActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansFocusOnActivity target = this.target;
    // A repeated unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
  }
}
