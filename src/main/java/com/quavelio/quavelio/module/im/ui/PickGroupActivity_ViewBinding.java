/*
 * Binds PickGroupActivity's annotated view fields by id under a root view and routes clicks on
 * four views to its onViewClicked(View), which switches on the view id. unbind undoes this: it
 * clears the fields and listeners, and throws if called a second time.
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

public class PickGroupActivity_ViewBinding implements Unbinder {
    public PickGroupActivity target;

    public View viewSearch;
    public View viewSelectedNumber;
    public View viewAllSelected;
    public View viewTitleRight;

    @UiThread
    public PickGroupActivity_ViewBinding(PickGroupActivity target) {
        // Uses the activity window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PickGroupActivity_ViewBinding(final PickGroupActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        viewTitleRight = view;
        // A debouncing listener ignores a repeated click that arrives in quick succession, so one
        // tap cannot send twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.llMultiSelect = Utils.findRequiredViewAsType(source, R.id.ll_multi_select, "field 'llMultiSelect'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_all_selected, "field 'ivAllSelected' and method 'onViewClicked'");
        target.ivAllSelected = Utils.castView(view, R.id.iv_all_selected, "field 'ivAllSelected'", ImageView.class);
        viewAllSelected = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // tv_selected_number has no field; the view is kept only so unbind can detach its
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_selected_number, "method 'onViewClicked'");
        viewSelectedNumber = view;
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
        PickGroupActivity target = this.target;
        // A second unbind fails fast here, because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleRight = null;
        target.etSearch = null;
        target.mRecyclerView = null;
        target.llMultiSelect = null;
        target.ivAllSelected = null;

        // Listeners are removed so the views no longer hold a reference to the activity.
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewAllSelected.setOnClickListener(null);
        viewAllSelected = null;
        viewSelectedNumber.setOnClickListener(null);
        viewSelectedNumber = null;
    }
}
