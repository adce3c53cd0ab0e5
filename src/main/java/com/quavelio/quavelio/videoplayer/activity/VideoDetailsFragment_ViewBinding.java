/*
 * Connects a VideoDetailsFragment to a view tree passed in by the caller. Required views are found
 * under source and written into the fragment's fields. Eight views receive debounced click
 * listeners, and each one passes the clicked view to onViewClicked(View). Four clickable views are
 * also fragment fields; the login, close-look, close-comments and tsdfsdfdfsdf views are held only
 * by this object. unbind nulls the fragment's fields, then detaches all eight listeners, and
 * throws if called again.
 */
package com.quavelio.quavelio.videoplayer.activity;

import android.view.View;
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

public class VideoDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and a later unbind throws because of that.
   */
  public VideoDetailsFragment target;

  /**
   * These eight View fields keep the clickable views reachable so unbind can clear each listener,
   * including the views the fragment does not store.
   */
  public View noLoginView;

  public View lookCommentsView;

  public View inputCommentsView;

  public View rewardProView;

  public View loginView;

  public View closeLookCommentsView;

  public View closeCommentsView;

  public View tsdfsdfdfsdfView;

  @UiThread
  public VideoDetailsFragment_ViewBinding(final VideoDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.llempty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llempty'", LinearLayout.class);
    target.rv_video_detail = Utils.findRequiredViewAsType(source, R.id.rv_video_detail_frag, "field 'rv_video_detail'", RecyclerView.class);
    // Looked up once and then cast, so the fragment field and the listener share one view object.
    view = Utils.findRequiredView(source, R.id.vp_ll_no_login, "field 'vpLLnoLogin' and method 'onViewClicked'");
    target.vpLLnoLogin = Utils.castView(view, R.id.vp_ll_no_login, "field 'vpLLnoLogin'", LinearLayout.class);
    noLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each listener forwards the clicked view, which is all the shared handler has to tell the
        // eight sources apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_l_c_in_c, "field 'llLookComments' and method 'onViewClicked'");
    target.llLookComments = Utils.castView(view, R.id.ll_l_c_in_c, "field 'llLookComments'", LinearLayout.class);
    lookCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    // Views with no click binding are found and type-checked in a single call.
    target.vpRvPingNun = Utils.findRequiredViewAsType(source, R.id.vp_rv_pingnun, "field 'vpRvPingNun'", RecyclerView.class);
    target.rlFvd = Utils.findRequiredViewAsType(source, R.id.rl_fvd, "field 'rlFvd'", RelativeLayout.class);
    target.tvCommentsNummber = Utils.findRequiredViewAsType(source, R.id.tv_comments_number, "field 'tvCommentsNummber'", TextView.class);
    target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_reward_pro, "field 'rlRewardPro' and method 'onViewClicked'");
    target.rlRewardPro = Utils.castView(view, R.id.rl_reward_pro, "field 'rlRewardPro'", RelativeLayout.class);
    rewardProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.arcProgress = Utils.findRequiredViewAsType(source, R.id.myProgress, "field 'arcProgress'", ArcProgress.class);
    // Bound for its click only; no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.vp_tv_login, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This id is wired only for clicks here and is not copied into a fragment field.
    view = Utils.findRequiredView(source, R.id.iv_close_look_comments, "method 'onViewClicked'");
    closeLookCommentsView = view;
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
    view = Utils.findRequiredView(source, R.id.tsdfsdfdfsdf, "method 'onViewClicked'");
    tsdfsdfdfsdfView = view;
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
    VideoDetailsFragment target = this.target;
    // Clearing this.target before any other work is what makes a second call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from referencing views of a tree it no longer uses.
    target.llempty = null;
    target.rv_video_detail = null;
    target.vpLLnoLogin = null;
    target.llLookComments = null;
    target.llInputComments = null;
    target.vpRvPingNun = null;
    target.rlFvd = null;
    target.tvCommentsNummber = null;
    target.mNestedRefreshLayout = null;
    target.rlRewardPro = null;
    target.arcProgress = null;

    // Removing each listener drops the fragment reference that its callback captured through
    // target.
    noLoginView.setOnClickListener(null);
    noLoginView = null;
    lookCommentsView.setOnClickListener(null);
    lookCommentsView = null;
    inputCommentsView.setOnClickListener(null);
    inputCommentsView = null;
    rewardProView.setOnClickListener(null);
    rewardProView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    closeLookCommentsView.setOnClickListener(null);
    closeLookCommentsView = null;
    closeCommentsView.setOnClickListener(null);
    closeCommentsView = null;
    tsdfsdfdfsdfView.setOnClickListener(null);
    tsdfsdfdfsdfView = null;
  }
}
