/*
 * Connects SettingActivity to its layout. The two-argument constructor looks up five labelled
 * views and stores them in the activity's fields. It then finds seven clickable rows and gives
 * each a debouncing listener that passes the clicked view to the activity's onViewClicked. This
 * object keeps the seven row views in its own fields so unbind can later detach their listeners.
 * unbind works only once; it clears the activity's fields and those listeners.
 */
package com.quavelio.quavelio.module.me.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

/**
 * function:设置界面
 */

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * This is the activity whose fields are filled. unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    public SettingActivity target;

    /**
     * Each of these seven views gets a click listener in the constructor. They are kept only so
     * unbind can reach them and remove it.
     */
    public View viewPhoneCall;
    public View viewPersonalInformation;
    public View viewAboutApp;
    public View viewAccountSecurity;
    public View viewLogOut;
    public View viewLanguage;
    public View viewClearCache;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Binds against the window's decor view, so every id is searched across the whole activity
        // window. The content view must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
        target.tvAppCode = Utils.findRequiredViewAsType(source, R.id.tv_app_code, "field 'tvAppCode'", TextView.class);
        // The phone row is both a field and a click target. It is found once, cast for the field,
        // and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.ll_phone_call, "field 'llPhoneCall' and method 'onViewClicked'");
        target.llPhoneCall = Utils.castView(view, R.id.ll_phone_call, "field 'llPhoneCall'", LinearLayout.class);
        viewPhoneCall = view;
        // Every row passes the clicked view itself, so the one handler on the activity can tell
        // the rows apart by id. The debouncing base class suppresses rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
        // The remaining rows are click targets only and have no field on the activity.
        view = Utils.findRequiredView(source, R.id.ll_personal_information, "method 'onViewClicked'");
        viewPersonalInformation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about_app, "method 'onViewClicked'");
        viewAboutApp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_account_security, "method 'onViewClicked'");
        viewAccountSecurity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_log_out, "method 'onViewClicked'");
        viewLogOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_language, "method 'onViewClicked'");
        viewLanguage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onViewClicked'");
        viewClearCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // Reads target and nulls it first, so a second call fails here instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUserPhone = null;
        target.tvAppCode = null;
        target.llPhoneCall = null;
        target.tvPhone = null;
        target.tvLanguage = null;

        // The anonymous listeners capture the activity, so removing them drops those references.
        viewPhoneCall.setOnClickListener(null);
        viewPhoneCall = null;
        viewPersonalInformation.setOnClickListener(null);
        viewPersonalInformation = null;
        viewAboutApp.setOnClickListener(null);
        viewAboutApp = null;
        viewAccountSecurity.setOnClickListener(null);
        viewAccountSecurity = null;
        viewLogOut.setOnClickListener(null);
        viewLogOut = null;
        viewLanguage.setOnClickListener(null);
        viewLanguage = null;
        viewClearCache.setOnClickListener(null);
        viewClearCache = null;
    }
}
