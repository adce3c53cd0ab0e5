/*
 * Binds SignatureActivity to its layout by storing the input field and the counter in the
 * activity's fields. It also attaches a debouncing listener to the save button that calls
 * onViewClicked. unbind works only once; it clears both fields and removes the save listener.
 */
package com.quavelio.quavelio.module.me.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class SignatureActivity_ViewBinding implements Unbinder {
    public SignatureActivity target;

    /**
     * The save button has no field on the activity; it is kept only so unbind can remove its
     * listener.
     */
    public View viewSave;

    @UiThread
    public SignatureActivity_ViewBinding(SignatureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the window or the view has another type.
        target.etInputSignature = Utils.findRequiredViewAsType(source, R.id.et_input_signature, "field 'etInputSignature'", EditText.class);
        target.tvSignatureNumber = Utils.findRequiredViewAsType(source, R.id.tv_signature_number, "field 'tvSignatureNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SignatureActivity target = this.target;
        // Fails on a second call because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInputSignature = null;
        target.tvSignatureNumber = null;

        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
