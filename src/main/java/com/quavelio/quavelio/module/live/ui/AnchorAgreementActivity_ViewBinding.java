/*
 * Binds AnchorAgreementActivity's views: the constructor finds the WebView and the agree button by
 * id inside a source view, stores the WebView in the activity, and sends button clicks through a
 * debouncing listener to target.onClick. unbind undoes this, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.quavelio.quavelio.module.live.ui;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class AnchorAgreementActivity_ViewBinding implements Unbinder {
  public AnchorAgreementActivity target;

  public View viewTvAgree;

  @UiThread
  public AnchorAgreementActivity_ViewBinding(AnchorAgreementActivity target) {
    // When only the activity is given, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorAgreementActivity_ViewBinding(final AnchorAgreementActivity target, View source) {
    this.target = target;

    View view;
    target.mwebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mwebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onClick'");
    viewTvAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind reaches the throw above.
    this.target = null;

    target.mwebView = null;

    viewTvAgree.setOnClickListener(null);
    viewTvAgree = null;
  }
}
