/*
 * Wires views of a HeadlinesFragment layout into the fragment's fields and routes clicks on two of
 * them to its onViewClicked method. The constructor looks up each view by id under the given root
 * and assigns the typed view to the fragment. It also attaches debounced click listeners that drop
 * rapid repeat taps. unbind reverses this and may run only once.
 */
package com.quavelio.quavelio.module.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HeadlinesFragment_ViewBinding implements Unbinder {
  public HeadlinesFragment target;

  /**
   * Kept so that unbind can detach the click listener from the rl_red view.
   */
  public View rlRedView;

  public View ivScreeningView;

  @UiThread
  public HeadlinesFragment_ViewBinding(final HeadlinesFragment target, View source) {
    this.target = target;

    View view;
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
    // rl_red is both a field and a click target, so it is fetched once and then cast, not looked
    // up again as a typed view.
    view = Utils.findRequiredView(source, R.id.rl_red, "field 'rlRed' and method 'onViewClicked'");
    target.rlRed = Utils.castView(view, R.id.rl_red, "field 'rlRed'", RelativeLayout.class);
    rlRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivRedImg = Utils.findRequiredViewAsType(source, R.id.iv_red_img, "field 'ivRedImg'", ImageView.class);
    // iv_screening has no field on the fragment; only its click is bound, and the view is kept in
    // ivScreeningView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_screening, "method 'onViewClicked'");
    ivScreeningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadlinesFragment target = this.target;
    // target is cleared by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
    target.rlRed = null;
    target.ivRedImg = null;

    rlRedView.setOnClickListener(null);
    rlRedView = null;
    ivScreeningView.setOnClickListener(null);
    ivScreeningView = null;
  }
}
