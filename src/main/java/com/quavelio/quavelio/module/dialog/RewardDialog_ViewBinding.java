/*
 * Assigns RewardDialog's four bound view fields from the inflated layout and nulls them again in
 * unbind. Nothing here registers a click listener, so the binder keeps only the target reference.
 */
package com.quavelio.quavelio.module.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class RewardDialog_ViewBinding implements Unbinder {
  public RewardDialog target;

  @UiThread
  public RewardDialog_ViewBinding(RewardDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong type, so dialog_reward must contain
    // all four views with these types.
    target.llReward = Utils.findRequiredViewAsType(source, R.id.ll_reward, "field 'llReward'", LinearLayout.class);
    target.ivReward = Utils.findRequiredViewAsType(source, R.id.iv_reward, "field 'ivReward'", ImageView.class);
    target.tvRewardType = Utils.findRequiredViewAsType(source, R.id.tv_reward_type, "field 'tvRewardType'", TextView.class);
    target.tvRewardAmount = Utils.findRequiredViewAsType(source, R.id.tv_reward_amount, "field 'tvRewardAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardDialog target = this.target;
    // Clearing target immediately after the check makes a repeated unbind fail loudly instead of
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llReward = null;
    target.ivReward = null;
    target.tvRewardType = null;
    target.tvRewardAmount = null;
  }
}
