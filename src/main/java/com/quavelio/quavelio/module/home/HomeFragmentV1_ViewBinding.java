/*
 * Binds the home fragment's views: the constructor looks up each required view, casts it, stores
 * it in the target's field, and attaches a debouncing click listener that forwards to
 * onViewClicked. Clickable views are also kept in this object so unbind can detach their
 * listeners. unbind nulls the target's fields and these references and throws if bindings were
 * already cleared.
 */
package com.quavelio.quavelio.module.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragmentV1_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind sees null and throws.
   */
  public HomeFragmentV1 target;

  public View viewTvTemperature;

  public View viewLlSearchTitle;

  public View viewIvReleaseV1;

  public View viewTvLive;

  public View viewIvSearch;

  @UiThread
  public HomeFragmentV1_ViewBinding(final HomeFragmentV1 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    view = Utils.findRequiredView(source, R.id.tv_temperature, "field 'tvTemperature' and method 'onViewClicked'");
    target.tvTemperature = Utils.castView(view, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    viewTvTemperature = view;
    // Debouncing drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tvSearchTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_title, "field 'llSearchTitle' and method 'onViewClicked'");
    target.llSearchTitle = Utils.castView(view, R.id.ll_search_title, "field 'llSearchTitle'", LinearLayout.class);
    viewLlSearchTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_release_v1, "field 'ivReleaseV1' and method 'onViewClicked'");
    target.ivReleaseV1 = Utils.castView(view, R.id.iv_release_v1, "field 'ivReleaseV1'", ImageView.class);
    viewIvReleaseV1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The view with id tv_live is stored in the field named tvLice.
    view = Utils.findRequiredView(source, R.id.tv_live, "field 'tvLice' and method 'onViewClicked'");
    target.tvLice = Utils.castView(view, R.id.tv_live, "field 'tvLice'", TextView.class);
    viewTvLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The search icon has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    viewIvSearch = view;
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
    HomeFragmentV1 target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvTemperature = null;
    target.tvSearchTitle = null;
    target.llSearchTitle = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.ivReleaseV1 = null;
    target.tvLice = null;

    // Listeners are removed from the kept views so they stop calling the unbound fragment.
    viewTvTemperature.setOnClickListener(null);
    viewTvTemperature = null;
    viewLlSearchTitle.setOnClickListener(null);
    viewLlSearchTitle = null;
    viewIvReleaseV1.setOnClickListener(null);
    viewIvReleaseV1 = null;
    viewTvLive.setOnClickListener(null);
    viewTvLive = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
