/*
 * Wires UserHomeActivity's views by hand. The constructors look up the status bar placeholder and
 * the back icon under the given root and hook the icon's clicks to onViewClicked, and unbind later
 * undoes both.
 */
package com.quavelio.quavelio.module.me.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class UserHomeActivity_ViewBinding implements Unbinder {
    public UserHomeActivity target;

    public View titleLeftView;

    @UiThread
    public UserHomeActivity_ViewBinding(UserHomeActivity target) {
        // Uses the window's decor view as the root, so both ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserHomeActivity_ViewBinding(final UserHomeActivity target, View source) {
        this.target = target;

        View view;
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_views, "field 'statusBarView'");
        view = Utils.findRequiredView(source, R.id.iv_title_lefts, "method 'onViewClicked'");
        titleLeftView = view;
        // The debouncing listener drops repeat clicks arriving in quick succession.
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
        UserHomeActivity target = this.target;
        // A second unbind throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBarView = null;

        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
