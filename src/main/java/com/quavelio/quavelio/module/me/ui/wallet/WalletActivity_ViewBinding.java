/*
 * Binds WalletActivity's views and clicks for ButterKnife. The constructor finds each required
 * view under the given root, casts it into the activity's fields, and gives each of the seven
 * clickable ids a debouncing listener that forwards to onViewClicked. It keeps references to the
 * clickable views so unbind can remove their listeners. unbind clears the activity's fields and
 * may run only once.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class WalletActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value is how a second unbind is detected.
     */
    public WalletActivity target;

    /**
     * Clickable views kept only so unbind can detach their listeners. tv_go_open, ll_hosting and
     * ll_original have no field on the activity, so these are their only references.
     */
    public View llChangeView;
    public View tvTopUpView;
    public View tvWithdrawalView;
    public View llPassCardView;
    public View tvGoOpenView;
    public View llHostingView;
    public View llOriginalView;

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.ll_change, "field 'llChange' and method 'onViewClicked'");
        target.llChange = Utils.castView(view, R.id.ll_change, "field 'llChange'", LinearLayout.class);
        llChangeView = view;
        // The debouncing listener ignores repeated clicks in quick succession, so a double tap
        // does not start two navigations or requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_top_up, "field 'tvTopUp' and method 'onViewClicked'");
        target.tvTopUp = Utils.castView(view, R.id.tv_top_up, "field 'tvTopUp'", TextView.class);
        tvTopUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'tvWithdrawal' and method 'onViewClicked'");
        target.tvWithdrawal = Utils.castView(view, R.id.tv_withdrawal, "field 'tvWithdrawal'", TextView.class);
        tvWithdrawalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views need no listener, so each is found and cast in a single call.
        target.tvWalletMoney = Utils.findRequiredViewAsType(source, R.id.tv_wallet_money, "field 'tvWalletMoney'", TextView.class);
        target.llTopUp = Utils.findRequiredViewAsType(source, R.id.ll_top_up, "field 'llTopUp'", LinearLayout.class);
        target.llGoOpen = Utils.findRequiredViewAsType(source, R.id.ll_go_open, "field 'llGoOpen'", LinearLayout.class);
        target.tvPassCardMoney = Utils.findRequiredViewAsType(source, R.id.tv_pass_card_money, "field 'tvPassCardMoney'", TextView.class);
        target.tvManagedBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_managed_balance_money, "field 'tvManagedBalanceMoney'", TextView.class);
        target.tvChainBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_chain_balance_money, "field 'tvChainBalanceMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_pass_card, "field 'llPassCard' and method 'onViewClicked'");
        target.llPassCard = Utils.castView(view, R.id.ll_pass_card, "field 'llPassCard'", LinearLayout.class);
        llPassCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance_, "field 'tvAccountBalance'", TextView.class);
        target.tvManagedBalance = Utils.findRequiredViewAsType(source, R.id.tv_managed_balance, "field 'tvManagedBalance'", TextView.class);
        target.ivChainBalance = Utils.findRequiredViewAsType(source, R.id.iv_chain_balance, "field 'ivChainBalance'", TextView.class);
        target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", ViewGroup.class);
        // This view and the next two are clickable but have no field on the activity, so they are
        // found without a cast and only kept here.
        view = Utils.findRequiredView(source, R.id.tv_go_open, "method 'onViewClicked'");
        tvGoOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hosting, "method 'onViewClicked'");
        llHostingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_original, "method 'onViewClicked'");
        llOriginalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Throws IllegalStateException if called a second time. The target reference is cleared first,
     * then every bound field on the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        WalletActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llChange = null;
        target.tvTopUp = null;
        target.tvWithdrawal = null;
        target.tvWalletMoney = null;
        target.llTopUp = null;
        target.llGoOpen = null;
        target.tvPassCardMoney = null;
        target.tvManagedBalanceMoney = null;
        target.tvChainBalanceMoney = null;
        target.llPassCard = null;
        target.tvAccountBalance = null;
        target.tvManagedBalance = null;
        target.ivChainBalance = null;
        target.bannerContainer = null;

        // The anonymous listeners capture the activity, so they are detached here to stop the
        // views from holding it after unbind.
        llChangeView.setOnClickListener(null);
        llChangeView = null;
        tvTopUpView.setOnClickListener(null);
        tvTopUpView = null;
        tvWithdrawalView.setOnClickListener(null);
        tvWithdrawalView = null;
        llPassCardView.setOnClickListener(null);
        llPassCardView = null;
        tvGoOpenView.setOnClickListener(null);
        tvGoOpenView = null;
        llHostingView.setOnClickListener(null);
        llHostingView = null;
        llOriginalView.setOnClickListener(null);
        llOriginalView = null;
    }
}
