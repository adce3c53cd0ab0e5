/*
 * Looks up the dialog's indicator and pager by id in the inflated layout and assigns them to the
 * dialog's fields. unbind clears those fields and the stored target, and a second unbind call
 * throws IllegalStateException.
 */
package com.quavelio.quavelio.module.live.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OnLineDialog_ViewBinding implements Unbinder {
    public OnLineDialog target;

    @UiThread
    public OnLineDialog_ViewBinding(OnLineDialog target, View source) {
        this.target = target;

        // The lookup throws, naming the quoted field, if the id is absent or the view has another
        // type.
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnLineDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIndicator = null;
        target.mViewPager = null;
    }
}
