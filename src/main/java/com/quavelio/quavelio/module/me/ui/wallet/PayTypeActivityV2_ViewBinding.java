/*
 * Binds the PayTypeActivityV2 layout to its payment-amount text, list and save button, and sends a
 * save click to the activity's no-argument onViewClicked(). Lookups start at the given root, or at
 * the window's decor view when only the activity is passed, and each one throws if the id is
 * absent or the view has the wrong widget type. unbind nulls those fields, detaches the save
 * listener and throws if it is called a second time.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class PayTypeActivityV2_ViewBinding implements Unbinder {
    public PayTypeActivityV2 target;

    public View viewTvSave;

    @UiThread
    public PayTypeActivityV2_ViewBinding(PayTypeActivityV2 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayTypeActivityV2_ViewBinding(final PayTypeActivityV2 target, View source) {
        this.target = target;

        View view;
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        viewTvSave = view;
        // Debounced, so taps in quick succession lead to a single onViewClicked call.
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
        PayTypeActivityV2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPayMoney = null;
        target.mRecyclerView = null;
        target.tvSave = null;

        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
    }
}
