/*
 * Connects the views of PlatformDetailsActivity's layout to its fields and routes taps on five of
 * them to its onViewClicked. The constructor looks up every view under the source root, fails if
 * any required id is missing, and registers debounced click listeners. unbind reverses this by
 * nulling the activity's fields and removing each listener. The five clickable views are kept in
 * this object's own fields because three of them have no field on the activity, and unbind needs
 * all five to detach their listeners.
 */
package com.quavelio.quavelio.module.news.ui;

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

import com.quavelio.quavelio.R;

public class PlatformDetailsActivity_ViewBinding implements Unbinder {
  public PlatformDetailsActivity target;

  public View viewAddFocused;

  public View viewAccountSubject;

  public View viewEnter;

  public View viewServiceTelephone;

  public View viewFocused;

  @UiThread
  public PlatformDetailsActivity_ViewBinding(PlatformDetailsActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the layout
    // must already be inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformDetailsActivity_ViewBinding(final PlatformDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is looked up once, stored, cast into the activity
    // field where there is one, and then given a listener.
    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // The description text appears in the error thrown when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.ll_add_focused, "field 'llAddFocused' and method 'onViewClicked'");
    target.llAddFocused = Utils.castView(view, R.id.ll_add_focused, "field 'llAddFocused'", LinearLayout.class);
    viewAddFocused = view;
    // The listener is debounced, so repeated taps that arrive before it re-arms are dropped and do
    // not reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_focused gets its own field and listener, as ll_add_focused does, so both views call
    // onViewClicked and the handler must tell them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_focused, "field 'tvFocused' and method 'onViewClicked'");
    target.tvFocused = Utils.castView(view, R.id.tv_focused, "field 'tvFocused'", TextView.class);
    viewFocused = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPBottom = Utils.findRequiredViewAsType(source, R.id.ll_p_bottom, "field 'llPBottom'", LinearLayout.class);
    target.tvNamePlatform = Utils.findRequiredViewAsType(source, R.id.tv_name_platform, "field 'tvNamePlatform'", TextView.class);
    target.tvIntroductionP = Utils.findRequiredViewAsType(source, R.id.tv_introduction_p, "field 'tvIntroductionP'", TextView.class);
    target.tvPlatformNo = Utils.findRequiredViewAsType(source, R.id.tv_platform_no, "field 'tvPlatformNo'", TextView.class);
    target.tvAccountSubject = Utils.findRequiredViewAsType(source, R.id.tv_account_subject, "field 'tvAccountSubject'", TextView.class);
    target.tvServiceTelephone = Utils.findRequiredViewAsType(source, R.id.tv_service_telephone, "field 'tvServiceTelephone'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.iv_pb = Utils.findRequiredViewAsType(source, R.id.iv_pb, "field 'iv_pb'", ImageView.class);
    // Bound for clicks only: nothing is written to the activity for this view or the two below it,
    // only the listener.
    view = Utils.findRequiredView(source, R.id.tv_enter, "method 'onViewClicked'");
    viewEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_subject, "method 'onViewClicked'");
    viewAccountSubject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_telephone, "method 'onViewClicked'");
    viewServiceTelephone = view;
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
    PlatformDetailsActivity target = this.target;
    // Calling unbind twice throws; this.target is cleared before the activity fields, so a later
    // call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so the activity keeps no view references after
    // unbinding.
    target.tvTitleCenter = null;
    target.llAddFocused = null;
    target.tvFocused = null;
    target.llPBottom = null;
    target.tvNamePlatform = null;
    target.tvIntroductionP = null;
    target.tvPlatformNo = null;
    target.tvAccountSubject = null;
    target.tvServiceTelephone = null;
    target.mRecyclerView = null;
    target.iv_pb = null;

    // Listeners are removed before the stored views are dropped, so the views no longer call back
    // into the released activity.
    viewAddFocused.setOnClickListener(null);
    viewAddFocused = null;
    viewFocused.setOnClickListener(null);
    viewFocused = null;
    viewEnter.setOnClickListener(null);
    viewEnter = null;
    viewAccountSubject.setOnClickListener(null);
    viewAccountSubject = null;
    viewServiceTelephone.setOnClickListener(null);
    viewServiceTelephone = null;
  }
}
