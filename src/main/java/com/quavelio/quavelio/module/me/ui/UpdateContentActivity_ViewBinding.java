/*
 * Binds UpdateContentActivity's title text, list and content text to its fields. No click
 * listeners are set, so unbind only clears the three fields, and it works only once.
 */
package com.quavelio.quavelio.module.me.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class UpdateContentActivity_ViewBinding implements Unbinder {
    public UpdateContentActivity target;

    @UiThread
    public UpdateContentActivity_ViewBinding(UpdateContentActivity target) {
        // The decor view covers the whole window, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateContentActivity_ViewBinding(UpdateContentActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view is not of the stated type.
        target.tvUpCTitle = Utils.findRequiredViewAsType(source, R.id.tv_up_c_title, "field 'tvUpCTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tvUpContent = Utils.findRequiredViewAsType(source, R.id.tv_up_content, "field 'tvUpContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateContentActivity target = this.target;
        // A second call throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUpCTitle = null;
        target.mRecyclerView = null;
        target.tvUpContent = null;
    }
}
