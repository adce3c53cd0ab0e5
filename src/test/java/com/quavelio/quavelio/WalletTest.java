/*
 * Drives the wallet screens against the server that AppRunner starts once for the class; each test
 * boots, logs in as one phone number and builds activities by hand, and next() follows each
 * started intent after checking its target class. dialogWith waits for the latest showing dialog
 * that holds a given view id. withdraw and cardRow go through the amount and the accounts dialog,
 * calling bindCard when no card ending 1234 is listed. bindCard captures System.out to read the
 * verification code the server prints. withdrawCoinsToCard follows the same path from My income;
 * row lookup, taps and gifts reuse helpers of the envelope, video and live tests.
 */
package com.quavelio.quavelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.quavelio.quavelio.module.live.LookLiveActivity;
import com.quavelio.quavelio.module.live.ui.GiftDialog;
import com.quavelio.quavelio.module.live.ui.GiftFragment;
import com.quavelio.quavelio.module.live.vo.GiftVo;
import com.quavelio.quavelio.module.me.ui.wallet.BillingBankCardActivity;
import com.quavelio.quavelio.module.me.ui.wallet.BillingDetailsActivity;
import com.quavelio.quavelio.module.me.ui.wallet.ChangeDetailsActivity;
import com.quavelio.quavelio.module.me.ui.wallet.HostingActivity;
import com.quavelio.quavelio.module.me.ui.wallet.HostingRollOutActivity;
import com.quavelio.quavelio.module.me.ui.wallet.HostingRollOutSuccessActivity;
import com.quavelio.quavelio.module.me.ui.wallet.InvitationActivity;
import com.quavelio.quavelio.module.me.ui.wallet.InvitationPosterActivityV2;
import com.quavelio.quavelio.module.me.ui.wallet.PassCardActivity;
import com.quavelio.quavelio.module.me.ui.wallet.MyIncomeActivity;
import com.quavelio.quavelio.module.me.ui.wallet.PayTypeActivityV2;
import com.quavelio.quavelio.module.me.ui.wallet.PrivateKeyBackupActivity;
import com.quavelio.quavelio.module.me.ui.wallet.RechargeActivity;
import com.quavelio.quavelio.module.me.ui.wallet.WalletActivity;
import com.quavelio.quavelio.module.me.ui.wallet.WithdrawalActivity;
import com.quavelio.quavelio.module.me.ui.wallet.WithdrawalActivityV2;
import com.quavelio.quavelio.module.me.ui.wallet.WithdrawalDetailsActivity;
import com.quavelio.quavelio.module.me.ui.wallet.WithdrawalSuccessActivity;
import com.quavelio.quavelio.module.me.ui.wallet.WithdrawalSuccessActivityV2;
import com.quavelio.quavelio.module.me.vo.MyIncomeVo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The wallet: balance, withdrawal of small change to a bound bank card, bills and their filter, payments. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test of this class, so all of its tests share one server.
        AppRunner.startServer();
    }

    static Dialog dialogWith(int id) {
        // The supplier returns null until a match appears, and the dialog itself once one does.
        return AppRunner.until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Only a dialog that is showing and holds the id counts, so an earlier dismissed
            // dialog that is still the latest is passed over.
            return d != null && d.isShowing() && d.findViewById(id) != null ? d : null;
        });
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // The started intent is awaited, and its target class is compared by name, so a wrong
        // screen fails here with both class names in the message.
        Intent i = AppRunner.until(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(type.getName(), i.getComponent().getClassName());
        // The activity is built from that same intent, so it sees any extras the caller put in.
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** Binds a card on the bank card screen; the code is read from the server's SMS stand-in (stdout). */
    static void bindCard(BillingBankCardActivity card) {
        ((EditText) card.findViewById(R.id.et_input_cardholder)).setText("Carol");
        ((EditText) card.findViewById(R.id.et_input_bank_card_number)).setText("6222020000001234");
        ((EditText) card.findViewById(R.id.et_car_id)).setText("110101199001011234");
        ((EditText) card.findViewById(R.id.et_input_phone_number)).setText("13800000003");
        // System.out is swapped for a buffer only around the code request, so the log holds just
        // what the server printed meanwhile.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            AppRunner.click(card.findViewById(R.id.tv_get_code));
            AppRunner.until(() -> card.bankCardSignSmsVo);
        } finally {
            // Restored in finally, so a wait that fails does not leave later output captured.
            System.setOut(out);
        }
        // The digits are taken after "code for bankcard", one token and the phone number; the
        // phone must be the one typed above, or find() fails with the whole log as its message.
        Matcher m = Pattern.compile("code for bankcard \\S+ 13800000003: (\\d+)").matcher(log.toString());
        assertTrue(log.toString(), m.find());
        ((EditText) card.findViewById(R.id.et_input_verification_code)).setText(m.group(1));
        AppRunner.click(card.findViewById(R.id.tv_agree_verify));
        // The bank card screen finishing is taken as the sign that the card was bound.
        AppRunner.until(card::isFinishing);
    }

    /** Opens the withdrawal from the wallet, enters the amount and picks (binding first if needed) a card. */
    static WithdrawalActivity withdraw(String amount) {
        AppRunner.boot();
        AppRunner.login("13800000003", "123456");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        AppRunner.click(wallet.findViewById(R.id.tv_withdrawal));
        WithdrawalActivity w = next(wallet, WithdrawalActivity.class);
        // The amount is typed only once the withdrawal settings have loaded.
        AppRunner.until(() -> w.withdrawalSettingVo);
        w.etWithdrawalMoney.setText(amount);
        AppRunner.click(w.findViewById(R.id.tv_withdrawal));
        // The card's row view comes from the accounts dialog, and position 0 is passed with it as
        // the row's place.
        View row = cardRow(w);
        // A tap on the row, through the listener the adapter calls.
        w.adapter.getOnItemClickListener().onItemClick(w.adapter, row, 0);
        return w;
    }

    /** The accounts dialog's row of the card ending 1234, bound first from the dialog when it is not listed. */
    static View cardRow(Activity w) {
        Dialog accounts = dialogWith(R.id.tv_selected_account);
        // find is given the dialog's whole view tree and the text 1234; null means no card ending
        // 1234 is listed, so one is bound first.
        if (EnvelopeTest.find(accounts.getWindow().getDecorView(), "1234") == null) {
            AppRunner.click(accounts.findViewById(R.id.tv_selected_account));
            // The bind runs on the screen that the accounts dialog started, checked to be the bank
            // card screen.
            bindCard(next(w, BillingBankCardActivity.class));
            // The bank card screen's return is delivered by hand, with result code 1 and no data,
            // as Robolectric does not pass results between activities on its own.
            shadowOf(w).receiveResult(new Intent(w, BillingBankCardActivity.class), 1, null);
        }
        // The row is looked up again in the latest dialog, since after binding the dialog showing
        // may be a new one.
        return AppRunner.until(() -> EnvelopeTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1234"));
    }

    @Test
    public void withdrawalToABoundCardTakesTheAmountAndTheFee() {
        WithdrawalActivity w = withdraw("10");
        Dialog pwd = dialogWith(R.id.etPassword);
        // The pay dialog must show 0.1, the fee on a withdrawal of 10.
        assertTrue(AppRunner.show("pay", pwd).contains("0.1"));
        ((EditText) pwd.findViewById(R.id.etPassword)).setText("123456");
        // The test only types the six digits and clicks nothing; the success screen is expected to
        // follow.
        next(w, WithdrawalSuccessActivity.class);

        ChangeDetailsActivity bills = Robolectric.buildActivity(ChangeDetailsActivity.class).setup().get();
        // The bill row is found by text once the list has loaded.
        View row = AppRunner.until(() -> EnvelopeTest.find(bills.mRecyclerView, "Withdrawal to"));
        // The adapter position comes from the list child that contains the matched view, since
        // find may return a view nested inside the row.
        bills.adapter.getOnItemClickListener().onItemClick(bills.adapter, row, bills.mRecyclerView.getChildAdapterPosition(
                bills.mRecyclerView.findContainingItemView(row)));
        Activity bill = next(bills, BillingDetailsActivity.class);
        // The bill's details must show the amount as -10.
        AppRunner.until(() -> AppRunner.show("bill", bill).contains("-10"));
    }

    @Test
    public void wrongPayPasswordOnWithdrawalOffersRetry() {
        WithdrawalActivity w = withdraw("2");
        ((EditText) dialogWith(R.id.etPassword).findViewById(R.id.etPassword)).setText("000000");
        // The wrong password shows a retry dialog whose text carries the error message.
        assertTrue(AppRunner.show("error", dialogWith(R.id.tv_retry)).contains("支付密码错误"));
        // The withdrawal screen stays open after the failure.
        assertTrue(!w.isFinishing());
    }

    @Test
    public void rechargeByAlipayStaysUnpaid() {
        AppRunner.boot();
        AppRunner.login("13800000003", "123456");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        AppRunner.click(wallet.findViewById(R.id.tv_top_up));
        RechargeActivity recharge = next(wallet, RechargeActivity.class);
        // 20 is typed as the recharge amount.
        recharge.etInpuRechargeMoney.setText("20");
        AppRunner.click(recharge.findViewById(R.id.tv_save));
        PayTypeActivityV2 pay = next(recharge, PayTypeActivityV2.class);
        // The pay screen's button reads Alipay once its payment method has loaded.
        AppRunner.until(() -> pay.tvSave.getText().toString().equals("Alipay"));
        AppRunner.click(pay.tvSave);
        // The payment ends in the failure toast, and the next checks show the pay screen stays
        // open and starts nothing.
        AppRunner.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void hostedTokensRollOutToTheOwnWalletWithTheFeeOnTop() {
        AppRunner.boot();
        AppRunner.login("13800000001", "123456");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        AppRunner.until(() -> wallet.userWalletVo);
        // The chain wallet is opened only while the account has none, so the test runs the same
        // whether or not it was opened before.
        if (wallet.userWalletVo.is_open_bc_wallet == 0) {
            AppRunner.click(wallet.findViewById(R.id.tv_go_open));
            AppRunner.until(() -> wallet.findViewById(R.id.ll_hosting).isShown());
            // The key backup that opening starts is built, set up and then left alone.
            next(wallet, PrivateKeyBackupActivity.class);   // the key backup offered on opening; left
        }
        assertFalse(AppRunner.show("wallet", wallet).contains("去开启"));
        // The hosted balance is kept before the roll-out so the final check can subtract from it.
        double before = wallet.userWalletVo.sys_wallet;
        AppRunner.click(wallet.findViewById(R.id.ll_hosting));
        HostingActivity hosting = next(wallet, HostingActivity.class);
        AppRunner.until(() -> hosting.userWalletVo);
        AppRunner.click(hosting.findViewById(R.id.tv_roll_out));
        HostingRollOutActivity out = next(hosting, HostingRollOutActivity.class);
        // The roll-out screen is ready once its text shows the 1.0% fee rate.
        AppRunner.until(() -> AppRunner.show("rollout", out).contains("1.0%"));
        // an amount typed and then corrected to 0 opens no password dialog
        out.etInputNumber.setText("10");
        out.etInputNumber.setText("0");
        AppRunner.click(out.findViewById(R.id.tv_confirm_transfer));
        Dialog shown = ShadowDialog.getLatestDialog();
        // Passes if there is no dialog, the latest is hidden, or it has no password field.
        assertTrue(shown == null || !shown.isShowing() || shown.findViewById(R.id.etPassword) == null);
        out.etInputNumber.setText("10");
        // 10 plus the 1.0% fee of 0.1 makes an actual transfer of 10.1, so the text must start
        // with "10.1".
        assertTrue(out.tvActualTransfer.getText().toString().startsWith("10.1"));
        AppRunner.click(out.findViewById(R.id.tv_confirm_transfer));
        ((EditText) dialogWith(R.id.etPassword).findViewById(R.id.etPassword)).setText("123456");
        next(out, HostingRollOutSuccessActivity.class);

        // The roll-out's return to the hosting screen is delivered by hand, with result code 1, as
        // Robolectric does not pass it on its own.
        shadowOf(hosting).receiveResult(new Intent(hosting, HostingRollOutActivity.class), 1, null);
        AppRunner.until(() -> hosting.adapter.getData().size() > 1);
        for (int i = 0; i < hosting.adapter.getData().size(); i++) {
            // Scrolling to the matching row makes the RecyclerView bind it, so the rendered text
            // that AppRunner.show reads can include it.
            if ("Moved to own wallet".equals(hosting.adapter.getData().get(i).title)) hosting.mRecyclerView.scrollToPosition(i);
        }
        AppRunner.until(() -> AppRunner.show("hosting", hosting).contains("-10.1 | Moved to own wallet"));
        // The hosted balance must drop by the amount plus the fee, 10.1, within 0.001.
        AppRunner.until(() -> Math.abs(hosting.userWalletVo.sys_wallet - (before - 10.1)) < 0.001);
        // the roll-out's fee (0.1) left circulation: the pass card shows it as destroyed
        AppRunner.click(wallet.findViewById(R.id.ll_pass_card));
        // The pass card screen is opened from the wallet, which is still open from the start of
        // the test.
        PassCardActivity card = next(wallet, PassCardActivity.class);
        // The destroyed amount reads "0.10", the roll-out's fee to two decimals.
        AppRunner.until(() -> "0.10".equals(card.tvDestructionAmount.getText().toString()));
    }

    @Test
    public void liveIncomeIsWithdrawnIntoSmallChangeAfterAWrongPassword() {
        AppRunner.boot();
        AppRunner.login("13800000002", "123456");
        MyIncomeActivity income = Robolectric.buildActivity(MyIncomeActivity.class).setup().get();
        AppRunner.click(income.findViewById(R.id.tv_save));
        WithdrawalActivityV2 w = next(income, WithdrawalActivityV2.class);
        // The amount is typed only once the withdrawal settings have loaded.
        AppRunner.until(() -> w.withdrawalConfigVo);
        w.etWithdrawalMoney.setText("100");
        AppRunner.click(w.findViewById(R.id.tv_withdrawal));
        // The dialog's text must open with the account-choice title string.
        assertTrue(AppRunner.show("accounts", dialogWith(R.id.tv_selected_account)).startsWith(w.getString(R.string.s_selected_account)));
        View row = AppRunner.until(() -> EnvelopeTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Small change"));
        w.adapter.getOnItemClickListener().onItemClick(w.adapter, row, 0);   // a tap on the row (see withdraw)
        ((EditText) dialogWith(R.id.etPassword).findViewById(R.id.etPassword)).setText("000000");
        // The retry button opens a new password dialog, awaited before the right password is
        // typed.
        AppRunner.click(dialogWith(R.id.tv_retry).findViewById(R.id.tv_retry));
        ((EditText) dialogWith(R.id.etPassword).findViewById(R.id.etPassword)).setText("123456");
        Activity done = next(w, WithdrawalSuccessActivityV2.class);
        // 100 coins came through as 10.0 of small change, ten coins to one unit.
        assertTrue(AppRunner.show("done", done).contains("10.0 moved to your small change"));

        // the bills filtered to recharges list the opening recharge and not the income just moved in
        ChangeDetailsActivity bills = Robolectric.buildActivity(ChangeDetailsActivity.class).setup().get();
        // The bill list has loaded once the row for the income just moved in is there.
        AppRunner.until(() -> EnvelopeTest.find(bills.mRecyclerView, "Live income withdrawn"));
        AppRunner.click(bills.findViewById(R.id.ll_screening_type));
        RecyclerView types = dialogWith(R.id.mRecyclerView).findViewById(R.id.mRecyclerView);
        // Row 1 of the type dialog is the recharge filter.
        VideoTest.tap((BaseQuickAdapter<?, ?>) types.getAdapter(), 1);
        // A single remaining row whose brief is "recharge" shows the filter applied.
        AppRunner.until(() -> bills.adapter.getData().size() == 1 && "recharge".equals(bills.adapter.getItem(0).brief));
        String shown = AppRunner.show("recharges", bills);
        assertTrue(shown, shown.contains("充值") && shown.contains("Opening recharge"));
    }

    /** Withdraws live coins from my income to the bank card ending 1234, binding it first if needed. */
    static void withdrawCoinsToCard(String qty) {
        MyIncomeActivity income = Robolectric.buildActivity(MyIncomeActivity.class).setup().get();
        AppRunner.click(income.findViewById(R.id.tv_save));
        // The same withdrawal screen as in the live income test, opened from My income.
        WithdrawalActivityV2 w = next(income, WithdrawalActivityV2.class);
        AppRunner.until(() -> w.withdrawalConfigVo);
        // qty is a number of coins; 50 comes out as 5.0, as the month total check expects.
        w.etWithdrawalMoney.setText(qty);
        AppRunner.click(w.findViewById(R.id.tv_withdrawal));
        View row = cardRow(w);
        w.adapter.getOnItemClickListener().onItemClick(w.adapter, row, 1);   // a tap on the card's row, after small change
        ((EditText) dialogWith(R.id.etPassword).findViewById(R.id.etPassword)).setText("123456");
        // The success screen being started is the only check; the caller reads the results
        // elsewhere.
        next(w, WithdrawalSuccessActivityV2.class);
    }

    @Test
    public void withdrawalDetailsListAMonthsWithdrawalsUnderTheirTotal() {
        AppRunner.boot();
        AppRunner.login("13800000001", "123456");   // Alice: her coins are only ever added to (Carol's go on gifts)
        withdrawCoinsToCard("50");
        withdrawCoinsToCard("20");
        WithdrawalDetailsActivity details = Robolectric.buildActivity(WithdrawalDetailsActivity.class).setup().get();
        // Two rows, one per withdrawal made above.
        AppRunner.until(() -> details.adapter.getData().size() == 2);
        assertEquals("7.0", details.adapter.getItem(1).month_total_withdraw);   // the month header: 5.0 + 2.0
        assertFalse(AppRunner.show("withdrawals", details).contains("提现金额：￥0.00"));   // the empty month's header is hidden
        // At least one row must be laid out, as the tap point is placed from the first child's
        // top.
        AppRunner.until(() -> details.mRecyclerView.getChildCount() > 0);
        View screen = details.getWindow().getDecorView();
        // Robolectric draws no frames: the screen is drawn once, as a phone shows it, with the header
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        // a tap in the header's middle, above the first row: no row lies under it
        int[] at = new int[2];
        // The list's position is taken in window coordinates, the same space the touch events sent
        // to the decor view use.
        details.mRecyclerView.getLocationInWindow(at);
        // x is the list's horizontal middle; y is halfway from the list's top to its first row's
        // top, so with the list at 100 and a first row top of 80, the tap lands at 140.
        float x = at[0] + details.mRecyclerView.getWidth() / 2f, y = at[1] + details.mRecyclerView.getChildAt(0).getTop() / 2f;
        // Both events share the down time t, and the up comes 50 ms after the down, so the pair
        // reads as a tap.
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs the click, and the fragment it shows, before the picker is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The month picker is found under the tag "MyIncomeActivity".
        assertNotNull("the month picker is open", details.getSupportFragmentManager().findFragmentByTag("MyIncomeActivity"));
        // The picker's choice is handed to selectedItem directly, with year "2020" and month "01".
        details.selectedItem("2020", "01", 0, 0);   // a month with no withdrawal
        AppRunner.until(() -> details.adapter.getData().isEmpty());
    }

    @Test
    public void myIncomesGiftTotalIsTheMonthsGifts() {
        AppRunner.boot();
        AppRunner.login("13800000002", "123456");   // Bob gives Alice's room a gift
        ActivityController<LookLiveActivity> room = Robolectric.buildActivity(LookLiveActivity.class).setup();
        // The room is used only once its groupId has loaded.
        AppRunner.until(() -> room.get().groupId);
        GiftDialog sheet = LiveTest.giftSheet(room.get());
        Map<String, Double> price = new HashMap<>();
        // Gift prices are kept by name, from the first page of the gift sheet, to price the income
        // rows later.
        for (GiftVo.GiftListDTO g : ((GiftFragment) sheet.list.get(0)).adapter.getData()) price.put(g.name, Double.parseDouble(g.price));
        // Bob's coins are read before sending, so the next wait can tell the gift went through.
        double coins = LiveTest.coins(sheet);
        LiveTest.sendGift(sheet, 0);
        AppRunner.until(() -> LiveTest.coins(sheet) < coins);
        // The room is taken down before logging in as Alice, so it does nothing as another user.
        room.pause().stop().destroy();

        AppRunner.login("13800000001", "123456");
        MyIncomeActivity income = Robolectric.buildActivity(MyIncomeActivity.class).setup().get();
        AppRunner.until(() -> income.myIncomeVo);
        // Each round waits for the list to grow, so a page load that adds no rows would never end
        // the wait.
        while (income.has_more_data == 1) {   // every gift of the month, past the first page
            int shown = income.adapter.getData().size();
            income.onLoadMore();
            AppRunner.until(() -> income.adapter.getData().size() > shown);
        }
        double gifts = 0;   // the month's gifts: each gift income row's gift price times its number
        for (MyIncomeVo.ListDTO row : income.adapter.getData()) {
            // A title such as "Gift income: <name> x3" yields the gift's name and its number.
            Matcher m = Pattern.compile("Gift income: (.+) x(\\d+)").matcher(row.title);
            // Only rows dated like the first row count; a row "x3" of a gift priced 2.0 adds 6.0
            // to the sum.
            if (row.create_date.equals(income.adapter.getItem(0).create_date) && m.matches()) gifts += price.get(m.group(1)) * Integer.parseInt(m.group(2));
        }
        // The sum must match the first row's month_total_inner within 0.001.
        assertEquals(gifts, Double.parseDouble(income.adapter.getItem(0).month_total_inner), 0.001);   // the month header's 打赏
    }

    @Test
    public void invitationShowsTheCodeTheInvitedFriendAndThePoster() {
        AppRunner.boot();
        AppRunner.login("13800000001", "123456");
        InvitationActivity invite = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        AppRunner.until(() -> {
            // Each poll scrolls to the last row so it is bound, then checks that the friend's name
            // shows and the code is not empty.
            invite.mRecyclerView.scrollToPosition(invite.adapter.getItemCount() - 1);
            return AppRunner.show("invite", invite).contains("Bob") && invite.tvInvitationCode.length() > 0;
        });
        String code = invite.tvInvitationCode.getText().toString();
        // The poster entry is looked up after scrolling back to the top; the wait returns the view
        // once findViewById finds it.
        AppRunner.click(AppRunner.until(() -> {
            invite.mRecyclerView.scrollToPosition(0);
            return invite.findViewById(R.id.ll_invite_poster);
        }));
        Activity poster = next(invite, InvitationPosterActivityV2.class);
        // The poster screen must show the same invitation code as the invitation screen.
        AppRunner.until(() -> AppRunner.show("poster", poster).contains(code));
    }
}
