/*
 * Wires SingleChatRedEnvelopeActivity's layout views into its fields and routes clicks on three of
 * them to onViewClicked, under ButterKnife's Unbinder contract. The constructor looks up each id
 * under source. Utils fails when a view is missing or has the wrong type. unbind clears the fields
 * and listeners once and throws if it is called again.
 */
package com.quavelio.quavelio.module.im.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

import me.winds.widget.autolayout.BaseTextView;

public class SingleChatRedEnvelopeActivity_ViewBinding implements Unbinder {

    /**
     * A null target marks the bindings as already cleared.
     */
    public com.quavelio.quavelio.module.im.ui.SingleChatRedEnvelopeActivity target;

    /**
     * The clickable views are kept so that unbind can remove their listeners after the fields are
     * nulled.
     */
    public View etInputAmountView;
    public View etInputDesView;
    public View tvInputRedBaocView;

    @UiThread
    public SingleChatRedEnvelopeActivity_ViewBinding(com.quavelio.quavelio.module.im.ui.SingleChatRedEnvelopeActivity target) {
        // With no source given, views are searched under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingleChatRedEnvelopeActivity_ViewBinding(final com.quavelio.quavelio.module.im.ui.SingleChatRedEnvelopeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.et_input_amount, "field 'etInputAmount' and method 'onViewClicked'");
        target.etInputAmount = Utils.castView(view, R.id.et_input_amount, "field 'etInputAmount'", EditText.class);
        etInputAmountView = view;
        // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, then
        // forwards the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_input_des, "field 'etInputDes' and method 'onViewClicked'");
        target.etInputDes = Utils.castView(view, R.id.et_input_des, "field 'etInputDes'", EditText.class);
        etInputDesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_amount, "field 'tvAllAmount'", TextView.class);
        target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_max_max, "field 'tvMax'", TextView.class);
        target.tvAmountDe = Utils.findRequiredViewAsType(source, R.id.tv_amount_de, "field 'tvAmountDe'", TextView.class);
        target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_input_red_baoc, "field 'tvInputRedBaoc', method 'onViewClicked', and method 'onViewClicked'");
        target.tvInputRedBaoc = Utils.castView(view, R.id.tv_input_red_baoc, "field 'tvInputRedBaoc'", BaseTextView.class);
        tvInputRedBaocView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both bound methods run, the empty no-argument one first, then the one that takes
                // the view.
                target.onViewClicked();
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        com.quavelio.quavelio.module.im.ui.SingleChatRedEnvelopeActivity target = this.target;
        // A second unbind call ends here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInputAmount = null;
        target.etInputDes = null;
        target.tvUnit = null;
        target.tvAllAmount = null;
        target.tvMax = null;
        target.tvAmountDe = null;
        target.tvYuan = null;
        target.tvInputRedBaoc = null;

        // Removing the listeners releases their captured reference to the activity.
        etInputAmountView.setOnClickListener(null);
        etInputAmountView = null;
        etInputDesView.setOnClickListener(null);
        etInputDesView = null;
        tvInputRedBaocView.setOnClickListener(null);
        tvInputRedBaocView = null;
    }
}
