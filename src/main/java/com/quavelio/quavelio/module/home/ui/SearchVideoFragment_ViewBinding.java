/*
 * Connects SearchVideoFragment's MagicIndicator and SolveViewPager fields to views in its layout,
 * and clears them on unbind. mViewPager is bound to the id s_view_pager, not to an id of the same
 * name.
 */
package com.quavelio.quavelio.module.home.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchVideoFragment_ViewBinding implements Unbinder {
  public SearchVideoFragment fragment;

  @UiThread
  public SearchVideoFragment_ViewBinding(SearchVideoFragment fragment, View source) {
    this.fragment = fragment;
    // Each lookup throws if the id is missing or the view has the wrong type.
    fragment.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    fragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchVideoFragment fragment = this.fragment;
    // The fragment reference is cleared by the first unbind, so any later unbind throws here.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.mIndicator = null;
    fragment.mViewPager = null;
  }
}
