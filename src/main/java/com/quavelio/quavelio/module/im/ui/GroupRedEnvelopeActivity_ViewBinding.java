/*
 * Binds the views of GroupRedEnvelopeActivity's layout to the activity's fields and sends clicks
 * on three views to its onViewClicked method. The constructors look up each required view by id
 * under a root view, cast it to the field's type, and keep the three clickable views in this
 * object. unbind reverses this: it nulls the activity's view fields and removes the three
 * listeners, and it may be called only once per binding.
 */
package com.quavelio.quavelio.module.im.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

/**
 * Class name：GroupRedEnvelopeActivity_ViewBinding
 * <p>
 * <p>
 *    创建群聊红包
 */
public class GroupRedEnvelopeActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    public GroupRedEnvelopeActivity target;

    /**
     * Clickable views are kept here so unbind can remove their listeners. tv_title_left and
     * tv_input_red_baoc are bound only for clicks and have no matching field on the activity.
     */
    public View viewOrdinaryHongbao;
    public View viewTitleLeft;
    public View viewInputRedBaoc;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set or the required lookups fail.
     */
    @UiThread
    public GroupRedEnvelopeActivity_ViewBinding(GroupRedEnvelopeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupRedEnvelopeActivity_ViewBinding(final GroupRedEnvelopeActivity target, View source) {
        this.target = target;

        View view;
        target.ivPing = Utils.findRequiredViewAsType(source, R.id.iv_ping, "field 'ivPing'", ImageView.class);
        target.etInputRedAmount = Utils.findRequiredViewAsType(source, R.id.et_input_red_amount, "field 'etInputRedAmount'", EditText.class);
        target.tvRedEnvelope = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope, "field 'tvRedEnvelope'", TextView.class);
        // This view is looked up once and serves both as a field and as a click source. The
        // description string names both uses, so an error for a missing id reports each of them.
        view = Utils.findRequiredView(source, R.id.tv_ordinary_hongbao, "field 'tvOrdinaryHongbao' and method 'onViewClicked'");
        target.tvOrdinaryHongbao = Utils.castView(view, R.id.tv_ordinary_hongbao, "field 'tvOrdinaryHongbao'", TextView.class);
        viewOrdinaryHongbao = view;
        // The debouncing listener drops further clicks until the main thread re-enables it, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etInputRedNumber = Utils.findRequiredViewAsType(source, R.id.et_input_red_number, "field 'etInputRedNumber'", EditText.class);
        target.tvGroupAll = Utils.findRequiredViewAsType(source, R.id.tv_group_all, "field 'tvGroupAll'", TextView.class);
        target.etInputRedDes = Utils.findRequiredViewAsType(source, R.id.et_input_red_des, "field 'etInputRedDes'", EditText.class);
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
        target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_max_max, "field 'tvMax'", TextView.class);
        target.tvRedTitle = Utils.findRequiredViewAsType(source, R.id.tv_red_title, "field 'tvRedTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_title_left, "method 'onViewClicked'");
        viewTitleLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_input_red_baoc, "method 'onViewClicked'");
        viewInputRedBaoc = view;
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
        GroupRedEnvelopeActivity target = this.target;
        // A second unbind call throws here instead of reaching the already-null view fields below.
        // target is cleared next so this guard fires on any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPing = null;
        target.etInputRedAmount = null;
        target.tvRedEnvelope = null;
        target.tvOrdinaryHongbao = null;
        target.etInputRedNumber = null;
        target.tvGroupAll = null;
        target.etInputRedDes = null;
        target.ivType = null;
        target.tvPayMoney = null;
        target.tvMax = null;
        target.tvRedTitle = null;

        // Removing the listeners drops the anonymous classes that hold the activity, and nulling
        // the fields releases the views.
        viewOrdinaryHongbao.setOnClickListener(null);
        viewOrdinaryHongbao = null;
        viewTitleLeft.setOnClickListener(null);
        viewTitleLeft = null;
        viewInputRedBaoc.setOnClickListener(null);
        viewInputRedBaoc = null;
    }
}
