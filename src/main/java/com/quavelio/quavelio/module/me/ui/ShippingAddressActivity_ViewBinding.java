/*
 * Binds ShippingAddressActivity to its layout. The new-address row is looked up once, stored in
 * the activity field, and given a debouncing listener that calls the no-argument onViewClicked.
 * The list and refresh views are stored in their fields. unbind works only once; it nulls those
 * fields and removes the row's listener.
 */
package com.quavelio.quavelio.module.me.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

/**
 * function:收货地址管理
 */

public class ShippingAddressActivity_ViewBinding implements Unbinder {
    public ShippingAddressActivity target;

    /**
     * Kept only so unbind can remove the listener set in the constructor.
     */
    public View viewNewAddress;

    @UiThread
    public ShippingAddressActivity_ViewBinding(ShippingAddressActivity target) {
        // Searches the whole window, so the layout must be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShippingAddressActivity_ViewBinding(final ShippingAddressActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_new_address, "field 'llNewAddress' and method 'onViewClicked'");
        target.llNewAddress = Utils.castView(view, R.id.ll_new_address, "field 'llNewAddress'", LinearLayout.class);
        viewNewAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_recycleview, "field 'mRecyclerView'", RecyclerView.class);
        target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShippingAddressActivity target = this.target;
        // target is nulled right after this check, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llNewAddress = null;
        target.mRecyclerView = null;
        target.mNestedRefreshLayout = null;

        viewNewAddress.setOnClickListener(null);
        viewNewAddress = null;
    }
}
