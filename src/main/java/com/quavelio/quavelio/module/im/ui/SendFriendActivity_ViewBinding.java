/*
 * Binds the views of SendFriendActivity's layout to the activity's fields and routes clicks on
 * five of them to its onViewClicked(View). The constructor looks up each view under a root, casts
 * it to the field's type and attaches a debouncing click listener; unbind() later clears both the
 * activity's fields and those listeners. The View fields hold the clickable views only so unbind()
 * can detach their listeners. unbind() may run once per binding; a second call throws.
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

public class SendFriendActivity_ViewBinding implements Unbinder {
    public SendFriendActivity target;

    /**
     * Set in the constructor and cleared in unbind(); unbind() dereferences each of these without
     * a null check, so the constructor must have completed.
     */
    public View etSearchView;
    public View tvTitleRightView;
    public View ivAllSelectedView;
    public View llBookView;
    public View tvSelectedNumberView;

    @UiThread
    public SendFriendActivity_ViewBinding(SendFriendActivity target) {
        // Uses the window's decor view as the lookup root, so every bound id must be inside the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendFriendActivity_ViewBinding(final SendFriendActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source; the quoted text names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
        etSearchView = view;
        // Each listener passes the clicked view, so onViewClicked must tell the five sources apart
        // by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The recycler view and ll_multi_select are bound as fields only and get no click handler.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        tvTitleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llMultiSelect = Utils.findRequiredViewAsType(source, R.id.ll_multi_select, "field 'llMultiSelect'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_all_selected, "field 'ivAllSelected' and method 'onViewClicked'");
        target.ivAllSelected = Utils.castView(view, R.id.iv_all_selected, "field 'ivAllSelected'", ImageView.class);
        ivAllSelectedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ll_book and tv_selected_number have no field on the activity; the view is kept here
        // solely so unbind() can remove its listener.
        view = Utils.findRequiredView(source, R.id.ll_book, "method 'onViewClicked'");
        llBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_selected_number, "method 'onViewClicked'");
        tvSelectedNumberView = view;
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
        SendFriendActivity target = this.target;
        // Guards against a second unbind(), after which target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so this binding no longer holds the activity.
        this.target = null;

        target.etSearch = null;
        target.mRecyclerView = null;
        target.tvTitleRight = null;
        target.llMultiSelect = null;
        target.ivAllSelected = null;

        // Listeners are removed as well as references, because they hold the activity and would
        // otherwise keep it reachable from the views.
        etSearchView.setOnClickListener(null);
        etSearchView = null;
        tvTitleRightView.setOnClickListener(null);
        tvTitleRightView = null;
        ivAllSelectedView.setOnClickListener(null);
        ivAllSelectedView = null;
        llBookView.setOnClickListener(null);
        llBookView = null;
        tvSelectedNumberView.setOnClickListener(null);
        tvSelectedNumberView = null;
    }
}
