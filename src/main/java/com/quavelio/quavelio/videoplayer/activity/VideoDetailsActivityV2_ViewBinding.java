/*
 * Connects a VideoDetailsActivityV2 to its view tree. Each required id is resolved under the
 * source view and cast into the activity's fields. Eight views get debounced click listeners, and
 * each listener forwards the clicked view to the single onViewClicked(View). Five of those
 * clickable views are also stored as activity fields, while the other three are held only by this
 * object. unbind clears the activity fields, then detaches all eight listeners, and it throws if
 * called a second time.
 */
package com.quavelio.quavelio.videoplayer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czp.library.ArcProgress;
import com.quavelio.quavelio.R;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class VideoDetailsActivityV2_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind so a repeat call can be detected.
   */
  public VideoDetailsActivityV2 target;

  /**
   * Each of the eight View fields here remembers one clickable view so unbind can remove its
   * listener, whether or not the activity also keeps that view.
   */
  public View lookCommentsView;

  public View inputCommentsView;

  public View tvPView;

  public View closeLookCommentsView;

  public View rewardView;

  public View titleLeftView;

  public View closeCommentsView;

  public View tvSsssView;

  @UiThread
  public VideoDetailsActivityV2_ViewBinding(VideoDetailsActivityV2 target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailsActivityV2_ViewBinding(final VideoDetailsActivityV2 target, View source) {
    this.target = target;

    View view;
    target.rl_video_details = Utils.findRequiredViewAsType(source, R.id.rl_video_details, "field 'rl_video_details'", RelativeLayout.class);
    target.llempty = Utils.findRequiredViewAsType(source, R.id.ll_video_empty, "field 'llempty'", LinearLayout.class);
    // A view that is both a field and a click source is looked up once and then cast, so the
    // activity field and the listener refer to the same object.
    view = Utils.findRequiredView(source, R.id.ll_l_c_in_c, "field 'llLookComments' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout and fails with this description if the
    // layout declares a different type.
    target.llLookComments = Utils.castView(view, R.id.ll_l_c_in_c, "field 'llLookComments'", LinearLayout.class);
    lookCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same handler, and the passed view is the only thing that
        // tells the click sources apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_input_comments, "field 'llInputComments' and method 'onViewClicked'");
    target.llInputComments = Utils.castView(view, R.id.ll_input_comments, "field 'llInputComments'", LinearLayout.class);
    inputCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click binding are found and cast in one call.
    target.vpRvPingNun = Utils.findRequiredViewAsType(source, R.id.vp_rv_pingnun, "field 'vpRvPingNun'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.vp_tv_p, "field 'tvTvP' and method 'onViewClicked'");
    target.tvTvP = Utils.castView(view, R.id.vp_tv_p, "field 'tvTvP'", TextView.class);
    tvPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCommentsNummber = Utils.findRequiredViewAsType(source, R.id.tv_comments_number, "field 'tvCommentsNummber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_look_comments, "field 'ivCloseLookComments' and method 'onViewClicked'");
    target.ivCloseLookComments = Utils.castView(view, R.id.iv_close_look_comments, "field 'ivCloseLookComments'", ImageView.class);
    closeLookCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_reward, "field 'rlReward' and method 'onViewClicked'");
    target.rlReward = Utils.castView(view, R.id.rl_reward, "field 'rlReward'", RelativeLayout.class);
    rewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.arcProgress = Utils.findRequiredViewAsType(source, R.id.myProgress, "field 'arcProgress'", ArcProgress.class);
    // Bound only for its click; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_title_lefts, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_clos_comments, "method 'onViewClicked'");
    closeCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ssss, "method 'onViewClicked'");
    tvSsssView = view;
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
    VideoDetailsActivityV2 target = this.target;
    // Reading and then clearing this.target makes a second unbind throw rather than repeat the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the activity stop referencing views of a tree it no longer uses.
    target.rl_video_details = null;
    target.llempty = null;
    target.llLookComments = null;
    target.llInputComments = null;
    target.vpRvPingNun = null;
    target.tvTvP = null;
    target.tvCommentsNummber = null;
    target.ivCloseLookComments = null;
    target.mNestedRefreshLayout = null;
    target.rlReward = null;
    target.arcProgress = null;

    // Detaching each listener releases the activity reference that its callback captured through
    // target.
    lookCommentsView.setOnClickListener(null);
    lookCommentsView = null;
    inputCommentsView.setOnClickListener(null);
    inputCommentsView = null;
    tvPView.setOnClickListener(null);
    tvPView = null;
    closeLookCommentsView.setOnClickListener(null);
    closeLookCommentsView = null;
    rewardView.setOnClickListener(null);
    rewardView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    closeCommentsView.setOnClickListener(null);
    closeCommentsView = null;
    tvSsssView.setOnClickListener(null);
    tvSsssView = null;
  }
}
