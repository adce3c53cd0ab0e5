/*
 * Handles a tap on a row in the bank card selector. It dismisses the dialog at once and hands the
 * chosen row to a BankCardSelectRunnable, which runs 200 ms later.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavelio.quavelio.module.me.adapter.BindAccountAdapter;

public class BankCardItemClickListener implements OnItemClickListener {
    public final SelectedBankCardDialog dialog;
    public final BindAccountAdapter adapter;

    public BankCardItemClickListener(SelectedBankCardDialog dialog, BindAccountAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        // The no-argument Handler uses the looper of the click's thread. The runnable is queued
        // before dismiss(), but because of the 200 ms delay it runs only after the dialog has been
        // dismissed.
        new Handler().postDelayed(new BankCardSelectRunnable(this, position), 200);
        dialog.dismiss();
    }
}
