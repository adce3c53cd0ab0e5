/*
 * Binds ReleasedSuccessActivity's views in the Butter Knife style: it finds the description
 * TextView and the return button in a source view and wires the button to onViewClicked through a
 * debouncing listener; unbind releases both references.
 */
package com.quavelio.quavelio.videoplayer.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class ReleasedSuccessActivity_ViewBinding implements Unbinder {
  public ReleasedSuccessActivity target;

  public View returnView;

  @UiThread
  public ReleasedSuccessActivity_ViewBinding(ReleasedSuccessActivity target) {
    // Uses the window's decor view as the root, so it must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleasedSuccessActivity_ViewBinding(final ReleasedSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, quoting the given description, if the id is missing or the
    // view is not a TextView.
    target.tvReleasedDes = Utils.findRequiredViewAsType(source, R.id.vp_tv_released_dex, "field 'tvReleasedDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vp_tv_return, "method 'onViewClicked'");
    returnView = view;
    // DebouncingOnClickListener ignores clicks that come right after another, so rapid taps call
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleasedSuccessActivity target = this.target;
    // A second unbind fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReleasedDes = null;

    // Removing the listener drops its captured reference to target.
    returnView.setOnClickListener(null);
    returnView = null;
  }
}
