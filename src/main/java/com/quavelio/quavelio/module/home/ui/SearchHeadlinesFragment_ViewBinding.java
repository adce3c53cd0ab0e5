/*
 * Binds `SearchHeadlinesFragment`'s two views: the constructor finds them by id in the inflated
 * layout and assigns them to its fields, and `unbind` clears them.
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

public class SearchHeadlinesFragment_ViewBinding implements Unbinder {
  public SearchHeadlinesFragment fragment;

  @UiThread
  public SearchHeadlinesFragment_ViewBinding(SearchHeadlinesFragment fragment, View source) {
    this.fragment = fragment;
    // Required fields
    fragment.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    fragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHeadlinesFragment fragment = this.fragment;
    // A second `unbind` throws, because the first one nulls the stored fragment.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Views
    fragment.mIndicator = null;
    fragment.mViewPager = null;
  }
}
