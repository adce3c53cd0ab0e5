/*
 * Connects RealNameAuthenticationDialog to its inflated layout. The constructor finds each
 * required view, assigns the text field, and routes clicks on the cancel and certification views
 * to the single onViewClicked method. It keeps those two views in fields so that unbind can detach
 * their listeners and clear every reference it set.
 */
package com.quavelio.quavelio.module.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class RealNameAuthenticationDialog_ViewBinding implements Unbinder {
  public RealNameAuthenticationDialog target;

  public View viewTvCancel;

  public View viewTvGoToCertification;

  @UiThread
  public RealNameAuthenticationDialog_ViewBinding(RealNameAuthenticationDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type. The quoted description only feeds that error message.
    target.tv_complete_real_name = Utils.findRequiredViewAsType(source, R.id.tv_complete_real_name, "field 'tv_complete_real_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so a double tap
    // cannot start RealActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_to_certification, "method 'onViewClicked'");
    viewTvGoToCertification = view;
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
    RealNameAuthenticationDialog target = this.target;
    // target is cleared right after this check, so a second unbind call fails here instead of
    // dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_complete_real_name = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvGoToCertification.setOnClickListener(null);
    viewTvGoToCertification = null;
  }
}
