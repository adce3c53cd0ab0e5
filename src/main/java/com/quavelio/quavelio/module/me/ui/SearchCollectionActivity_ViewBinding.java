/*
 * Finds SearchCollectionActivity's status bar spacer, title arrow, search field, list, details
 * text, type row and map container, and connects five views to onViewClicked. One local variable
 * is reused for each lookup. Each clickable view is saved in its own field right after it is
 * found, so unbind can later detach its listener. unbind may run only once: it nulls the
 * activity's fields, then removes each listener and clears the saved views.
 */
package com.quavelio.quavelio.module.me.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public class SearchCollectionActivity_ViewBinding implements Unbinder {
  public SearchCollectionActivity target;

  /**
   * These five fields hold the clickable views; cancel, article and news have no activity field,
   * so these are their only references.
   */
  public View viewTitleLefts;

  public View viewInputSearch;

  public View viewCancel;

  public View viewArticle;

  public View viewNewss;

  @UiThread
  public SearchCollectionActivity_ViewBinding(SearchCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCollectionActivity_ViewBinding(final SearchCollectionActivity target, View source) {
    this.target = target;

    // Stored as a plain View with no cast, because statusBarView is declared as View.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_lefts, "field 'ivTitleLeft' and method 'onViewClicked'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_title_lefts, "field 'ivTitleLeft'", ImageView.class);
    // Saved before the view variable is reused below; without this, unbind would have no reference
    // to the arrow.
    viewTitleLefts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search field also takes clicks, and its click turns focus back on in the activity; the
    // activity's delayed performClick comes through this listener too.
    view = Utils.findRequiredView(source, R.id.et_input_search, "field 'etInputSearch' and method 'onViewClicked'");
    target.etInputSearch = Utils.castView(view, R.id.et_input_search, "field 'etInputSearch'", EditText.class);
    viewInputSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvSearchDetails = Utils.findRequiredViewAsType(source, R.id.tv_search_details, "field 'tvSearchDetails'", TextView.class);
    target.llSearchType = Utils.findRequiredViewAsType(source, R.id.ll_search_type, "field 'llSearchType'", LinearLayout.class);
    target.flMap = Utils.findRequiredViewAsType(source, R.id.fl_map, "field 'flMap'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article, "method 'onViewClicked'");
    viewArticle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_newss, "method 'onViewClicked'");
    viewNewss = view;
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
    SearchCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind throw at the check above.
    this.target = null;

    target.statusBarView = null;
    target.ivTitleLeft = null;
    target.etInputSearch = null;
    target.mRecyclerView = null;
    target.tvSearchDetails = null;
    target.llSearchType = null;
    target.flMap = null;

    // Each listener captures target, so detaching them stops views that outlive the activity from
    // holding on to it.
    viewTitleLefts.setOnClickListener(null);
    viewTitleLefts = null;
    viewInputSearch.setOnClickListener(null);
    viewInputSearch = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewArticle.setOnClickListener(null);
    viewArticle = null;
    viewNewss.setOnClickListener(null);
    viewNewss = null;
  }
}
