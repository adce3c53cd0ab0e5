/*
 * Binds the withdrawal-details screen's refresh layout, list, bill bar and header texts to
 * WithdrawalDetailsActivity fields, and sends clicks on the date selector to its onViewClicked.
 * Each lookup is required and throws if the id is missing or the view has the wrong type. unbind
 * nulls the target first, then clears the fields and the listener, so it can run only once.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;
import com.quavelio.quavelio.util.MyRecyclerView;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class WithdrawalDetailsActivity_ViewBinding implements Unbinder {
  public WithdrawalDetailsActivity target;

  public View viewLlSelDay;

  @UiThread
  public WithdrawalDetailsActivity_ViewBinding(WithdrawalDetailsActivity target) {
    // The decor view is the lookup root, so this constructor must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalDetailsActivity_ViewBinding(final WithdrawalDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", MyRecyclerView.class);
    target.llBill = Utils.findRequiredViewAsType(source, R.id.ll_bill, "field 'llBill'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSpending = Utils.findRequiredViewAsType(source, R.id.tv_spending, "field 'tvSpending'", TextView.class);
    // The date selector has no activity field, so its view is kept here so unbind can detach its
    // listener; the handler opens the date dialog.
    view = Utils.findRequiredView(source, R.id.ll_sel_day, "method 'onViewClicked'");
    viewLlSelDay = view;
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
    WithdrawalDetailsActivity target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNestedRefreshLayout = null;
    target.mRecyclerView = null;
    target.llBill = null;
    target.tvTime = null;
    target.tvSpending = null;

    // Detaching the listener drops the activity captured by the anonymous click class.
    viewLlSelDay.setOnClickListener(null);
    viewLlSelDay = null;
  }
}
