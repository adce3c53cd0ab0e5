/*
 * Binds the RecyclerView field of LiveChangeDetailActivityV2 to its view by ID when constructed,
 * and clears it in unbind.
 */
package com.quavelio.quavelio.module.live.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;
import com.quavelio.quavelio.util.MyRecyclerView;

public class LiveChangeDetailActivityV2_ViewBinding implements Unbinder {
  public LiveChangeDetailActivityV2 activity;


  @UiThread
  public LiveChangeDetailActivityV2_ViewBinding(LiveChangeDetailActivityV2 activity) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public LiveChangeDetailActivityV2_ViewBinding(LiveChangeDetailActivityV2 activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType fails if the mRecyclerView ID is missing or is not a MyRecyclerView.
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", MyRecyclerView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    LiveChangeDetailActivityV2 target = activity;
    // A second unbind throws, because the first one cleared the activity reference.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    target.mRecyclerView = null;

  }
}
