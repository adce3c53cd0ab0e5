/*
 * Connects OriginalActivity's four view fields and its two filter rows to the views under a given
 * root, and undoes this in unbind. Each id must exist with the expected type, otherwise the lookup
 * fails and quotes the field or method name. Both rows send clicks through a debouncing listener
 * to onViewClicked, which switches on the view id.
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

public class OriginalActivity_ViewBinding implements Unbinder {
    public OriginalActivity activity;
    /**
     * The row views are kept so that unbind can detach their listeners.
     */
    public View screeningTypeView;
    public View screeningTimeView;

    @UiThread
    public OriginalActivity_ViewBinding(OriginalActivity activity) {
        // Without a root view, the lookup starts from the window's decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public OriginalActivity_ViewBinding(final OriginalActivity activity, View source) {
        this.activity = activity;
        activity.tvOriginalAmount = Utils.findRequiredViewAsType(source, R.id.tv_original_amount, "field 'tvOriginalAmount'", TextView.class);
        activity.tvScreeningType = Utils.findRequiredViewAsType(source, R.id.tv_screening_type, "field 'tvScreeningType'", TextView.class);
        activity.tvScreeningTime = Utils.findRequiredViewAsType(source, R.id.tv_screening_time, "field 'tvScreeningTime'", TextView.class);
        activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", MyRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_screening_type, "method 'onViewClicked'");
        screeningTypeView = view;
        // The debouncing listener drops rapid repeat taps before calling the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_screening_time, "method 'onViewClicked'");
        screeningTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Calling unbind a second time finds the activity already cleared and throws. Otherwise it
        // nulls the view fields and detaches both click listeners.
        OriginalActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.tvOriginalAmount = null;
        activity.tvScreeningType = null;
        activity.tvScreeningTime = null;
        activity.mRecyclerView = null;
        screeningTypeView.setOnClickListener(null);
        screeningTypeView = null;
        screeningTimeView.setOnClickListener(null);
        screeningTimeView = null;
    }
}
