/*
 * Connects the tv_return_wallet button to OpenSuccessActivity.onViewClicked through a listener
 * that drops clicks arriving too close together. The view is looked up by id under the given root
 * and must exist, otherwise binding fails at once. unbind removes the listener and clears both
 * references, and a second call throws because boundActivity is already null.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class OpenSuccessActivity_ViewBinding implements Unbinder {
    public OpenSuccessActivity boundActivity;
    public View tvReturnWallet;

    @UiThread
    public OpenSuccessActivity_ViewBinding(OpenSuccessActivity activity) {
        // Uses the window's decor view as the root, so the layout must already be set on the
        // activity.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public OpenSuccessActivity_ViewBinding(OpenSuccessActivity activity, View contentView) {
        this.boundActivity = activity;
        this.tvReturnWallet = Utils.findRequiredView(contentView, R.id.tv_return_wallet, "method 'onViewClicked'");
        tvReturnWallet.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A null activity means unbind already ran, so calling it again is an error.
        if (this.boundActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.boundActivity = null;

        this.tvReturnWallet.setOnClickListener(null);
        this.tvReturnWallet = null;
    }
}
