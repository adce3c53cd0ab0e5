/*
 * Connects the transfer screen's layout to it: six views are looked up in the given root and
 * stored in the activity's fields, and the all and confirm buttons both call onViewClicked. A
 * lookup fails at once if a view is missing or has the wrong type. unbind reverses the binding and
 * may run only once.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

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

/**
 * @describe 云钱包转出
 */

public class HostingRollOutActivity_ViewBinding implements Unbinder {
  public HostingRollOutActivity activity;

  public View allButton;

  public View confirmTransferButton;

  @UiThread
  public HostingRollOutActivity_ViewBinding(HostingRollOutActivity activity) {
    // With only an activity, the lookup root is the window's decor view, so the layout must
    // already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public HostingRollOutActivity_ViewBinding(final HostingRollOutActivity activity, View source) {
    this.activity = activity;

    activity.etInputNumber = Utils.findRequiredViewAsType(source, R.id.et_input_number, "field 'etInputNumber'", EditText.class);
    activity.tvMostConvertible = Utils
        .findRequiredViewAsType(source, R.id.tv_most_convertible, "field 'tvMostConvertible'", BaseTextView.class);
    activity.tvServiceRate = Utils.findRequiredViewAsType(source, R.id.tv_service_rate, "field 'tvServiceRate'", TextView.class);
    activity.tvActualTransfer = Utils
        .findRequiredViewAsType(source, R.id.tv_actual_transfer, "field 'tvActualTransfer'", BaseTextView.class);
    activity.tvPassFeeText = Utils.findRequiredViewAsType(source, R.id.tv_pass_fee_text, "field 'tvPassFeeText'", TextView.class);
    activity.tvPassFee = Utils.findRequiredViewAsType(source, R.id.tv_pass_fee, "field 'tvPassFee'", BaseTextView.class);
    allButton = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
    // The debouncing listener drops a click that comes while an earlier one is still pending, so a
    // quick double tap calls onViewClicked once.
    allButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    confirmTransferButton = Utils
        .findRequiredView(source, R.id.tv_confirm_transfer, "method 'onViewClicked'");
    confirmTransferButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HostingRollOutActivity activity = this.activity;
    if (activity == null) {
      // A second unbind throws, since the first one cleared activity.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Nulling the fields and removing the listeners drops the references between the views and the
    // activity.
    activity.etInputNumber = null;
    activity.tvMostConvertible = null;
    activity.tvServiceRate = null;
    activity.tvActualTransfer = null;
    activity.tvPassFeeText = null;
    activity.tvPassFee = null;

    allButton.setOnClickListener(null);
    allButton = null;
    confirmTransferButton.setOnClickListener(null);
    confirmTransferButton = null;
  }
}
