/*
 * Binds the hosting screen's three text views and list to its fields, and attaches debounced
 * listeners that forward taps on four action views to onViewClicked. The four views are kept in
 * fields so unbind can remove their listeners as well as clear the target's fields. A second
 * unbind throws.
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

public class HostingActivity_ViewBinding implements Unbinder {
    public HostingActivity target;

    public View tvIntoView;
    public View tvRollOutView;
    public View llScreeningTypeView;
    public View llScreeningTimeView;

    @UiThread
    public HostingActivity_ViewBinding(HostingActivity target) {
        // The decor view is the window's root, so every id is looked up across the whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HostingActivity_ViewBinding(final HostingActivity target, View source) {
        this.target = target;

        target.tvHostingAmount = Utils.findRequiredViewAsType(source, R.id.tv_hosting_amount, "field 'tvHostingAmount'", TextView.class);
        target.tvScreeningType = Utils.findRequiredViewAsType(source, R.id.tv_screening_type, "field 'tvScreeningType'", TextView.class);
        target.tvScreeningTime = Utils.findRequiredViewAsType(source, R.id.tv_screening_time, "field 'tvScreeningTime'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", MyRecyclerView.class);

        View view;
        // The description names the handler method in the exception thrown if the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_into, "method 'onViewClicked'");
        tvIntoView = view;
        // The debouncing listener ignores a tap that arrives while an earlier one is still
        // pending, so a quick double tap is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_roll_out, "method 'onViewClicked'");
        tvRollOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_screening_type, "method 'onViewClicked'");
        llScreeningTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_screening_time, "method 'onViewClicked'");
        llScreeningTimeView = view;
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
        HostingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHostingAmount = null;
        target.tvScreeningType = null;
        target.tvScreeningTime = null;
        target.mRecyclerView = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the activity.
        tvIntoView.setOnClickListener(null);
        tvIntoView = null;
        tvRollOutView.setOnClickListener(null);
        tvRollOutView = null;
        llScreeningTypeView.setOnClickListener(null);
        llScreeningTypeView = null;
        llScreeningTimeView.setOnClickListener(null);
        llScreeningTimeView = null;
    }
}
