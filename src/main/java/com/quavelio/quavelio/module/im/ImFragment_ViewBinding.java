/*
 * Wires ImFragment's views to its fields and both clickable views to onViewClicked, and undoes
 * this in unbind. The constructor looks up each id in source, and Butter Knife's required lookups
 * throw if a view is absent. The two clickable views are kept in fields so unbind can remove their
 * listeners.
 */
package com.quavelio.quavelio.module.im;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;
import com.quavelio.quavelio.widget.HintSideBar;

public class ImFragment_ViewBinding implements Unbinder {
  public ImFragment target;

  public View addFriendView;

  public View searchBookView;

  @UiThread
  public ImFragment_ViewBinding(final ImFragment target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.hintSideBar = Utils.findRequiredViewAsType(source, R.id.hintSideBar, "field 'hintSideBar'", HintSideBar.class);
    view = Utils.findRequiredView(source, R.id.iv_add_friend, "method 'onViewClicked'");
    addFriendView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_book, "method 'onViewClicked'");
    searchBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImFragment target = this.target;
    // target is cleared before the fields, so a second unbind call fails instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.mRecyclerView = null;
    target.hintSideBar = null;

    // Removing the listeners stops these views from keeping a reference to the fragment.
    addFriendView.setOnClickListener(null);
    addFriendView = null;
    searchBookView.setOnClickListener(null);
    searchBookView = null;
  }
}
