/*
 * Binds SearchBackListActivity's annotated fields and click handlers to the views of its layout,
 * and releases them again. The constructor looks up each field by id in the source view and
 * assigns it into the activity. It attaches debounced click listeners to iv_del_input_search and
 * tv_cancel, and both forward to onViewClicked. unbind nulls those fields and detaches the
 * listeners, and it can run only once.
 */
package com.quavelio.quavelio.module.im.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class SearchBackListActivity_ViewBinding implements Unbinder {
  public SearchBackListActivity target;

  /**
   * Kept so that unbind can detach this view's click listener.
   */
  public View viewDelInputSearch;

  public View viewCancel;

  @UiThread
  public SearchBackListActivity_ViewBinding(SearchBackListActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchBackListActivity_ViewBinding(final SearchBackListActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent; the quoted text names the field in that error.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.etInputSearch = Utils.findRequiredViewAsType(source, R.id.et_input_search, "field 'etInputSearch'", EditText.class);
    target.tvNoSearchResults = Utils.findRequiredViewAsType(source, R.id.tv_no_search_results, "field 'tvNoSearchResults'", TextView.class);
    target.mRecyclerViewContact = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_contact, "field 'mRecyclerViewContact'", RecyclerView.class);
    target.llSearchBack = Utils.findRequiredViewAsType(source, R.id.ll_search_back, "field 'llSearchBack'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_del_input_search, "method 'onViewClicked'");
    viewDelInputSearch = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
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
    SearchBackListActivity target = this.target;
    // The target is nulled below, so a second unbind call fails here instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.etInputSearch = null;
    target.tvNoSearchResults = null;
    target.mRecyclerViewContact = null;
    target.llSearchBack = null;

    viewDelInputSearch.setOnClickListener(null);
    viewDelInputSearch = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
