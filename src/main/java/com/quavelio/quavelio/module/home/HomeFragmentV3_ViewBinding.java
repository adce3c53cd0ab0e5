/*
 * Connects HomeFragmentV3 to its layout through ButterKnife: the constructor looks up each
 * required view under source, stores it in a fragment field, and attaches click handlers that all
 * call the fragment's onViewClicked. Each clickable view is also kept here so that unbind can
 * remove its listener. unbind may run once only; it clears the fragment's view fields, detaches
 * every listener and drops the stored views.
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

public class HomeFragmentV3_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public HomeFragmentV3 target;

  /**
   * Clickable views are held here, not read back from the fragment, because iv_search has no
   * fragment field and its listener must still be removed.
   */
  public View viewTvTemperature;

  public View viewLlSearchTitle;

  public View viewIvRelease;

  public View viewTvLive;

  public View viewIvSearch;

  @UiThread
  public HomeFragmentV3_ViewBinding(final HomeFragmentV3 target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException carrying this description; castView then checks
    // the class separately, so the error names the field that failed.
    view = Utils.findRequiredView(source, R.id.tv_temperature, "field 'tvTemperature' and method 'onViewClicked'");
    target.tvTemperature = Utils.castView(view, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    viewTvTemperature = view;
    // Every listener forwards to the same onViewClicked, so the fragment tells the sources apart
    // by the View it receives; the debouncing base drops a quick repeat click.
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
    view = Utils.findRequiredView(source, R.id.iv_release, "field 'ivRelease' and method 'onViewClicked'");
    target.ivRelease = Utils.castView(view, R.id.iv_release, "field 'ivRelease'", ImageView.class);
    viewIvRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live, "field 'tvLive' and method 'onViewClicked'");
    target.tvLive = Utils.castView(view, R.id.tv_live, "field 'tvLive'", TextView.class);
    viewTvLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for its click only; no fragment field receives this view.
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
    HomeFragmentV3 target = this.target;
    // Without this guard a second call would reach the already-null view fields below and fail
    // with a NullPointerException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTemperature = null;
    target.tvSearchTitle = null;
    target.llSearchTitle = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.ivRelease = null;
    target.tvLive = null;

    // Each listener captures the fragment, so clearing it breaks the view-to-fragment link even if
    // the views outlive the fragment.
    viewTvTemperature.setOnClickListener(null);
    viewTvTemperature = null;
    viewLlSearchTitle.setOnClickListener(null);
    viewLlSearchTitle = null;
    viewIvRelease.setOnClickListener(null);
    viewIvRelease = null;
    viewTvLive.setOnClickListener(null);
    viewTvLive = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
