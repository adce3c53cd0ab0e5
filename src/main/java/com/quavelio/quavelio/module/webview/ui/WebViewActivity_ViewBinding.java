/*
 * Binds WebViewActivity's title views, content container and banner container to its fields, and
 * routes taps on the right title image to onViewClicked through a debouncing listener. Binding
 * looks up each id under the given root and throws if any is missing. unbind nulls every bound
 * field, detaches the listener, and throws IllegalStateException if called a second time.
 */
package com.quavelio.quavelio.module.webview.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  public WebViewActivity activity;

  public View titleRightView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity activity) {
    // With the decor view as root, the activity's layout must already be set when this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity activity, View source) {
    this.activity = activity;

    View view;
    activity.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    activity.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    // Kept so unbind can still remove the listener after the activity fields are cleared.
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.layout_container = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layout_container'", LinearLayout.class);
    activity.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // Typed only as ViewGroup, so any container kind in the layout fits.
    activity.bannerContainer_web = Utils.findRequiredViewAsType(source, R.id.bannerContainer_web, "field 'bannerContainer_web'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.ivTitleLeft = null;
    activity.ivTitleRight = null;
    activity.layout_container = null;
    activity.tvTitleCenter = null;
    activity.bannerContainer_web = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
