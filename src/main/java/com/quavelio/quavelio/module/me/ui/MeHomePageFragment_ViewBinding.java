/*
 * Connects the MeHomePageFragment layout to the fragment. The constructor looks up each view by id
 * in the source view and stores it in the fragment's field. It also gives seven clickable views
 * listeners that forward to onViewClicked. unbind undoes this by clearing the fragment's view
 * fields and every listener, so the fragment no longer holds the view tree. The constructor must
 * run on the main thread after the layout is inflated, and unbind may be called only once per
 * binding.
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

import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;

import me.winds.widget.autolayout.BaseTextView;
import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MeHomePageFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    public MeHomePageFragment target;
    /**
     * Click targets are kept here, including ll_fans and ll_focus_on, which have no field in the
     * fragment, so that unbind can detach their listeners.
     */
    public View viewSave;
    public View viewEditor;
    public View viewEditor2;
    public View viewDelete;
    public View viewMyIncome;
    public View viewFans;
    public View viewFocusOn;

    @UiThread
    public MeHomePageFragment_ViewBinding(final MeHomePageFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has another type, and the quoted text names the field in that message.
        target.ivWprlsHead = Utils.findRequiredViewAsType(source, R.id.iv_wprls_head, "field 'ivWprlsHead'", SelectableRoundedImageView.class);
        target.tvWorks = Utils.findRequiredViewAsType(source, R.id.tv_works, "field 'tvWorks'", TextView.class);
        target.tvWonPraise = Utils.findRequiredViewAsType(source, R.id.tv_won_praise, "field 'tvWonPraise'", TextView.class);
        target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
        target.tvFocusOn = Utils.findRequiredViewAsType(source, R.id.tv_focus_on, "field 'tvFocusOn'", TextView.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
        // tv_save is both a field and a click target, so it is found once, cast for the field, and
        // then given the listener.
        View view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        this.viewSave = view;
        // DebouncingOnClickListener drops further clicks until the main thread runs its queued
        // re-enable. That switch is shared by all these listeners, so two fast taps on different
        // buttons yield only one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_editor, "field 'tvEditor' and method 'onViewClicked'");
        target.tvEditor = Utils.castView(view2, R.id.tv_editor, "field 'tvEditor'", TextView.class);
        this.viewEditor = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_editor2, "field 'tvEditor2' and method 'onViewClicked'");
        target.tvEditor2 = Utils.castView(view3, R.id.tv_editor2, "field 'tvEditor2'", BaseTextView.class);
        this.viewEditor2 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        View view4 = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view4, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        this.viewDelete = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.ll_my_income, "field 'llMyIncome' and method 'onViewClicked'");
        target.llMyIncome = Utils.castView(view5, R.id.ll_my_income, "field 'llMyIncome'", LinearLayout.class);
        this.viewMyIncome = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ll_fans is only a click target; the fragment tells it apart by its view id in
        // onViewClicked.
        View view6 = Utils.findRequiredView(source, R.id.ll_fans, "method 'onViewClicked'");
        this.viewFans = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // As with ll_fans, the id alone routes this click to the focus-on case.
        View view7 = Utils.findRequiredView(source, R.id.ll_focus_on, "method 'onViewClicked'");
        this.viewFocusOn = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taking a local copy lets target be cleared first, so a repeat call falls through to the
        // exception.
        MeHomePageFragment target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.ivWprlsHead = null;
            target2.tvWorks = null;
            target2.tvWonPraise = null;
            target2.tvFans = null;
            target2.tvFocusOn = null;
            target2.mIndicator = null;
            target2.mViewPager = null;
            target2.tvSave = null;
            target2.tvEditor = null;
            target2.tvEditor2 = null;
            target2.tvUserName = null;
            target2.tvDelete = null;
            target2.llMyIncome = null;
            // Each listener is removed before its reference is dropped, so the detached views no
            // longer call into the fragment.
            this.viewSave.setOnClickListener(null);
            this.viewSave = null;
            this.viewEditor.setOnClickListener(null);
            this.viewEditor = null;
            this.viewEditor2.setOnClickListener(null);
            this.viewEditor2 = null;
            this.viewDelete.setOnClickListener(null);
            this.viewDelete = null;
            this.viewMyIncome.setOnClickListener(null);
            this.viewMyIncome = null;
            this.viewFans.setOnClickListener(null);
            this.viewFans = null;
            this.viewFocusOn.setOnClickListener(null);
            this.viewFocusOn = null;
            return;
        }
        // Reached only when target is already null, that is, after an earlier unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
