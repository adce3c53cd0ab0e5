/*
 * Binds the RecyclerView field of LiveChangeDetailActivity and wires the top-up view's clicks to
 * its onClick method. unbind clears both the field and the click listener, and it may run only
 * once.
 */
package com.quavelio.quavelio.module.live.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;
import com.quavelio.quavelio.util.MyRecyclerView;

public class LiveChangeDetailActivity_ViewBinding implements Unbinder {
  public LiveChangeDetailActivity activity;

  /**
   * Held so unbind can detach the click listener from the same view.
   */
  public View topUpView;

  @UiThread
  public LiveChangeDetailActivity_ViewBinding(LiveChangeDetailActivity activity) {
    // Lookups start from the window's decor view when no root view is given.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public LiveChangeDetailActivity_ViewBinding(LiveChangeDetailActivity activity, View source) {
    this.activity = activity;

    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", MyRecyclerView.class);
    View view;
    // The top-up view is required; a missing ID fails the binding instead of leaving it unbound.
    view = Utils.findRequiredView(source, R.id.tv_top_up, "method 'onClick'");
    topUpView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so rapid
    // taps do not call onClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveChangeDetailActivity target = activity;
    if (target == null) {
      // Calling unbind twice throws, because the activity reference is already null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    target.mRecyclerView = null;


    // Detaching the listener stops the view from holding a reference back to the activity after
    // unbinding.
    topUpView.setOnClickListener(null);
    topUpView = null;
  }
}
