/*
 * Connects ChangeDetailsActivity to its layout. It finds the two filter labels and the list view
 * by id and stores them in the activity's fields, then wires both filter rows to onViewClicked
 * through debouncing listeners. The clickable rows are kept so that unbind can detach their
 * listeners; unbind may run once, after which the fields are null.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;
import com.quavelio.quavelio.util.MyRecyclerView;

public class ChangeDetailsActivity_ViewBinding implements Unbinder {
  public ChangeDetailsActivity activity;

  public View screeningTypeClickView;
  public View screeningTimeClickView;

  @UiThread
  public ChangeDetailsActivity_ViewBinding(ChangeDetailsActivity target) {
    // Searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeDetailsActivity_ViewBinding(final ChangeDetailsActivity target, View source) {
    this.activity = target;

    // Fails with the quoted field name if the id is missing or has another view type.
    target.tvScreeningType = Utils.findRequiredViewAsType(source, R.id.tv_screening_type, "field 'tvScreeningType'", TextView.class);
    target.tvScreeningTime = Utils.findRequiredViewAsType(source, R.id.tv_screening_time, "field 'tvScreeningTime'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", MyRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_screening_type, "method 'onViewClicked'");
    screeningTypeClickView = view;
    // Both rows route to one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_screening_time, "method 'onViewClicked'");
    screeningTimeClickView = view;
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
    ChangeDetailsActivity target = this.activity;
    // A second unbind throws, since the first one cleared the activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.tvScreeningType = null;
    target.tvScreeningTime = null;
    target.mRecyclerView = null;

    screeningTypeClickView.setOnClickListener(null);
    screeningTypeClickView = null;
    screeningTimeClickView.setOnClickListener(null);
    screeningTimeClickView = null;
  }
}
