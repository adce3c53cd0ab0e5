/*
 * Attaches CancellationAccountActivity's two clickable rows, the cancel button and the agreement
 * row, to its single onViewClicked handler. The views are kept here so unbind can remove their
 * listeners. unbind clears target first and throws if called a second time.
 */
package com.quavelio.quavelio.module.me.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class CancellationAccountActivity_ViewBinding implements Unbinder {
  public CancellationAccountActivity target;

  public View viewZhuxiao;

  public View viewZhuxiaoxieyi;

  @UiThread
  public CancellationAccountActivity_ViewBinding(CancellationAccountActivity target) {
    // Looks the IDs up anywhere in the activity window's decor view, so the content view must
    // already be set. A missing ID throws at bind time.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancellationAccountActivity_ViewBinding(final CancellationAccountActivity target,
                                                 View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_zhuxiao, "method 'onViewClicked'");
    viewZhuxiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhuxiaoxieyi, "method 'onViewClicked'");
    viewZhuxiaoxieyi = view;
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
    CancellationAccountActivity target = this.target;
    // A null target means this binding was already unbound; the check stops listeners from being
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners capture the activity, so they are removed before the view references are dropped.
    viewZhuxiao.setOnClickListener(null);
    viewZhuxiao = null;
    viewZhuxiaoxieyi.setOnClickListener(null);
    viewZhuxiaoxieyi = null;
  }
}
