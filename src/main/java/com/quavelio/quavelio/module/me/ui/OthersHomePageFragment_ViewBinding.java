/*
 * Binds OthersHomePageFragment's view fields to views under a root view passed in by the caller,
 * and sends clicks from six views to the fragment's onViewClicked. Three of those clickable views
 * also fill fragment fields. The other three (fans, following and watch-live) are kept only in
 * this class, so their listeners can be removed later. The constructor attaches everything, and
 * unbind, allowed only once, nulls the fragment fields and then detaches the listeners.
 */
package com.quavelio.quavelio.module.me.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;

import me.winds.widget.autolayout.BaseLinearLayout;
import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OthersHomePageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind clears it first, so a repeat call fails.
   */
  public OthersHomePageFragment target;

  /**
   * Stored clickable views outlive the fragment fields that unbind nulls, so their listeners can
   * still be removed afterwards.
   */
  public View viewBasellFocusOn;

  public View viewTvUserHomeFocused;

  public View viewTvUserHomeEditor;

  public View viewLlFans;

  public View viewLlFocusOn;

  public View viewRlLookLive;

  @UiThread
  public OthersHomePageFragment_ViewBinding(final OthersHomePageFragment target, View source) {
    this.target = target;

    View view;
    // Views without clicks are looked up and cast in one step; a missing id or the wrong type
    // throws and names the field.
    target.ivUserHomeHead = Utils.findRequiredViewAsType(source, R.id.iv_user_home_head, "field 'ivUserHomeHead'", SelectableRoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.basell_focus_on, "field 'basellFocusOn' and method 'onViewClicked'");
    target.basellFocusOn = Utils.castView(view, R.id.basell_focus_on, "field 'basellFocusOn'", BaseLinearLayout.class);
    viewBasellFocusOn = view;
    // The debounced listener collapses rapid repeat taps before forwarding to onViewClicked, which
    // decides what to do by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_home_focused, "field 'tvUserHomeFocused' and method 'onViewClicked'");
    target.tvUserHomeFocused = Utils.castView(view, R.id.tv_user_home_focused, "field 'tvUserHomeFocused'", TextView.class);
    viewTvUserHomeFocused = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_home_editor, "field 'tvUserHomeEditor' and method 'onViewClicked'");
    target.tvUserHomeEditor = Utils.castView(view, R.id.tv_user_home_editor, "field 'tvUserHomeEditor'", TextView.class);
    viewTvUserHomeEditor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These plain display views have no listener, so no stored view is kept for them.
    target.tvUserHomeHaveBeenAdded = Utils.findRequiredViewAsType(source, R.id.tv_user_home_have_been_added, "field 'tvUserHomeHaveBeenAdded'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvWorks = Utils.findRequiredViewAsType(source, R.id.tv_works, "field 'tvWorks'", TextView.class);
    target.tvWonPraise = Utils.findRequiredViewAsType(source, R.id.tv_won_praise, "field 'tvWonPraise'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvFocusOn = Utils.findRequiredViewAsType(source, R.id.tv_focus_on, "field 'tvFocusOn'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
    target.llLives = Utils.findRequiredViewAsType(source, R.id.ll_live_s, "field 'llLives'", LinearLayout.class);
    // No fragment field exists for this view; it is bound only for its click, and the description
    // says so.
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onViewClicked'");
    viewLlFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_focus_on, "method 'onViewClicked'");
    viewLlFocusOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_look_live, "method 'onViewClicked'");
    viewRlLookLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OthersHomePageFragment target = this.target;
    // Reaching here twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are released first; the stored views below still hold the listeners.
    target.ivUserHomeHead = null;
    target.basellFocusOn = null;
    target.tvUserHomeFocused = null;
    target.tvUserHomeEditor = null;
    target.tvUserHomeHaveBeenAdded = null;
    target.tvUserName = null;
    target.tvWorks = null;
    target.tvWonPraise = null;
    target.tvFans = null;
    target.tvFocusOn = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.llLives = null;

    // Each listener is cleared before its view is dropped, so no view keeps a path back to the
    // released fragment.
    viewBasellFocusOn.setOnClickListener(null);
    viewBasellFocusOn = null;
    viewTvUserHomeFocused.setOnClickListener(null);
    viewTvUserHomeFocused = null;
    viewTvUserHomeEditor.setOnClickListener(null);
    viewTvUserHomeEditor = null;
    viewLlFans.setOnClickListener(null);
    viewLlFans = null;
    viewLlFocusOn.setOnClickListener(null);
    viewLlFocusOn = null;
    viewRlLookLive.setOnClickListener(null);
    viewRlLookLive = null;
  }
}
