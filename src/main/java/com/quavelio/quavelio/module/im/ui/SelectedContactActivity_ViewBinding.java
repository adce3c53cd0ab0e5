/*
 * Binds six views of the contact picker into the activity's fields. Clicks on the select-all icon
 * and the selected-count text go to onViewClicked through debouncing listeners, so one fast double
 * tap acts once. unbind nulls the fields, removes both listeners and may run only once.
 */
package com.quavelio.quavelio.module.im.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

import me.winds.widget.autolayout.BaseTextView;

public class SelectedContactActivity_ViewBinding implements Unbinder {
  public SelectedContactActivity target;

  /**
   * Kept only so unbind can remove the listener this binding installed.
   */
  public View viewIvAllSelected;

  public View viewTvSelectedNumber;

  @UiThread
  public SelectedContactActivity_ViewBinding(SelectedContactActivity target) {
    // The decor view lets the lookup reach every view in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectedContactActivity_ViewBinding(final SelectedContactActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing or the view has
    // the wrong type.
    target.ivScSearch = Utils.findRequiredViewAsType(source, R.id.iv_sc_search, "field 'ivScSearch'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.etInputScSearch = Utils.findRequiredViewAsType(source, R.id.et_input_sc_search, "field 'etInputScSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_all_selected, "field 'ivAllSelected' and method 'onViewClicked'");
    target.ivAllSelected = Utils.castView(view, R.id.iv_all_selected, "field 'ivAllSelected'", ImageView.class);
    viewIvAllSelected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAllSe = Utils.findRequiredViewAsType(source, R.id.tv_all_se, "field 'tvAllSe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_selected_number, "field 'tvSelectedNumber' and method 'onViewClicked'");
    target.tvSelectedNumber = Utils.castView(view, R.id.tv_selected_number, "field 'tvSelectedNumber'", BaseTextView.class);
    viewTvSelectedNumber = view;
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
    SelectedContactActivity target = this.target;
    // A repeated unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivScSearch = null;
    target.mRecyclerView = null;
    target.etInputScSearch = null;
    target.ivAllSelected = null;
    target.tvAllSe = null;
    target.tvSelectedNumber = null;

    // Removing the listeners stops these views from keeping the activity reachable.
    viewIvAllSelected.setOnClickListener(null);
    viewIvAllSelected = null;
    viewTvSelectedNumber.setOnClickListener(null);
    viewTvSelectedNumber = null;
  }
}
