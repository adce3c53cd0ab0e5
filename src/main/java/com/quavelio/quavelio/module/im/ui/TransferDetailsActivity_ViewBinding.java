/*
 * Looks up the views of a TransferDetailsActivity layout and stores twelve of them in the
 * activity's fields. Clicks on three of them (tv_td_ok, tv_tuihuan, ll_collection_details) go to
 * the activity's onViewClicked. Those three views are also kept here, so unbind can detach their
 * listeners after clearing the activity's fields. Binding happens once, in the constructor, and
 * unbind can only run once after it.
 */
package com.quavelio.quavelio.module.im.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

import me.winds.widget.autolayout.BaseTextView;

public class TransferDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  public TransferDetailsActivity target;

  /**
   * Clickable views are held here so unbind can remove the listeners, which capture target.
   */
  public View viewTdOk;

  public View viewTuihuan;

  public View viewCollectionDetails;

  @UiThread
  public TransferDetailsActivity_ViewBinding(TransferDetailsActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferDetailsActivity_ViewBinding(final TransferDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is absent or the view has another type.
    target.ivTd = Utils.findRequiredViewAsType(source, R.id.iv_td, "field 'ivTd'", ImageView.class);
    target.tvTdTitle = Utils.findRequiredViewAsType(source, R.id.tv_td_title, "field 'tvTdTitle'", TextView.class);
    target.ivTdType = Utils.findRequiredViewAsType(source, R.id.iv_td_type, "field 'ivTdType'", ImageView.class);
    target.tvTdPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_td_pay_money, "field 'tvTdPayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_td_ok, "field 'tvTdOk' and method 'onViewClicked'");
    target.tvTdOk = Utils.castView(view, R.id.tv_td_ok, "field 'tvTdOk'", BaseTextView.class);
    viewTdOk = view;
    // The debouncing listener drops further clicks until the main thread has handled the post that
    // re-enables them, then forwards the view to onViewClicked, which tells the three views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTuiHuanDex = Utils.findRequiredViewAsType(source, R.id.tv_tuihuan_dex, "field 'tvTuiHuanDex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tuihuan, "field 'tvTuihuan' and method 'onViewClicked'");
    target.tvTuihuan = Utils.castView(view, R.id.tv_tuihuan, "field 'tvTuihuan'", BaseTextView.class);
    viewTuihuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTuihuan = Utils.findRequiredViewAsType(source, R.id.ll_tuihuan, "field 'llTuihuan'", LinearLayout.class);
    target.tvTransferTime = Utils.findRequiredViewAsType(source, R.id.tv_transfer_time, "field 'tvTransferTime'", TextView.class);
    target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'tvReturnTime'", TextView.class);
    target.tvViewCollectionDetails = Utils.findRequiredViewAsType(source, R.id.tv_view_collection_details, "field 'tvViewCollectionDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collection_details, "field 'llCollectionDetails' and method 'onViewClicked'");
    target.llCollectionDetails = Utils.castView(view, R.id.ll_collection_details, "field 'llCollectionDetails'", LinearLayout.class);
    viewCollectionDetails = view;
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
    TransferDetailsActivity target = this.target;
    // A second unbind call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTd = null;
    target.tvTdTitle = null;
    target.ivTdType = null;
    target.tvTdPayMoney = null;
    target.tvTdOk = null;
    target.tvTuiHuanDex = null;
    target.tvTuihuan = null;
    target.llTuihuan = null;
    target.tvTransferTime = null;
    target.tvReturnTime = null;
    target.tvViewCollectionDetails = null;
    target.llCollectionDetails = null;

    // Removing each listener releases its reference to target; the held view is then dropped.
    viewTdOk.setOnClickListener(null);
    viewTdOk = null;
    viewTuihuan.setOnClickListener(null);
    viewTuihuan = null;
    viewCollectionDetails.setOnClickListener(null);
    viewCollectionDetails = null;
  }
}
