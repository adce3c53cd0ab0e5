/*
 * Assigns RechargeDialog's balance text and package grid to its fields and sends clicks on the
 * change-details, close and agreement views to its onClick; unbind undoes every assignment and
 * listener.
 */
package com.quavelio.quavelio.module.live.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class RechargeDialog_ViewBinding implements Unbinder {
    public RechargeDialog target;

    /**
     * References are kept to the three clickable views so unbind can detach their listeners.
     */
    public View closeView;
    public View changeDetailsView;
    public View agreementView;

    @UiThread
    public RechargeDialog_ViewBinding(RechargeDialog target, View source) {
        this.target = target;
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_change_details, "method 'onClick'");
        changeDetailsView = view;
        // ButterKnife's DebouncingOnClickListener drops repeated clicks that arrive before the
        // main thread moves on, so a double tap starts LiveChangeDetailActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RechargeDialog target = this.target;
        // A second unbind throws, because the first one has already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvBalance = null;
            target.mRecyclerView = null;
            // Each listener is removed before the reference is dropped, so the views no longer
            // call into the dialog after unbind.
            changeDetailsView.setOnClickListener(null);
            changeDetailsView = null;
            closeView.setOnClickListener(null);
            closeView = null;
            agreementView.setOnClickListener(null);
            agreementView = null;
        }
    }
}
