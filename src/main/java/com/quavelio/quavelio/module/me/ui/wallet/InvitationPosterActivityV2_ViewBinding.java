/*
 * Binds InvitationPosterActivityV2's views in the ButterKnife style: it looks up each required
 * view by id, casts it into the activity's fields, and wires tv_save, tv_my_code and ll_copys to
 * onViewClicked. The views given click listeners are kept in fields so unbind can remove the
 * listeners and clear every binding.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lzj.gallery.library.views.BannerViewPager;
import com.quavelio.quavelio.R;

import me.winds.widget.autolayout.BaseTextView;

public class InvitationPosterActivityV2_ViewBinding implements Unbinder {
    public InvitationPosterActivityV2 target;

    public View view2131297563;
    public View view2131298794;
    public View view2131298675;

    @UiThread
    public InvitationPosterActivityV2_ViewBinding(InvitationPosterActivityV2 target) {
        // With only the activity given, lookups start from the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitationPosterActivityV2_ViewBinding(final InvitationPosterActivityV2 target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // the quoted text names the field in that error.
        target.llPageBto = Utils.findRequiredViewAsType(source, R.id.ll_page_bto, "field 'llPageBto'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", BaseTextView.class);
        view2131298794 = view;
        // DebouncingOnClickListener drops further clicks that arrive right after one has been
        // handled, so a quick double tap on save opens the poster dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_code, "field 'tvMyCode' and method 'onViewClicked'");
        target.tvMyCode = Utils.castView(view, R.id.tv_my_code, "field 'tvMyCode'", TextView.class);
        view2131298675 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSuccessfullyInvited = Utils.findRequiredViewAsType(source, R.id.tv_successfully_invited, "field 'tvSuccessfullyInvited'", BaseTextView.class);
        target.banner_3d = Utils.findRequiredViewAsType(source, R.id.banner_3d, "field 'banner_3d'", BannerViewPager.class);
        // ll_copys only gets a listener and no field, since the activity has no field for it.
        view2131297563 = Utils.findRequiredView(source, R.id.ll_copys, "method 'onViewClicked'");
        view2131297563.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InvitationPosterActivityV2 target = this.target;
        // unbind may run only once: a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llPageBto = null;
        target.tvSave = null;
        target.tvMyCode = null;
        target.tvSuccessfullyInvited = null;
        target.banner_3d = null;

        // Removing the listeners stops the views' anonymous listeners from keeping the activity
        // reachable after unbinding.
        view2131298794.setOnClickListener(null);
        view2131298794 = null;
        view2131298675.setOnClickListener(null);
        view2131298675 = null;
        view2131297563.setOnClickListener(null);
        view2131297563 = null;
    }
}
