/*
 * Attaches LookLiveActivity's view fields and click handling to its layout in the same ButterKnife
 * style. Each required id is looked up and cast into an activity field, and four views get
 * debouncing listeners that forward to target.onClick. unbind clears the fields and listeners
 * once; a second call throws.
 */
package com.quavelio.quavelio.module.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czp.library.ArcProgress;
import com.quavelio.quavelio.R;

import me.winds.widget.autolayout.AutoFrameLayout;
import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class LookLiveActivity_ViewBinding implements Unbinder {
  public LookLiveActivity target;

  /**
   * Untyped views kept only so unbind can remove their click listeners; llCloseRightView and
   * tvSsssView have no matching activity field.
   */
  public View recyclerViewClickView;

  public View rlRewardProView;

  public View llCloseRightView;

  public View tvSsssView;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the window are found.
   */
  @UiThread
  public LookLiveActivity_ViewBinding(LookLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookLiveActivity_ViewBinding(final LookLiveActivity target, View source) {
    this.target = target;

    View view;
    target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
    target.rlLookLive = Utils.findRequiredViewAsType(source, R.id.rl_look_live, "field 'rlLookLive'", DrawerLayout.class);
    // The listener is set on the RecyclerView object itself, not on any row. It forwards clicks
    // delivered to that view to the same onClick as the other targets.
    view = Utils.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView' and method 'onClick'");
    target.mRecyclerView = Utils.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    recyclerViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.flLookLive = Utils.findRequiredViewAsType(source, R.id.fl_look_live, "field 'flLookLive'", AutoFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_reward_pro_live, "field 'rlRewardPro' and method 'onClick'");
    target.rlRewardPro = Utils.castView(view, R.id.rl_reward_pro_live, "field 'rlRewardPro'", RelativeLayout.class);
    rlRewardProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.arcProgress = Utils.findRequiredViewAsType(source, R.id.myProgress_live, "field 'arcProgress'", ArcProgress.class);
    // Bound for clicks only: the description names just the method, and no activity field receives
    // this view.
    view = Utils.findRequiredView(source, R.id.ll_close_rlght, "method 'onClick'");
    llCloseRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ssss, "method 'onClick'");
    tvSsssView = view;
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
    LookLiveActivity target = this.target;
    // A null target marks a finished unbind; throwing stops a repeat call from dereferencing
    // listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNestedRefreshLayout = null;
    target.rlLookLive = null;
    target.mRecyclerView = null;
    target.llRight = null;
    target.flLookLive = null;
    target.rlRewardPro = null;
    target.arcProgress = null;

    // The anonymous listeners captured the activity, so removing them releases the views'
    // reference to it before the View fields are dropped.
    recyclerViewClickView.setOnClickListener(null);
    recyclerViewClickView = null;
    rlRewardProView.setOnClickListener(null);
    rlRewardProView = null;
    llCloseRightView.setOnClickListener(null);
    llCloseRightView = null;
    tvSsssView.setOnClickListener(null);
    tvSsssView = null;
  }
}
