/*
 * Binds the share dialog's views: it fills mRecyclerView and routes cancel taps through a
 * debouncing listener to onViewClicked. unbind undoes both and may run only once.
 */
package com.quavelio.quavelio.videoplayer.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class VpShareDialog_ViewBinding implements Unbinder {
    public VpShareDialog target;

    public View cancelView;

    @UiThread
    public VpShareDialog_ViewBinding(final VpShareDialog target, View source) {
        this.target = target;

        // Both lookups throw if the layout lacks the id, and the description string names the
        // missing field or method in the error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.vp_mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VpShareDialog target = this.target;
        // target is cleared before any view is released, so a second unbind fails here instead of
        // touching nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        // Removing the listener stops the cancel view from keeping a reference to the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
