/*
 * Binds WebViewActivityV2's title images and content container to its fields and routes taps on
 * the right title image to onViewClicked. Each id is looked up under the given root and a missing
 * one throws. unbind nulls the fields and detaches the listener, and a second call throws
 * IllegalStateException.
 */
package com.quavelio.quavelio.module.webview.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class WebViewActivityV2_ViewBinding implements Unbinder {
  public WebViewActivityV2 activity;

  public View titleRightView;

  @UiThread
  public WebViewActivityV2_ViewBinding(WebViewActivityV2 activity) {
    // Uses the window's decor view as root, so the layout must already be set and must hold every
    // bound id.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivityV2_ViewBinding(WebViewActivityV2 activity, View source) {
    this.activity = activity;

    View view;
    activity.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    activity.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.layout_container = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layout_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivityV2 activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.ivTitleLeft = null;
    activity.ivTitleRight = null;
    activity.layout_container = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
