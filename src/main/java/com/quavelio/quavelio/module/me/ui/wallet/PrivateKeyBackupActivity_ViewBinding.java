/*
 * Binds the private-key backup layout to PrivateKeyBackupActivity. It fills the key text, both
 * password inputs, the two eye icons, the agreement tick box, the save button and the key label.
 * Clicks on six views go to the activity's onViewClicked(View), which branches on the view id.
 * Lookups search the given root, or the window's decor view for the one-argument constructor, and
 * throw when an id is missing or a view has the wrong class. Each clickable view is kept here so
 * unbind can strip its listener after clearing the activity's fields; a second unbind throws.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class PrivateKeyBackupActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are written; unbind sets this to null, and that null is how a
     * repeated unbind is detected.
     */
    public PrivateKeyBackupActivity target;

    public View viewEtInputPrivateKey;
    public View viewIvOpenPwd;
    public View viewIvOpenRPwd;
    public View viewIvOpenAgree;
    public View viewTvSave;
    public View viewTvAgreement;

    @UiThread
    public PrivateKeyBackupActivity_ViewBinding(PrivateKeyBackupActivity target) {
        // The decor view is searched, so the activity's content view must be in place before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivateKeyBackupActivity_ViewBinding(final PrivateKeyBackupActivity target, View source) {
        this.target = target;

        View view;
        // Bound as a TextView and made clickable, so a tap reaches the activity, which copies the
        // key.
        view = Utils.findRequiredView(source, R.id.et_input_private_key, "field 'tvInputPrivateKey' and method 'onViewClicked'");
        target.tvInputPrivateKey = Utils.castView(view, R.id.et_input_private_key, "field 'tvInputPrivateKey'", TextView.class);
        viewEtInputPrivateKey = view;
        // Debounced, so taps in quick succession produce one dispatch; the tapped view is
        // forwarded for the activity's id switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two password inputs get no click handler; the activity watches their text itself.
        target.etInputPwd = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'etInputPwd'", EditText.class);
        target.etInputRPwd = Utils.findRequiredViewAsType(source, R.id.et_input_r_pwd, "field 'etInputRPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_open_pwd, "field 'ivOpenPwd' and method 'onViewClicked'");
        target.ivOpenPwd = Utils.castView(view, R.id.iv_open_pwd, "field 'ivOpenPwd'", ImageView.class);
        viewIvOpenPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_open_r_pwd, "field 'ivOpenRPwd' and method 'onViewClicked'");
        target.ivOpenRPwd = Utils.castView(view, R.id.iv_open_r_pwd, "field 'ivOpenRPwd'", ImageView.class);
        viewIvOpenRPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_open_agree, "field 'ivOpenAgree' and method 'onViewClicked'");
        target.ivOpenAgree = Utils.castView(view, R.id.iv_open_agree, "field 'ivOpenAgree'", ImageView.class);
        viewIvOpenAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        viewTvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tvKey'", TextView.class);
        // The agreement link has no field on the activity, so this reference is the only way
        // unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
        viewTvAgreement = view;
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
        PrivateKeyBackupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInputPrivateKey = null;
        target.etInputPwd = null;
        target.etInputRPwd = null;
        target.ivOpenPwd = null;
        target.ivOpenRPwd = null;
        target.ivOpenAgree = null;
        target.tvSave = null;
        target.tvKey = null;

        // Removing the listeners drops the views' references to the anonymous listeners, each of
        // which captures the activity.
        viewEtInputPrivateKey.setOnClickListener(null);
        viewEtInputPrivateKey = null;
        viewIvOpenPwd.setOnClickListener(null);
        viewIvOpenPwd = null;
        viewIvOpenRPwd.setOnClickListener(null);
        viewIvOpenRPwd = null;
        viewIvOpenAgree.setOnClickListener(null);
        viewIvOpenAgree = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
        viewTvAgreement.setOnClickListener(null);
        viewTvAgreement = null;
    }
}
