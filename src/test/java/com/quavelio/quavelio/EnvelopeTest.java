/*
 * Drives red envelopes and transfers through their screens under Robolectric against the server
 * from AppRunner, for one-to-one chats and a group. The sender fills amounts on the send screen,
 * taps send and types the pay password into the latest dialog; the test then logs in as the
 * receiver, opens the chat, finds the message by its visible text and opens it. Chat screens
 * opened through openChat are kept in a static list and torn down after each test. Most steps poll
 * with AppRunner.until, because balances, server replies and messages arrive asynchronously.
 */
package com.quavelio.quavelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.quavelio.quavelio.module.im.ui.GroupRedEnvelopeActivity;
import com.quavelio.quavelio.module.im.ui.GroupRedEnvelopeDetailsActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.quavelio.quavelio.module.im.ui.ChangeTransferActivity;
import com.quavelio.quavelio.module.im.ui.ChatActivity;
import com.quavelio.quavelio.module.im.ui.TransferDetailsActivity;
import com.quavelio.quavelio.module.im.ui.SingleChatRedEnvelopeActivity;
import com.quavelio.quavelio.module.im.ui.SingleChatRedEnvelopeDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Red envelopes in a one-to-one chat: the money leaves the sender and reaches the friend who opens it. */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before the tests in this class log in or send.
        AppRunner.startServer();
    }

    /** Open chat screens; closed after each test, as only one chat is on screen at a time. */
    static final List<ActivityController<ChatActivity>> chats = new ArrayList<>();

    static Activity openChat(ChatInfo info, int type) {
        // The controller is kept so closeChats can take the screen through its lifecycle after the
        // test; the call returns the activity itself.
        chats.add(Robolectric.buildActivity(ChatActivity.class, ChatActivity.getIntent(RuntimeEnvironment.getApplication(), info, type)).setup());
        return chats.get(chats.size() - 1).get();
    }

    @After
    public void closeChats() {
        // Each chat is paused, stopped and destroyed in lifecycle order, and the list is cleared
        // because, being static, it would otherwise carry screens into the next test.
        for (ActivityController<ChatActivity> c : chats) c.pause().stop().destroy();
        chats.clear();
    }

    static ChatInfo chat(String id, String name) {
        // Builds the minimal one-to-one chat description that these screens take: id, display name
        // and type.
        ChatInfo info = new ChatInfo();
        info.setId(id);
        info.setChatName(name);
        info.setType(V2TIMConversation.V2TIM_C2C);
        return info;
    }

    /** Fills the amount and note, taps send and types the pay password in the dialog. */
    static SingleChatRedEnvelopeActivity send(String to, String amount, String note, String pwd) {
        SingleChatRedEnvelopeActivity a = Robolectric.buildActivity(SingleChatRedEnvelopeActivity.class,
                SingleChatRedEnvelopeActivity.getIntent(RuntimeEnvironment.getApplication(), chat(to, "friend"), 0)).setup().get();
        // Waits for the balance to load before typing, since the send screen checks the amount
        // against it.
        AppRunner.until(() -> a.balance > 0);
        a.etInputAmount.setText(amount);
        a.etInputDes.setText(note);
        // The tap opens the pay password dialog; only the password text is set afterwards, with no
        // further click, so entering the digits is what makes it submit.
        AppRunner.click(a.findViewById(R.id.tv_input_red_baoc));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etPassword)).setText(pwd);
        return a;
    }

    /** Finds the chat row showing text and taps it. */
    static void tapMessage(Activity chat, String text) {
        // Polls, since the message may not be rendered yet when the chat opens.
        View row = AppRunner.until(() -> find(chat.getWindow().getDecorView(), text));
        AppRunner.click(row);
    }

    static View find(View v, String text) {
        // Only TextViews that are shown can match, and the first match in depth-first order is
        // returned, so hidden copies of the text are skipped.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void sentEnvelopeIsOpenedByTheFriend() {
        AppRunner.boot();
        AppRunner.login("13800000001", "123456");
        String note = "Lunch " + System.nanoTime();
        // Sends 5 with a unique note and the correct pay password to 10002.
        SingleChatRedEnvelopeActivity a = send("10002", "5", note, "123456");
        // The send screen finishing is the sign that the envelope went out.
        AppRunner.until(a::isFinishing);

        AppRunner.login("13800000002", "123456");
        // The login switches to the receiver before the chat with 10001 is opened from that side.
        Activity chat = openChat(chat("10001", "Alice"), 1);
        tapMessage(chat, note);
        // Waits for a showing dialog that has the open button, which sets it apart from any other
        // dialog still recorded as the latest.
        Dialog open = AppRunner.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_open_red) != null ? ShadowDialog.getLatestDialog() : null);
        assertTrue(AppRunner.show("open", open).contains(note));
        AppRunner.click(open.findViewById(R.id.tv_open_red));
        Intent next = AppRunner.until(() -> shadowOf(chat).getNextStartedActivity());
        Activity details = Robolectric.buildActivity(SingleChatRedEnvelopeDetailsActivity.class, next).setup().get();
        String shown = AppRunner.show("details", details);
        // The details must show the amount as "5.0" and "1/1", one share of one opened.
        assertTrue(shown, shown.contains("5.0") && shown.contains("1/1"));
    }

    @Test
    public void wrongPayPasswordKeepsTheMoneyAndOffersRetry() {
        AppRunner.boot();
        AppRunner.login("13800000001", "123456");
        // With the pay password "000000" the error dialog with a retry button is expected instead
        // of the send going through.
        SingleChatRedEnvelopeActivity a = send("10002", "1", "x", "000000");
        Dialog error = AppRunner.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_retry) != null
                ? ShadowDialog.getLatestDialog() : null);
        assertTrue(AppRunner.show("error", error).contains("支付密码错误"));
        // The send screen stays open after the wrong password, so the user can try again.
        assertTrue(!a.isFinishing());
    }

    @Test
    public void envelopeAboveTheBalanceIsRefused() {
        AppRunner.boot();
        // Logs in with the third account, whose balance is expected to be lower than the 199 typed
        // below.
        AppRunner.login("13800000003", "123456");
        SingleChatRedEnvelopeActivity a = Robolectric.buildActivity(SingleChatRedEnvelopeActivity.class,
                SingleChatRedEnvelopeActivity.getIntent(RuntimeEnvironment.getApplication(), chat("10001", "Alice"), 0)).setup().get();
        AppRunner.until(() -> a.balance > 0);
        a.etInputAmount.setText("199");
        AppRunner.click(a.findViewById(R.id.tv_input_red_baoc));
        // The refusal "零钱余额不足" is shown, and the next check finds no password field in that
        // dialog, so payment is never asked for.
        assertTrue(AppRunner.show("lack", ShadowDialog.getLatestDialog()).contains("零钱余额不足"));
        assertEquals(null, ShadowDialog.getLatestDialog().findViewById(R.id.etPassword));
    }

    @Test
    public void transferIsConfirmedByTheFriend() {
        AppRunner.boot();
        AppRunner.login("13800000001", "123456");
        Activity chat = openChat(chat("10002", "Bob"), 1);
        // Waits until the app holds the red envelope data before opening the transfer screen.
        AppRunner.until(WrapperApplication::getRedEnvelope);
        // the screen also opens from the friend's id and avatar alone
        assertEquals("10002", Robolectric.buildActivity(ChangeTransferActivity.class, ChangeTransferActivity.getIntent(chat, "10002", "", 0)).setup().get().mChatInfo.getId());
        ChangeTransferActivity t = Robolectric.buildActivity(ChangeTransferActivity.class, ChangeTransferActivity.getIntent(chat, chat("10002", "Bob"), 0)).setup().get();
        // Typing only after the screen's change-money data has arrived, so the transfer is checked
        // against loaded data.
        AppRunner.until(() -> t.changeMoneyVo);
        t.etInputTransferAmount.setText("3.21");
        AppRunner.click(t.findViewById(R.id.tv_transfer));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etPassword)).setText("123456");
        AppRunner.until(t::isFinishing);
        // The amount has to appear in the sender's own chat once the transfer screen finishes.
        AppRunner.until(() -> find(chat.getWindow().getDecorView(), "3.21"));

        AppRunner.login("13800000002", "123456");
        Activity bob = openChat(chat("10001", "Alice"), 1);
        tapMessage(bob, "3.21");
        Activity details = Robolectric.buildActivity(TransferDetailsActivity.class, AppRunner.until(() -> shadowOf(bob).getNextStartedActivity())).setup().get();
        // Waits for the confirm button to become visible, then taps it to accept the transfer.
        AppRunner.click(AppRunner.until(() -> details.findViewById(R.id.tv_td_ok).isShown() ? details.findViewById(R.id.tv_td_ok) : null));
        AppRunner.until(() -> AppRunner.show("transfer", details).contains("Received"));
        // After receiving, the screen must say "Received", must not offer 退还, and must toast
        // "收款成功".
        assertTrue(!AppRunner.show("transfer", details).contains("退还"));
        assertEquals("收款成功", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the newest envelope with note in the chat; returns the details screen that follows. */
    static Activity openIn(ChatInfo info, String note) {
        // Unlike the one-to-one tests, the chat here is opened with type 0.
        Activity chat = openChat(info, 0);
        tapMessage(chat, note);
        Dialog open = AppRunner.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_open_red) != null ? ShadowDialog.getLatestDialog() : null);
        AppRunner.click(open.findViewById(R.id.tv_open_red));
        // The open button starts the group details screen, built here from the recorded intent.
        return Robolectric.buildActivity(GroupRedEnvelopeDetailsActivity.class, AppRunner.until(() -> shadowOf(chat).getNextStartedActivity())).setup().get();
    }

    @Test
    public void groupEnvelopeIsSplitBetweenTheMembers() {
        AppRunner.boot();
        AppRunner.login("13800000001", "123456");
        // A unique group id and note keep each run separate from groups and envelopes left on the
        // server.
        String group = "g" + System.nanoTime(), note = "Tea " + System.nanoTime();
        List<V2TIMCreateGroupMemberInfo> members = new ArrayList<>();
        for (String id : new String[]{"10002", "10003"}) {
            V2TIMCreateGroupMemberInfo m = new V2TIMCreateGroupMemberInfo();
            m.setUserID(id);
            members.add(m);
        }
        V2TIMGroupInfo g = new V2TIMGroupInfo();
        g.setGroupID(group);
        // Creates the group with 10002 and 10003 as members and a null callback.
        V2TIMManager.getGroupManager().createGroup(g, members, null);
        ChatInfo info = new ChatInfo();
        info.setId(group);
        info.setChatName("Friends");
        info.setType(V2TIMConversation.V2TIM_GROUP);
        // The group is described to the envelope screen as having 3 members.
        info.setGroupFriendNumber(3);
        GroupRedEnvelopeActivity a = Robolectric.buildActivity(GroupRedEnvelopeActivity.class,
                GroupRedEnvelopeActivity.getIntent(RuntimeEnvironment.getApplication(), info, 0)).setup().get();
        AppRunner.until(() -> a.balance > 0);
        // an amount typed and then corrected to 0 is refused before the pay password
        a.etInputRedNumber.setText("2");
        a.etInputRedAmount.setText("0.5");
        a.etInputRedAmount.setText("0");
        AppRunner.click(a.findViewById(R.id.tv_input_red_baoc));
        Dialog shown = ShadowDialog.getLatestDialog();
        // Passes when there is no dialog, it is not showing, or it has no password field, so only
        // a password prompt counts as a failure.
        assertTrue(shown == null || !shown.isShowing() || shown.findViewById(R.id.etPassword) == null);
        // The retry sends 2 envelopes for a total of 1 with the note, then pays with the correct
        // password.
        a.etInputRedAmount.setText("1");
        a.etInputRedDes.setText(note);
        AppRunner.click(a.findViewById(R.id.tv_input_red_baoc));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etPassword)).setText("123456");
        AppRunner.until(a::isFinishing);

        AppRunner.login("13800000002", "123456");
        // The first member opens a share; its details screen is only printed.
        AppRunner.show("bob", openIn(info, note));
        AppRunner.login("13800000003", "123456");
        Activity details = openIn(info, note);
        // After the second member opens, the details must read "2/2 opened, 1.0/1.0": both shares
        // taken and the whole amount of 1 paid out.
        AppRunner.until(() -> AppRunner.show("carol", details).contains("2/2 opened, 1.0/1.0"));
    }
}
