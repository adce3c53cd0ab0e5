/*
 * Binds BookActivity to its layout. The constructor finds each required view by id under the given
 * root, assigns it into the activity's public fields and attaches debounced click listeners that
 * all route to `onViewClicked`, which switches on the view id. `unbind` clears those fields and
 * listeners, and it may run only once.
 */
package com.quavelio.quavelio.module.im.ui;

import android.view.View;
import android.widget.EditText;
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
import com.quavelio.quavelio.widget.HintSideBar;

public class BookActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`; a null here marks the bindings as already cleared.
   */
  public BookActivity target;

  /**
   * Each view with a click listener is kept here so `unbind` can detach its listener.
   */
  public View viewTvTitleRight;

  public View viewEtSearch;

  public View viewIvAllSelected;

  public View viewLlPickGroup;

  public View viewTvSelectedNumber;

  @UiThread
  public BookActivity_ViewBinding(BookActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookActivity_ViewBinding(final BookActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws with this description instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    viewTvTitleRight = view;
    // The debounced listener ignores clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    viewEtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views only need fields, with no click listener, so they are looked up and cast in one
    // step.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.hintSideBar = Utils.findRequiredViewAsType(source, R.id.hintSideBar, "field 'hintSideBar'", HintSideBar.class);
    target.llMultiSelect = Utils.findRequiredViewAsType(source, R.id.ll_multi_select, "field 'llMultiSelect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_all_selected, "field 'ivAllSelected' and method 'onViewClicked'");
    target.ivAllSelected = Utils.castView(view, R.id.iv_all_selected, "field 'ivAllSelected'", ImageView.class);
    viewIvAllSelected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views have no field in the activity; the reference kept here exists only for
    // `unbind`.
    view = Utils.findRequiredView(source, R.id.ll_pick_group, "method 'onViewClicked'");
    viewLlPickGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selected_number, "method 'onViewClicked'");
    viewTvSelectedNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookActivity target = this.target;
    // A second `unbind` throws rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity holding on to its views after unbinding.
    target.tvTitleRight = null;
    target.etSearch = null;
    target.mRecyclerView = null;
    target.hintSideBar = null;
    target.llMultiSelect = null;
    target.ivAllSelected = null;

    // Detaching the listeners drops their references to `target`.
    viewTvTitleRight.setOnClickListener(null);
    viewTvTitleRight = null;
    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
    viewIvAllSelected.setOnClickListener(null);
    viewIvAllSelected = null;
    viewLlPickGroup.setOnClickListener(null);
    viewLlPickGroup = null;
    viewTvSelectedNumber.setOnClickListener(null);
    viewTvSelectedNumber = null;
  }
}
