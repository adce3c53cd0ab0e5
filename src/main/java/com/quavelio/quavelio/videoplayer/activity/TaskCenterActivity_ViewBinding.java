/*
 * Connects a TaskCenterActivity to its view tree. The constructor finds each required view by id,
 * stores it in the activity's fields, and attaches a debounced click listener to the back-arrow
 * view that calls the activity's no-argument onViewClicked(). unbind undoes all of this exactly
 * once.
 */
package com.quavelio.quavelio.videoplayer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;

public class TaskCenterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null; that null is how a second unbind is detected.
   */
  public TaskCenterActivity target;

  /**
   * Kept here because the clickable view has no field on the activity, and unbind needs it to
   * remove the listener.
   */
  public View titleLeftView;

  @UiThread
  public TaskCenterActivity_ViewBinding(TaskCenterActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCenterActivity_ViewBinding(final TaskCenterActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.vp_status_bar_viewss, "field 'statusBarView'");
    target.vpTaskImg = Utils.findRequiredViewAsType(source, R.id.vp_task_img, "field 'vpTaskImg'", SelectableRoundedImageView.class);
    target.vpTvTaskName = Utils.findRequiredViewAsType(source, R.id.vp_tv_task_name, "field 'vpTvTaskName'", TextView.class);
    target.vpTvTaskReward = Utils.findRequiredViewAsType(source, R.id.vp_tv_task_reward, "field 'vpTvTaskReward'", TextView.class);
    target.vpTaskMRecyclerView = Utils.findRequiredViewAsType(source, R.id.vp_task_mRecyclerView, "field 'vpTaskMRecyclerView'", RecyclerView.class);
    target.tvDailyTask = Utils.findRequiredViewAsType(source, R.id.tv_daily_task, "field 'tvDailyTask'", TextView.class);
    target.vpTaskRecyclerview = Utils.findRequiredViewAsType(source, R.id.vp_task_recyclerview, "field 'vpTaskRecyclerview'", RecyclerView.class);
    target.vpIvTc = Utils.findRequiredViewAsType(source, R.id.vp_iv_tc, "field 'vpIvTc'", ImageView.class);
    target.vpTaskLiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.vp_task_live_mRecyclerView, "field 'vpTaskLiveRecyclerView'", RecyclerView.class);
    target.llLookVideo = Utils.findRequiredViewAsType(source, R.id.ll_look_video, "field 'llLookVideo'", LinearLayout.class);
    target.llLookLive = Utils.findRequiredViewAsType(source, R.id.ll_look_live, "field 'llLookLive'", LinearLayout.class);
    // The description string is only used in the error raised when this id is absent from the
    // source tree.
    view = Utils.findRequiredView(source, R.id.iv_title_lefts, "method 'onViewClicked'");
    titleLeftView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCenterActivity target = this.target;
    // Reading and then clearing this.target makes a repeated unbind throw instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.vpTaskImg = null;
    target.vpTvTaskName = null;
    target.vpTvTaskReward = null;
    target.vpTaskMRecyclerView = null;
    target.tvDailyTask = null;
    target.vpTaskRecyclerview = null;
    target.vpIvTc = null;
    target.vpTaskLiveRecyclerView = null;
    target.llLookVideo = null;
    target.llLookLive = null;

    // Detaching the listener drops the view's reference to the activity held by the click
    // callback.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
