/*
 * Binds a WheelViewDateDialog's year and month wheel pickers and its cancel and confirm views to
 * the layout. Both clicks go into the dialog's single onViewClicked handler. unbind reverses every
 * step and can run only once.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.itheima.wheelpicker.WheelPicker;
import com.quavelio.quavelio.R;

public class WheelViewDateDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind is detected.
     */
    public WheelViewDateDialog target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    public View viewCancel;
    public View viewDetermine;

    @UiThread
    public WheelViewDateDialog_ViewBinding(final WheelViewDateDialog target, View source) {
        this.target = target;

        View view;
        target.wheelPickerYears = Utils.findRequiredViewAsType(source, R.id.wheelPicker_years, "field 'wheelPickerYears'", WheelPicker.class);
        target.wheelPickerMonth = Utils.findRequiredViewAsType(source, R.id.wheelPicker_month, "field 'wheelPickerMonth'", WheelPicker.class);
        // The cancel and confirm views share one handler, so onViewClicked must tell them apart by
        // view id.
        view = Utils.findRequiredView(source, R.id.tv_w_cancel, "method 'onViewClicked'");
        viewCancel = view;
        // The debouncing listener ignores a click that follows another too closely, so a double
        // tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_w_determine, "method 'onViewClicked'");
        viewDetermine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WheelViewDateDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wheelPickerYears = null;
        target.wheelPickerMonth = null;

        // Clearing the listeners drops the anonymous listeners, which hold a reference to the
        // dialog.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewDetermine.setOnClickListener(null);
        viewDetermine = null;
    }
}
