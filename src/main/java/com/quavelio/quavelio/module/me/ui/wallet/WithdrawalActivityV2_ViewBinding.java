/*
 * Binds a WithdrawalActivityV2's views to its fields and sends clicks on four of them to its
 * single onViewClicked handler, then undoes both in unbind. The constructor looks up each view by
 * id under the source view and fails at once if a view is missing or has the wrong type. It keeps
 * its own reference to every clickable view so that unbind can remove that view's listener later.
 * unbind clears the target before anything else, so it can run only once for each binding.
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

public class WithdrawalActivityV2_ViewBinding implements Unbinder {
    public WithdrawalActivityV2 target;

    public View viewEtWithdrawalMoney;
    public View viewLlSelectedAccount;
    public View viewTvWithdrawal;
    public View viewTvAllWithdrawal;

    @UiThread
    public WithdrawalActivityV2_ViewBinding(WithdrawalActivityV2 target) {
        // Searches from the activity window's decor view, so the content view must already be set,
        // or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawalActivityV2_ViewBinding(final WithdrawalActivityV2 target, View source) {
        this.target = target;

        View view;
        target.ivAccount = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'ivAccount'", ImageView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        // The money input is both a field and a click target, so it is looked up once without a
        // type, cast for the field, and kept raw for unbinding.
        view = Utils.findRequiredView(source, R.id.et_withdrawal_money, "field 'etWithdrawalMoney' and method 'onViewClicked'");
        target.etWithdrawalMoney = Utils.castView(view, R.id.et_withdrawal_money, "field 'etWithdrawalMoney'", EditText.class);
        viewEtWithdrawalMoney = view;
        // The debouncing listener drops taps that come too close together, and every click target
        // shares the one handler, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRemainingBalance = Utils.findRequiredViewAsType(source, R.id.tv_remaining_balance, "field 'tvRemainingBalance'", TextView.class);
        target.tvPoundage = Utils.findRequiredViewAsType(source, R.id.tv_poundage, "field 'tvPoundage'", TextView.class);
        // The activity has no field for this view, so this binding's reference is the only way
        // unbind can reach its listener.
        view = Utils.findRequiredView(source, R.id.ll_selected_account, "method 'onViewClicked'");
        viewLlSelectedAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_withdrawal, "method 'onViewClicked'");
        viewTvWithdrawal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_withdrawal, "method 'onViewClicked'");
        viewTvAllWithdrawal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawalActivityV2 target = this.target;
        // Reading target and then nulling it makes a second unbind fail with an explicit error
        // instead of a NullPointerException on the views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAccount = null;
        target.tvAccount = null;
        target.etWithdrawalMoney = null;
        target.tvRemainingBalance = null;
        target.tvPoundage = null;

        // The anonymous listeners capture the activity, so detaching them stops the views from
        // keeping it reachable.
        viewEtWithdrawalMoney.setOnClickListener(null);
        viewEtWithdrawalMoney = null;
        viewLlSelectedAccount.setOnClickListener(null);
        viewLlSelectedAccount = null;
        viewTvWithdrawal.setOnClickListener(null);
        viewTvWithdrawal = null;
        viewTvAllWithdrawal.setOnClickListener(null);
        viewTvAllWithdrawal = null;
    }
}
