/*
 * Connects ShieldingDialog's tv_i_know view to its onViewClicked method and undoes that link on
 * unbind.
 */
package com.quavelio.quavelio.basic.event;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

/**
 * @package：com.quavelio.quavelio.basic.event
 */
public class ShieldingDialog_ViewBinding implements Unbinder {
    public ShieldingDialog target;

    public View clickView;

    @UiThread
    public ShieldingDialog_ViewBinding(final ShieldingDialog target, View source) {
        this.target = target;

        // findRequiredView throws if the layout has no tv_i_know, and the given text names the
        // method that needed it.
        clickView = Utils.findRequiredView(source, R.id.tv_i_know, "method 'onViewClicked'");
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Removing the listener means the view no longer refers to the fragment through it.
        clickView.setOnClickListener(null);
        clickView = null;


    }
}
