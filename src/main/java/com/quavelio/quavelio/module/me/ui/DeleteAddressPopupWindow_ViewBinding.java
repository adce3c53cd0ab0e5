/*
 * Connects DeleteAddressPopupWindow's three clickable views in the popup's inflated layout to its
 * onViewClicked(View). Each view is looked up by id under the given root, stored in a field and
 * given a debouncing listener. Every listener passes the tapped view along, so the popup's switch
 * can tell the rows apart. unbind() removes the listeners and may run only once.
 */
package com.quavelio.quavelio.module.me.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class DeleteAddressPopupWindow_ViewBinding implements Unbinder {
  public DeleteAddressPopupWindow target;

  public View viewSetDefault;

  public View viewSetDelete;

  public View viewPopupAddress;

  @UiThread
  public DeleteAddressPopupWindow_ViewBinding(final DeleteAddressPopupWindow target, View source) {
    this.target = target;

    View view;
    // A "required" lookup fails if the id is absent, so poup_del_address must contain all three
    // ids.
    view = Utils.findRequiredView(source, R.id.tv_set_default, "method 'onViewClicked'");
    viewSetDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 rather than a fixed id lets one handler serve all three rows through
        // view.getId().
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_delete, "method 'onViewClicked'");
    viewSetDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_popup_address, "method 'onViewClicked'");
    viewPopupAddress = view;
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
    // A second call throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners are detached before the fields are cleared, so later taps do nothing.
    viewSetDefault.setOnClickListener(null);
    viewSetDefault = null;
    viewSetDelete.setOnClickListener(null);
    viewSetDelete = null;
    viewPopupAddress.setOnClickListener(null);
    viewPopupAddress = null;
  }
}
