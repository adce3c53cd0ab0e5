/*
 * Connects the promote dialog's views by finding the link name label and the three clickable views
 * by id. Clicks on cancel, the link type row and the custom link button all go to the dialog's
 * single onClick, which tells them apart by view id. Each listener is a DebouncingOnClickListener,
 * which ignores further clicks in the short window after one is handled. The clickable views are
 * kept in fields so that unbind can remove their listeners; unbind also nulls the label and the
 * target, and throws IllegalStateException if called again.
 */
package com.quavelio.quavelio.module.live.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class PromoteDialog_ViewBinding implements Unbinder {
    public PromoteDialog target;

    public View viewTvCancel;
    public View viewLlSelLink;
    public View viewTvCustomLink;

    @UiThread
    public PromoteDialog_ViewBinding(final PromoteDialog target, View source) {
        this.target = target;

        View view;
        target.tvLinkName = Utils.findRequiredViewAsType(source, R.id.tv_link_name, "field 'tvLinkName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sel_link, "method 'onClick'");
        viewLlSelLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_custom_link, "method 'onClick'");
        viewTvCustomLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PromoteDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLinkName = null;

        // Removing the listeners stops a later click from reaching the dialog after unbind.
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewLlSelLink.setOnClickListener(null);
        viewLlSelLink = null;
        viewTvCustomLink.setOnClickListener(null);
        viewTvCustomLink = null;
    }
}
