/*
 * Connects AboutAppActivity's view fields and its click handler to the inflated layout, and undoes
 * this in unbind. The one-argument constructor searches the window's decor view. The two-argument
 * constructor finds each required view, stores the two display views in the activity, and keeps
 * the four clickable rows in fields so unbind can detach them later. Every row forwards its click
 * to the single onViewClicked.
 */
package com.quavelio.quavelio.module.me.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class AboutAppActivity_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind, which is how a second unbind call is detected.
     */
    public AboutAppActivity target;

    public View viewFunctionIntroduced;
    public View viewServiceAgreement;
    public View viewPrivacy;
    public View viewFeedback;

    @UiThread
    public AboutAppActivity_ViewBinding(AboutAppActivity target) {
        // Lookups search the decor view, so this constructor must run after the activity has set
        // its content view; a required id that is missing makes the lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutAppActivity_ViewBinding(final AboutAppActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted text names the field in that error.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.ivIsNew = Utils.findRequiredViewAsType(source, R.id.iv_is_new, "field 'ivIsNew'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_Function_introduced, "method 'onViewClicked'");
        viewFunctionIntroduced = view;
        // The debouncing listener ignores a repeated click that arrives before it re-enables
        // itself, so a quick double tap opens one page instead of two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_service_agreement, "method 'onViewClicked'");
        viewServiceAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_privacy, "method 'onViewClicked'");
        viewPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
        viewFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutAppActivity target = this.target;
        // Clearing target first makes unbind usable only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVersion = null;
        target.ivIsNew = null;

        // Removing the listeners drops the rows' references to the anonymous listeners, which hold
        // the activity.
        viewFunctionIntroduced.setOnClickListener(null);
        viewFunctionIntroduced = null;
        viewServiceAgreement.setOnClickListener(null);
        viewServiceAgreement = null;
        viewPrivacy.setOnClickListener(null);
        viewPrivacy = null;
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
    }
}
