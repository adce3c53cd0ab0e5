/*
 * Handles the two buttons of the bank card selector. Close only dismisses it. New card pay opens
 * BillingBankCardActivity for a result, with request code 1, and then dismisses the selector.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.view.View;

import com.quavelio.quavelio.R;

public class NewCardClickListener implements View.OnClickListener {
    public final SelectedBankCardDialog dialog;

    public NewCardClickListener(SelectedBankCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dialog.dismiss();
                break;
            case R.id.ll_new_card_pay://新卡支付
                // The activity is started from PayTypeActivityV2, so its result reaches that
                // class's onActivityResult. There, result code 1 reloads the card list and reopens
                // the selector.
                dialog.activity.startActivityForResult(BillingBankCardActivity.getIntent(dialog.activity.mActivity), 1);
                dialog.dismiss();
                break;
        }
    }
}
