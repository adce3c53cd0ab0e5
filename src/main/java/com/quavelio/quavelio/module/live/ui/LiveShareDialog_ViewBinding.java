/*
 * Butter Knife binding for LiveShareDialog: the constructor finds the recycler view and the cancel
 * button in source and routes cancel clicks to onViewClicked, and unbind undoes both.
 */
package com.quavelio.quavelio.module.live.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class LiveShareDialog_ViewBinding implements Unbinder {
    public LiveShareDialog target;

    public View tvCancelView;

    @UiThread
    public LiveShareDialog_ViewBinding(LiveShareDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field if the layout lacks the id
        // or the view has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        tvCancelView = view;
        // The debouncing listener drops a click that arrives right after an earlier one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveShareDialog target = this.target;
        // Calling unbind a second time throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
