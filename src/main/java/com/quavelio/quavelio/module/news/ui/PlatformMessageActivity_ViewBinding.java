/*
 * Connects PlatformMessageActivity's title icon, list, into-platform text and refresh layout to
 * its fields, and sends taps on the icon and the text to onViewClicked. Each view is looked up
 * under the source root, and a missing id fails at construction. The two clickable views are also
 * kept here so unbind can take their listeners off after clearing the activity's fields.
 */
package com.quavelio.quavelio.module.news.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class PlatformMessageActivity_ViewBinding implements Unbinder {
  public PlatformMessageActivity target;

  public View viewTitleRight;

  public View viewIntoPlatform;

  @UiThread
  public PlatformMessageActivity_ViewBinding(PlatformMessageActivity target) {
    // Without a root argument, the lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformMessageActivity_ViewBinding(final PlatformMessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    viewTitleRight = view;
    // The listener is debounced, so taps that arrive before it re-arms are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_into_platform, "field 'tvIntoPlatform' and method 'onViewClicked'");
    target.tvIntoPlatform = Utils.castView(view, R.id.tv_into_platform, "field 'tvIntoPlatform'", TextView.class);
    viewIntoPlatform = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformMessageActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleRight = null;
    target.mRecyclerView = null;
    target.tvIntoPlatform = null;
    target.mNestedRefreshLayout = null;

    // Removing the listeners stops these views from calling into the activity after it is
    // released.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewIntoPlatform.setOnClickListener(null);
    viewIntoPlatform = null;
  }
}
