/*
 * Connects a WheelViewCityDialog to its inflated layout. The two wheel fields are filled from the
 * source view, and the cancel and confirm views get debouncing click listeners that both call
 * onViewClicked. Those two views are kept so unbind can clear their listeners. unbind then empties
 * the dialog's wheel fields and refuses a second call.
 */
package com.quavelio.quavelio.videoplayer.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.itheima.wheelpicker.WheelPicker;
import com.quavelio.quavelio.R;

public class WheelViewCityDialog_ViewBinding implements Unbinder {
    public WheelViewCityDialog target;

    public View cancelView;
    public View determineView;

    @UiThread
    public WheelViewCityDialog_ViewBinding(final WheelViewCityDialog target, View source) {
        this.target = target;

        View view;
        // A required view that is missing from source, or of the wrong type, makes binding fail
        // with an exception whose message names the field or method.
        target.wheelPickerProvince = Utils.findRequiredViewAsType(source, R.id.vp_wheelPicker_province, "field 'wheelPickerProvince'", WheelPicker.class);
        target.wheelPickerCity = Utils.findRequiredViewAsType(source, R.id.vp_wheelPicker_city, "field 'wheelPickerCity'", WheelPicker.class);
        view = Utils.findRequiredView(source, R.id.vp_tv_w_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.vp_tv_w_determine, "method 'onViewClicked'");
        determineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WheelViewCityDialog target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wheelPickerProvince = null;
        target.wheelPickerCity = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        determineView.setOnClickListener(null);
        determineView = null;
    }
}
