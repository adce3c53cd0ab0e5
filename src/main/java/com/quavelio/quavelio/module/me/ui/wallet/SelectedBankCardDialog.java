/*
 * Dialog that lists the user's cached bank cards from the activity and offers new card pay and
 * close actions. A row tap is handled by BankCardItemClickListener; the two buttons are handled by
 * NewCardClickListener. Both read the activity and views through the public activity field.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.dialog.base.BaseDialog;

import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.me.adapter.BindAccountAdapter;

import lib.common.base.ui.util.DensityUtil;

public class SelectedBankCardDialog extends BaseDialog {
    public final PayTypeActivityV2 activity;

    public SelectedBankCardDialog(PayTypeActivityV2 activity, Context mContent) {
        super(mContent);
        this.activity = activity;
    }

    @Override
    public void help(DialogViewHolder helper) {
        RecyclerView mRecyclerView = helper.findView(R.id.mRecyclerView);
        // A new adapter is made each time the dialog is built. Its data comes from the activity's
        // cached bankCardListVo.
        BindAccountAdapter adapter = new BindAccountAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity.mActivity));
        mRecyclerView.setAdapter(adapter);
        helper.setText(R.id.tv_new_card_pay, activity.getString(R.string.s_new_pay_card));
        // A null or empty list adds no rows, so the empty view set below is shown.
        if (activity.bankCardListVo != null && activity.bankCardListVo.data.size() != 0) {
            adapter.setNewInstance(activity.bankCardListVo.data);
        }

        adapter.setEmptyView(activity.getEmptyView(mRecyclerView));

        // Each listener holds this dialog so that it can dismiss it and reach the activity through
        // it.
        adapter.setOnItemClickListener(new BankCardItemClickListener(this, adapter));
        helper.setOnClick(new NewCardClickListener(this),
                R.id.ll_new_card_pay, R.id.iv_close);
    }

    @Override
    public void setDialogParams(Dialog dialog) {
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The dialog has a fixed size of 620 by 650 in the density-scaled units of DensityUtil.
        // Its window background is transparent so that the layout draws its own frame.
        window.setLayout(DensityUtil.widthPx(620), DensityUtil.heightPx(650));
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_selected_bank_card;
    }
}
