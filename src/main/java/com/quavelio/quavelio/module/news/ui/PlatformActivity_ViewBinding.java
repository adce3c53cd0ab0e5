/*
 * Binds PlatformActivity's annotated views and click handlers against a root view and clears them
 * again on unbind. Each required lookup fails with the quoted field or method description when an
 * id is missing or has the wrong type. The three clickable views are kept so unbind can detach
 * their listeners. Each listener forwards the clicked view to the activity's onViewClicked, which
 * switches on its id.
 */
package com.quavelio.quavelio.module.news.ui;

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

import com.quavelio.quavelio.R;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class PlatformActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  public PlatformActivity target;

  /**
   * Held only so unbind can remove their click listeners.
   */
  public View viewAddFocused;
  public View viewFocused;
  public View viewEnter;

  @UiThread
  public PlatformActivity_ViewBinding(PlatformActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformActivity_ViewBinding(final PlatformActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_add_focused, "field 'llAddFocused' and method 'onViewClicked'");
    target.llAddFocused = Utils.castView(view, R.id.ll_add_focused, "field 'llAddFocused'", LinearLayout.class);
    viewAddFocused = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_focused, "field 'tvFocused' and method 'onViewClicked'");
    target.tvFocused = Utils.castView(view, R.id.tv_focused, "field 'tvFocused'", TextView.class);
    viewFocused = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
    target.iv_pb = Utils.findRequiredViewAsType(source, R.id.iv_pb, "field 'iv_pb'", ImageView.class);
    target.llPBottom = Utils.findRequiredViewAsType(source, R.id.ll_p_bottom, "field 'llPBottom'", LinearLayout.class);
    // tv_enter is bound only for its click handler and has no field.
    view = Utils.findRequiredView(source, R.id.tv_enter, "method 'onViewClicked'");
    viewEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears target first so a repeated unbind fails fast, then nulls every bound field and
    // listener.
    PlatformActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAddFocused = null;
    target.mRecyclerView = null;
    target.tvFocused = null;
    target.mNestedRefreshLayout = null;
    target.iv_pb = null;
    target.llPBottom = null;

    viewAddFocused.setOnClickListener(null);
    viewAddFocused = null;
    viewFocused.setOnClickListener(null);
    viewFocused = null;
    viewEnter.setOnClickListener(null);
    viewEnter = null;
  }
}
