/*
 * Finishes a bank card pick. It marks the row as selected, stores the card in the activity's
 * thisSelectedBankCard and opens the password dialog for that card.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

public class BankCardSelectRunnable implements Runnable {
    public final BankCardItemClickListener listener;
    public final int position;

    public BankCardSelectRunnable(BankCardItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        listener.adapter.setSelectedPosition(position);
        // The card is stored before the dialog opens. This lets the password watcher's JOIN_PAY
        // check and initiatePayment find a non-null card.
        listener.dialog.activity.thisSelectedBankCard = listener.adapter.getItem(position);
        listener.dialog.activity.showInputPwdDialog(listener.dialog.activity.thisSelectedBankCard);
    }
}
