/*
 * Connects a NearFriendActivity to its views. The title-bar right icon is looked up once, cast
 * into the activity's ImageView field and given a debounced click that calls onViewClicked. The
 * recycler view is fetched by id. unbind nulls the activity fields, detaches the click listener
 * and throws if the bindings were already cleared.
 */
package com.quavelio.quavelio.module.im.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class NearFriendActivity_ViewBinding implements Unbinder {
  public NearFriendActivity nearFriendActivity;

  public View ivTitleRight;

  @UiThread
  public NearFriendActivity_ViewBinding(NearFriendActivity nearFriendActivity) {
    this(nearFriendActivity, nearFriendActivity.getWindow().getDecorView());
  }

  @UiThread
  public NearFriendActivity_ViewBinding(final NearFriendActivity nearFriendActivity, View source) {
    this.nearFriendActivity = nearFriendActivity;
    View view;
    // One lookup serves both the field and the click handler, so the description names both for
    // the missing-view error.
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    nearFriendActivity.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    // The raw view is kept so unbind can remove its listener after the activity field is nulled.
    ivTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        nearFriendActivity.onViewClicked();
      }
    });
    nearFriendActivity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearFriendActivity target = nearFriendActivity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    nearFriendActivity = null;

    target.ivTitleRight = null;
    target.mRecyclerView = null;

    // Detaching the listener drops its reference to the activity, which the anonymous listener
    // holds.
    ivTitleRight.setOnClickListener(null);
    ivTitleRight = null;
  }
}
