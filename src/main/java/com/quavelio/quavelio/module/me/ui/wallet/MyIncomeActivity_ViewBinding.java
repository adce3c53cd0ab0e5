/*
 * Connects MyIncomeActivity's view fields and its click handler to views found under a root view.
 * The constructor looks up each view by id, failing at once if a required view is missing or of
 * the wrong type, and sends clicks from ll_sel_day, tv_save and tv_title_right to onViewClicked,
 * which tells them apart by id. unbind clears the activity's view fields and removes the three
 * click listeners, and can run only once.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.view.View;
import android.widget.ImageView;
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

public class MyIncomeActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value means the bindings are already
     * released.
     */
    public MyIncomeActivity boundActivity;
    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    public View llSelDay;
    public View tvSave;
    public View tvTitleRight;

    @UiThread
    public MyIncomeActivity_ViewBinding(MyIncomeActivity activity) {
        // Uses the window's decor view as the root, so the layout must already be set on the
        // activity when this runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MyIncomeActivity_ViewBinding(MyIncomeActivity activity, View contentView) {
        this.boundActivity = activity;
        activity.tvRemainingUnit = Utils.findRequiredViewAsType(contentView, R.id.tv_remaining_unit, "field 'tvRemainingUnit'", TextView.class);
        activity.tvRemaining = Utils.findRequiredViewAsType(contentView, R.id.tv_remaining, "field 'tvRemaining'", TextView.class);
        activity.ivIncomeMg = Utils.findRequiredViewAsType(contentView, R.id.iv_income_mg, "field 'ivIncomeMg'", ImageView.class);
        activity.mNestedRefreshLayout = Utils.findRequiredViewAsType(contentView, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
        activity.mRecyclerView = Utils.findRequiredViewAsType(contentView, R.id.mRecyclerView, "field 'mRecyclerView'", MyRecyclerView.class);
        activity.llBill = Utils.findRequiredViewAsType(contentView, R.id.ll_bill, "field 'llBill'", LinearLayout.class);
        activity.tvTime = Utils.findRequiredViewAsType(contentView, R.id.tv_time, "field 'tvTime'", TextView.class);
        activity.tvIncome = Utils.findRequiredViewAsType(contentView, R.id.tv_income, "field 'tvIncome'", TextView.class);
        activity.tvSpending = Utils.findRequiredViewAsType(contentView, R.id.tv_spending, "field 'tvSpending'", TextView.class);
        // The description string is used in the error raised when the view cannot be found.
        this.llSelDay = Utils.findRequiredView(contentView, R.id.ll_sel_day, "method 'onViewClicked'");
        // The debouncing listener drops a click that follows another too closely, so one tap
        // cannot start the same screen twice.
        llSelDay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        this.tvSave = Utils.findRequiredView(contentView, R.id.tv_save, "method 'onViewClicked'");
        tvSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        this.tvTitleRight = Utils.findRequiredView(contentView, R.id.tv_title_right, "method 'onViewClicked'");
        tvTitleRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Read into a local first because the field is cleared before the activity's fields are
        // nulled.
        MyIncomeActivity activity = this.boundActivity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.boundActivity = null;
        activity.tvRemainingUnit = null;
        activity.tvRemaining = null;
        activity.ivIncomeMg = null;
        activity.mNestedRefreshLayout = null;
        activity.mRecyclerView = null;
        activity.llBill = null;
        activity.tvTime = null;
        activity.tvIncome = null;
        activity.tvSpending = null;

        // Each listener is removed before its view reference is dropped, since the listener holds
        // the activity.
        this.llSelDay.setOnClickListener(null);
        this.llSelDay = null;
        this.tvSave.setOnClickListener(null);
        this.tvSave = null;
        this.tvTitleRight.setOnClickListener(null);
        this.tvTitleRight = null;
    }
}
