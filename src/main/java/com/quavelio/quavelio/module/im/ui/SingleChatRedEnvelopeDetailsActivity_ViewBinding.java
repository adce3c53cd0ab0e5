/*
 * Binds SingleChatRedEnvelopeDetailsActivity's annotated view fields and its click handler by
 * looking up each id under a root view, and undoes all of it in unbind. The constructor must run
 * after the layout is set, because every lookup is required and throws when an id is absent. The
 * three clickable views are also kept in fields here so unbind can remove their listeners. The
 * target is held until unbind, which nulls each bound field on it and may be called only once.
 */
package com.quavelio.quavelio.module.im.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;

public class SingleChatRedEnvelopeDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already cleared.
   */
  public SingleChatRedEnvelopeDetailsActivity target;

  public View llCollectionDetailsView;

  public View mRecyclerViewView;

  public View titleLeftView;

  @UiThread
  public SingleChatRedEnvelopeDetailsActivity_ViewBinding(
      SingleChatRedEnvelopeDetailsActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleChatRedEnvelopeDetailsActivity_ViewBinding(
      final SingleChatRedEnvelopeDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException carrying this description when the id is
    // missing, and findRequiredViewAsType also fails when the view is not of the given class.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivTopImg = Utils.findRequiredViewAsType(source, R.id.iv_top_img, "field 'ivTopImg'", ImageView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", SelectableRoundedImageView.class);
    target.tvGredUser = Utils.findRequiredViewAsType(source, R.id.tv_gred_user, "field 'tvGredUser'", TextView.class);
    target.tvGredName = Utils.findRequiredViewAsType(source, R.id.tv_gred_name, "field 'tvGredName'", TextView.class);
    target.tvBi = Utils.findRequiredViewAsType(source, R.id.tv_bi, "field 'tvBi'", TextView.class);
    target.tvRegdAmount = Utils.findRequiredViewAsType(source, R.id.tv_regd_amount, "field 'tvRegdAmount'", TextView.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.tvViewCollectionDetails = Utils.findRequiredViewAsType(source, R.id.tv_view_collection_details, "field 'tvViewCollectionDetails'", TextView.class);
    // One lookup serves both the field and the click binding, which is why the message names both.
    view = Utils.findRequiredView(source, R.id.ll_collection_details, "field 'llCollectionDetails' and method 'onViewClicked'");
    target.llCollectionDetails = Utils.castView(view, R.id.ll_collection_details, "field 'llCollectionDetails'", LinearLayout.class);
    llCollectionDetailsView = view;
    // The debouncing listener ignores further clicks until the main thread next runs its queue, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReceiveNumber = Utils.findRequiredViewAsType(source, R.id.tv_receive_number, "field 'tvReceiveNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView' and method 'onViewClicked'");
    target.mRecyclerView = Utils.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    mRecyclerViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPing = Utils.findRequiredViewAsType(source, R.id.iv_ping, "field 'ivPing'", ImageView.class);
    target.llzhonjian = Utils.findRequiredViewAsType(source, R.id.ll_zhonjain, "field 'llzhonjian'", LinearLayout.class);
    // This id is bound only for its click. No activity field receives it, so titleLeftView is the
    // only reference to it.
    view = Utils.findRequiredView(source, R.id.iv_title_leftss, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleChatRedEnvelopeDetailsActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.ivTopImg = null;
    target.tvTemperature = null;
    target.ivHead = null;
    target.tvGredUser = null;
    target.tvGredName = null;
    target.tvBi = null;
    target.tvRegdAmount = null;
    target.tvRmb = null;
    target.tvViewCollectionDetails = null;
    target.llCollectionDetails = null;
    target.tvReceiveNumber = null;
    target.mRecyclerView = null;
    target.ivPing = null;
    target.llzhonjian = null;

    // Removing the listeners drops the anonymous classes' references to the target, so these views
    // no longer reach the activity.
    llCollectionDetailsView.setOnClickListener(null);
    llCollectionDetailsView = null;
    mRecyclerViewView.setOnClickListener(null);
    mRecyclerViewView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
