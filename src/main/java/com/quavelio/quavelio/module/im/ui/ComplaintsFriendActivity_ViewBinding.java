/*
 * Fills ComplaintsFriendActivity's title icon and list fields from its view tree and clears them
 * in unbind. No click listeners are attached, so unbinding only nulls fields.
 */
package com.quavelio.quavelio.module.im.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class ComplaintsFriendActivity_ViewBinding implements Unbinder {
  public ComplaintsFriendActivity target;

  @UiThread
  public ComplaintsFriendActivity_ViewBinding(ComplaintsFriendActivity target) {
    // Searches the decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintsFriendActivity_ViewBinding(ComplaintsFriendActivity target, View source) {
    this.target = target;

    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintsFriendActivity target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleLeft = null;
    target.mRecyclerView = null;
  }
}
