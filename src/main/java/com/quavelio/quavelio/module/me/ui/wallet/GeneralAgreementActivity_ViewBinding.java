/*
 * Binds the agreement activity's WebView field from a source view, which defaults to the window's
 * decor view, and clears it again on unbind. A second unbind throws.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class GeneralAgreementActivity_ViewBinding implements Unbinder {
    public GeneralAgreementActivity target;

    @UiThread
    public GeneralAgreementActivity_ViewBinding(GeneralAgreementActivity target) {
        // The decor view is the window's root, so the id lookup covers the activity's whole
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GeneralAgreementActivity_ViewBinding(GeneralAgreementActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GeneralAgreementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
