/*
 * Binds SendFriendDialog's five views to its fields and sends clicks on the clear and commit
 * buttons to its onViewClicked(View). Only a two-argument constructor is provided, so the caller
 * must pass the inflated dialog layout as source. unbind() clears the fields and the two
 * listeners, and throws if called again.
 */
package com.quavelio.quavelio.module.im.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class SendFriendDialog_ViewBinding implements Unbinder {
  public SendFriendDialog target;

  /**
   * Kept only so unbind() can detach the listeners; unbind() uses them without null checks.
   */
  public View tvClearView;
  public View tvCommitView;

  @UiThread
  public SendFriendDialog_ViewBinding(final SendFriendDialog target, View source) {
    this.target = target;

    View view;
    target.tvSendObject = Utils.findRequiredViewAsType(source, R.id.tv_send_object, "field 'tvSendObject'", TextView.class);
    target.mmRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mmRecyclerView'", RecyclerView.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", TextView.class);
    // Throws if tv_clear is missing under source; the message names the field and the handler.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    // Both buttons share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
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
    SendFriendDialog target = this.target;
    // A second unbind() finds target null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSendObject = null;
    target.mmRecyclerView = null;
    target.tvLink = null;
    target.tvClear = null;
    target.tvCommit = null;

    // Removing the listeners drops the views' references to the dialog.
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
