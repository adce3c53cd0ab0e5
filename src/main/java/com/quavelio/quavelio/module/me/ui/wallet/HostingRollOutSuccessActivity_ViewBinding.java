/*
 * Connects the success screen's return button to onViewClicked through a listener that ignores
 * repeated quick clicks. The button must exist in the layout or the lookup fails, and unbind
 * removes the listener and throws if called twice.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

/**
 * @describe 托管钱包转出-成功
 */

public class HostingRollOutSuccessActivity_ViewBinding implements Unbinder {
  public HostingRollOutSuccessActivity activity;

  public View returnWalletButton;

  @UiThread
  public HostingRollOutSuccessActivity_ViewBinding(HostingRollOutSuccessActivity activity) {
    // The decor view is the lookup root, so the content view must be set first.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public HostingRollOutSuccessActivity_ViewBinding(final HostingRollOutSuccessActivity activity,
                                                   View source) {
    this.activity = activity;

    returnWalletButton = Utils
        .findRequiredView(source, R.id.tv_return_wallet, "method 'onViewClicked'");
    returnWalletButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Calls the no-argument handler, so the clicked view is not passed on.
        activity.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HostingRollOutSuccessActivity activity = this.activity;
    // activity is null only after an earlier unbind.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    returnWalletButton.setOnClickListener(null);
    returnWalletButton = null;
  }
}
