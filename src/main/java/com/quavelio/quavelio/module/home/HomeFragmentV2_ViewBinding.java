/*
 * Binds a HomeFragmentV2's view fields to views found in an inflated layout, and routes clicks on
 * six of those views to the fragment's onViewClicked. The constructor does every lookup and
 * listener registration in one pass. It keeps the clickable views in its own fields, because three
 * of them have no matching fragment field. unbind may run only once; it nulls the fragment's
 * fields and detaches every listener.
 */
package com.quavelio.quavelio.module.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragmentV2_ViewBinding implements Unbinder {
  public HomeFragmentV2 target;

  /**
   * Stored so unbind can remove the click listener; the same view also lives in
   * target.tvTemperature.
   */
  public View viewTemperature;

  public View viewSearchTitle;

  public View viewRelease;

  /**
   * No fragment field refers to the search, live or release-v2 views, so these fields are the only
   * handle unbind has to clear their listeners.
   */
  public View viewSearch;

  public View viewLive;

  public View viewReleaseV2;

  @UiThread
  public HomeFragmentV2_ViewBinding(final HomeFragmentV2 target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the text names the field in that error.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    view = Utils.findRequiredView(source, R.id.tv_temperature, "field 'tvTemperature' and method 'onViewClicked'");
    // Throws if the found view is not a TextView, so a layout change that swaps the widget type
    // fails here rather than later.
    target.tvTemperature = Utils.castView(view, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    viewTemperature = view;
    // Debouncing drops rapid repeat taps, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call this same method, so the fragment must tell the sources apart by
        // the id of v.
        target.onViewClicked(v);
      }
    });
    target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tvSearchTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_title, "field 'llSearchTitle' and method 'onViewClicked'");
    target.llSearchTitle = Utils.castView(view, R.id.ll_search_title, "field 'llSearchTitle'", LinearLayout.class);
    viewSearchTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_release, "field 'rlRelease' and method 'onViewClicked'");
    target.rlRelease = Utils.castView(view, R.id.rl_release, "field 'rlRelease'", RelativeLayout.class);
    viewRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lldefHead = Utils.findRequiredViewAsType(source, R.id.ll_def_head, "field 'lldefHead'", LinearLayout.class);
    target.llHeadV2 = Utils.findRequiredViewAsType(source, R.id.ll_head_v2, "field 'llHeadV2'", LinearLayout.class);
    // Found only to attach the click handler; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live, "method 'onViewClicked'");
    viewLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_release_v2, "method 'onViewClicked'");
    viewReleaseV2 = view;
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
    // Works on a local copy so this.target can be nulled first; a second unbind sees null and
    // throws instead of clearing twice.
    HomeFragmentV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvTemperature = null;
    target.tvSearchTitle = null;
    target.llSearchTitle = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.rlRelease = null;
    target.lldefHead = null;
    target.llHeadV2 = null;

    // Each anonymous listener captures the fragment, so clearing them stops the views from holding
    // it after unbind.
    viewTemperature.setOnClickListener(null);
    viewTemperature = null;
    viewSearchTitle.setOnClickListener(null);
    viewSearchTitle = null;
    viewRelease.setOnClickListener(null);
    viewRelease = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewLive.setOnClickListener(null);
    viewLive = null;
    viewReleaseV2.setOnClickListener(null);
    viewReleaseV2 = null;
  }
}
