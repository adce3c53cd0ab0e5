/*
 * Links ForgetPasswordActivity's annotated fields and click handler to the views in its layout.
 * The constructor looks up each view under source and throws if a required one is missing or of
 * another type. It assigns each view to the activity's public field and gives five clickable views
 * a debouncing listener that forwards to onViewClicked. Those five views are also kept here so
 * unbind can remove their listeners; unbind then nulls every field and can run only once.
 */
package com.quavelio.quavelio.module.me.ui;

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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    public ForgetPasswordActivity target;

    /**
     * Kept only so unbind can remove their click listeners; viewAreaCode has no matching field in
     * the activity.
     */
    public View viewAreaCode;
    public View viewOpenPwd;
    public View viewGetCode;
    public View viewOpenReenterPwd;
    public View viewSave;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // With no root given, the window's decor view is searched, so the activity's content must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears only in the exception message when the view is missing or
        // has the wrong type.
        target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", TextView.class);
        target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
        target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", EditText.class);
        target.etInputPwd = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'etInputPwd'", EditText.class);
        target.etReenterPassword = Utils.findRequiredViewAsType(source, R.id.et_reenter_password, "field 'etReenterPassword'", EditText.class);
        // A view that is both a field and a click target is looked up once, then cast for the
        // field and given the listener.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        viewGetCode = view;
        // Clicks that come in quick succession are collapsed before they reach onViewClicked, so a
        // fast double tap does not fire the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_open_pwd, "field 'ivOpenPwd' and method 'onViewClicked'");
        target.ivOpenPwd = Utils.castView(view, R.id.iv_open_pwd, "field 'ivOpenPwd'", ImageView.class);
        viewOpenPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_open_reenter_pwd, "field 'ivOpenReenterPwd' and method 'onViewClicked'");
        target.ivOpenReenterPwd = Utils.castView(view, R.id.iv_open_reenter_pwd, "field 'ivOpenReenterPwd'", ImageView.class);
        viewOpenReenterPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_area_code is only a click target, so it is looked up without a cast or a field.
        view = Utils.findRequiredView(source, R.id.ll_area_code, "method 'onViewClicked'");
        viewAreaCode = view;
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
        ForgetPasswordActivity target = this.target;
        // A second call throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the view fields so the activity no longer holds the unbound views.
        target.tvPhoneTitle = null;
        target.etInputPhone = null;
        target.etInputCode = null;
        target.etInputPwd = null;
        target.etReenterPassword = null;
        target.tvGetCode = null;
        target.tvSave = null;
        target.ivOpenPwd = null;
        target.ivOpenReenterPwd = null;

        // The listeners capture target, so they are removed before the view references are
        // dropped.
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewOpenPwd.setOnClickListener(null);
        viewOpenPwd = null;
        viewOpenReenterPwd.setOnClickListener(null);
        viewOpenReenterPwd = null;
        viewAreaCode.setOnClickListener(null);
        viewAreaCode = null;
    }
}
