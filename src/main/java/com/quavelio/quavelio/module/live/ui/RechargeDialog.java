/*
 * Bottom-anchored dialog that loads the gift balance and a list of recharge packages into a
 * three-column grid. loadData sends the request, and showContentView stores the response in
 * giftVo. setData then fills in the balance text and the adapter. Tapping a package marks it as
 * selected and opens the payment screen with its price and id. Closing or cancelling the dialog
 * calls giftInterface.openDialog(0).
 */
package com.quavelio.quavelio.module.live.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.live.adapter.RechargeAdapter;
import com.quavelio.quavelio.module.live.vo.GiftVo;
import com.quavelio.quavelio.module.me.ui.wallet.PayTypeActivityV2;

import app.video.RealNamePresenter;
import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import lib.common.base.ui.util.DensityUtil;

public class RechargeDialog extends WrapperDialogFragment<RealNamePresenter> {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_balance)
    public TextView tvBalance;

    /**
     * Only newInstance sets this; a dialog built any other way would throw on close or cancel,
     * where this is called without a null check.
     */
    public GiftDialog.GiftInterface giftInterface;
    public RechargeAdapter adapter;
    /**
     * Stays null until the first gift-list response arrives, which is why the agreement click
     * checks it.
     */
    public GiftVo giftVo;

    public static RechargeDialog newInstance(GiftDialog.GiftInterface giftInterface) {
        RechargeDialog dialog = new RechargeDialog();
        dialog.giftInterface = giftInterface;
        Bundle arguments = new Bundle();
        dialog.setArguments(arguments);
        return dialog;
    }

    private void setData() {
        // The first placeholder takes the balance and the second the unit, so a balance of 120
        // with unit U shows "余额：120 U".
        tvBalance.setText(String.format("余额：%1$s %2$s", giftVo.balance_gift, giftVo.price_unit));
        adapter.setUnit(giftVo.price_unit);
        adapter.setNewInstance(giftVo.set_meal_lsit);
    }

    /**
     * If no presenter is attached yet, the request is simply skipped and nothing here retries it.
     */
    public void getData() {
        if (presenter != null) {
            presenter.setNeedDialog(false);
            presenter.postData("api/live/get_gift_list.html", new RequestHeaderBuilder().build(),
                    new FormParams()
                            .build(), GiftVo.class);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        adapter = new RechargeAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The package is marked as selected before the payment screen opens, so the
                // adapter highlights the one that was tapped.
                RechargeDialog.this.adapter.setSelected(position);
                startActivityForResult(PayTypeActivityV2.getIntent(getContext(), Double.valueOf(RechargeDialog.this.adapter.getItem(position).price), RechargeDialog.this.adapter.getItem(position).smid, 2), 1);
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        getData();
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_recharge;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // Done in onActivityCreated, once the dialog and its window exist: full width, 600dp tall,
        // pinned to the bottom of the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(600));
        window.setGravity(Gravity.BOTTOM);
        // Cancelling, such as with back or a touch outside, notifies giftInterface the same way
        // the close button does.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                giftInterface.openDialog(0);
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.ll_change_details, R.id.tv_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // The dialog is dismissed first, then giftInterface is told through openDialog(0).
                dismiss();
                giftInterface.openDialog(0);
                break;
            case R.id.ll_change_details:
                // Opens the change-details screen with request code 22.
                startActivityForResult(LiveChangeDetailActivity.getIntent(getActivity()), 22);
                break;
            case R.id.tv_agreement:
                // The agreement is only opened after a response has filled giftVo; taps made
                // before that do nothing.
                if (giftVo != null) {
                    giftInterface.openRechargeAgreement(giftVo.recharge_agreement);
                }
                break;
        }
    }

    @Override
    public void showContentView(String url, BaseVo result) {
        // A gift-list response replaces giftVo and redraws the balance and package grid.
        if (url.contains("api/live/get_gift_list.html")) {
            giftVo = (GiftVo) result;
            setData();
        }
    }
}
