/*
 * Binds QrGroupActivity's six view fields by id under a root view and routes title-icon clicks to
 * its no-argument onViewClicked. unbind clears the fields and detaches that listener, and throws
 * on a second call.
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

public class QrGroupActivity_ViewBinding implements Unbinder {
    public QrGroupActivity target;

    public View viewTitleRight;

    @UiThread
    public QrGroupActivity_ViewBinding(QrGroupActivity target) {
        // Uses the activity window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QrGroupActivity_ViewBinding(final QrGroupActivity target, View source) {
        this.target = target;

        View view;
        // Throws if iv_title_right is missing from the layout; the message names both the field
        // and the click method.
        view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
        target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        viewTitleRight = view;
        // A debouncing listener drops a repeated tap in quick succession, so the save dialog is
        // not opened twice at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.ivMgcImg = Utils.findRequiredViewAsType(source, R.id.iv_mgc_img, "field 'ivMgcImg'", ImageView.class);
        target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
        target.etInputMgcName = Utils.findRequiredViewAsType(source, R.id.et_input_mgc_name, "field 'etInputMgcName'", TextView.class);
        target.tvCodeWill = Utils.findRequiredViewAsType(source, R.id.tv_code_will, "field 'tvCodeWill'", TextView.class);
        target.llQr = Utils.findRequiredViewAsType(source, R.id.ll_qr, "field 'llQr'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QrGroupActivity target = this.target;
        // target is nulled below, so a repeated unbind is detected here and rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitleRight = null;
        target.ivMgcImg = null;
        target.ivQr = null;
        target.etInputMgcName = null;
        target.tvCodeWill = null;
        target.llQr = null;

        // Removing the listener drops the view's reference to the activity.
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
    }
}
