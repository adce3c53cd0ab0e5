/*
 * Ties HomeFragment's layout to its fields in one constructor pass and sends clicks from seven
 * views to the fragment's single onViewClicked method. Ten views become fragment fields, and four
 * of the clickable ones are bound for clicks only. The constructor keeps every clickable view in
 * its own field so that unbind can detach the listeners later. After unbind the target is null, so
 * this binding cannot be used again.
 */
package com.quavelio.quavelio.module.home;

import android.view.View;
import android.widget.ImageView;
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

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the bindings as already released.
   */
  public HomeFragment target;

  /**
   * These seven fields are the only route unbind has to the click-only views, since the fragment
   * holds no reference to them.
   */
  public View viewTvTemperature;

  public View viewLlSearchTitle;

  public View viewRlRed;

  public View viewIvScreening;

  public View viewIvRelease;

  public View viewTvLive;

  public View viewIvSearch;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Kept as a plain View, with no cast, so any view class in the layout is accepted for this id.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    // findRequiredView throws if the id is missing, quoting this description; castView throws
    // separately if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_temperature, "field 'tvTemperature' and method 'onViewClicked'");
    target.tvTemperature = Utils.castView(view, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    viewTvTemperature = view;
    // The anonymous listener captures the final target parameter and forwards the clicked view, so
    // one handler in the fragment serves every clickable view here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tvSearchTitle'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_search_title, "field 'llSearchTitle' and method 'onViewClicked'");
    target.llSearchTitle = Utils.castView(view, R.id.ll_search_title, "field 'llSearchTitle'", LinearLayout.class);
    viewLlSearchTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two containers and ivRedImg are bound as fields only and get no click handling.
    target.lldefHead = Utils.findRequiredViewAsType(source, R.id.ll_def_head, "field 'lldefHead'", LinearLayout.class);
    target.llHeadV2 = Utils.findRequiredViewAsType(source, R.id.ll_head_v2, "field 'llHeadV2'", LinearLayout.class);
    // rl_red is both stored on the fragment and clickable, so it appears in both halves of unbind.
    view = Utils.findRequiredView(source, R.id.rl_red, "field 'rlRed' and method 'onViewClicked'");
    target.rlRed = Utils.castView(view, R.id.rl_red, "field 'rlRed'", RelativeLayout.class);
    viewRlRed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRedImg = Utils.findRequiredViewAsType(source, R.id.iv_red_img, "field 'ivRedImg'", ImageView.class);
    // Unlike in HomeFragmentV3, iv_release and tv_live get no fragment fields here; like
    // iv_screening and iv_search, they exist only as click sources.
    view = Utils.findRequiredView(source, R.id.iv_screening, "method 'onViewClicked'");
    viewIvScreening = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_release, "method 'onViewClicked'");
    viewIvRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live, "method 'onViewClicked'");
    viewTvLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    HomeFragment target = this.target;
    // Throws on a repeated call rather than clearing fields twice, because the stored views below
    // would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops later code in the fragment from touching views that no
    // longer belong to a live layout.
    target.statusBarView = null;
    target.tvTemperature = null;
    target.tvSearchTitle = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.llSearchTitle = null;
    target.lldefHead = null;
    target.llHeadV2 = null;
    target.rlRed = null;
    target.ivRedImg = null;

    // Removing each listener drops the captured fragment reference held by the view, then the view
    // itself is released.
    viewTvTemperature.setOnClickListener(null);
    viewTvTemperature = null;
    viewLlSearchTitle.setOnClickListener(null);
    viewLlSearchTitle = null;
    viewRlRed.setOnClickListener(null);
    viewRlRed = null;
    viewIvScreening.setOnClickListener(null);
    viewIvScreening = null;
    viewIvRelease.setOnClickListener(null);
    viewIvRelease = null;
    viewTvLive.setOnClickListener(null);
    viewTvLive = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
