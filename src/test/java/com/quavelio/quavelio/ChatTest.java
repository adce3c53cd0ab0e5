/*
 * Runs the chat screens under Robolectric against the server that AppRunner starts, checking that
 * messages, replies and shared or forwarded links, pictures and videos reach the other user. The
 * other side of a conversation is played by switching the IM SDK's single login to that user with
 * imAs, acting or reading history, and switching back. The login user and the main looper are
 * shared by every helper, so each switch and each UI step is followed by idling the looper. Rows
 * are found by their visible text and tapped through the adapter's listeners, and activities
 * started by a tap are built by hand from the intent Robolectric records.
 */
package com.quavelio.quavelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.quavelio.quavelio.module.im.ui.BookActivity;
import com.quavelio.quavelio.module.im.ui.ChatActivity;
import com.quavelio.quavelio.module.im.ui.SendFriendActivity;
import com.quavelio.quavelio.module.news.MessageFragmentV3;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.tim.uikit.modules.vo.ShareFriendVo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Chatting: a friend's message in the conversation list and the chat, and a reply that reaches him. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once per class, before any test boots the app or logs in against the server.
        AppRunner.startServer();
    }

    /** Runs action as another chat user (as his own phone would), then logs the first one back in. */
    static void imAs(String user, Runnable action) {
        // Kept so the same user can be logged back in after the action, because the SDK holds one
        // login at a time.
        String me = V2TIMManager.getInstance().getLoginUser();
        V2TIMManager.getInstance().login(user, "sig", null);
        action.run();
        // Drains the main looper while still logged in as user, so that anything the action posted
        // there, such as its callbacks, runs before the switch back.
        shadowOf(Looper.getMainLooper()).idle();
        V2TIMManager.getInstance().login(me, "sig", null);
        // Idling again lets the re-login settle before the caller touches the UI as the original
        // user.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void send(String text, String to) {
        // Sends a one-to-one text message with no offline push info and null for the unused
        // arguments.
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage(text), to, null, 0, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    public void onSuccess(V2TIMMessage m) {
                    }

                    public void onError(int code, String desc) {
                        // A failed send becomes an AssertionError, so it fails the test instead of
                        // passing unnoticed.
                        throw new AssertionError(desc);
                    }

                    public void onProgress(int p) {
                    }
                });
    }

    @Test
    public void friendsMessageShowsInListAndChatAndReplyReachesHim() {
        AppRunner.boot();
        AppRunner.login("13800000001", "123456");
        // The nanosecond suffix makes the text unique, so messages left on the server by earlier
        // runs cannot satisfy the checks.
        String text = "hello " + System.nanoTime();
        imAs("10002", () -> send(text, "10001"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getIntentV2(RuntimeEnvironment.getApplication(), 3)).setup().get();
        RecyclerView list = ((MessageFragmentV3) main.tabVoList.get(3).fragment).mRecyclerView;
        // Polls until the conversation list shows the new text, because the message reaches the
        // list asynchronously.
        AppRunner.until(() -> AppRunner.show("messages", main).contains(text));
        tapRow(list, text);
        // The tap only records the intent under Robolectric, so the chat screen is built from it
        // here.
        Intent next = shadowOf(main).getNextStartedActivity();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, next).setup().get();
        AppRunner.until(() -> AppRunner.show("ChatActivity", chat).contains(text));
        ChatLayout layout = chat.mChatFragment.mChatLayout;
        String reply = "reply " + System.nanoTime();
        // The input bar is read by position: child 0 is the text field and child 2 is tapped as
        // send, so reordering that layout breaks this test.
        ViewGroup bar = (ViewGroup) layout.getInputLayout().getChildAt(0);
        ((EditText) bar.getChildAt(0)).setText(reply);
        AppRunner.click(bar.getChildAt(2));
        AppRunner.until(() -> AppRunner.show("ChatActivity", chat).contains(reply));
        // An AtomicReference lets the anonymous callback append to a value the test reads
        // afterwards.
        AtomicReference<String> got = new AtomicReference<>("");
        // Reads up to 100 messages of the conversation with 10001 while logged in as 10002 and
        // concatenates every text element, so the reply is found whatever its position.
        imAs("10002", () -> V2TIMManager.getMessageManager().getC2CHistoryMessageList("10001", 100, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    public void onSuccess(List<V2TIMMessage> l) {
                        for (V2TIMMessage m : l) if (m.getTextElem() != null) got.set(got.get() + m.getTextElem().getText());
                    }

                    public void onError(int code, String desc) {
                    }
                }));
        assertTrue(got.get().contains(reply));
    }

    @Test
    public void linkSharedToAFriendShowsInHisChat() {
        AppRunner.boot();
        AppRunner.login("13800000001", "123456");
        // A message from 10002 places that user among the logged-in user's chats, so the row is in
        // the send-to list.
        imAs("10002", () -> send("hi", "10001"));
        ShareFriendVo link = new ShareFriendVo();
        link.title = "Deal " + System.nanoTime();
        link.url = "https://shop.example/deal";
        link.platform_number = "p1";
        Context app = RuntimeEnvironment.getApplication();
        SendFriendActivity pick = Robolectric.buildActivity(SendFriendActivity.class,
                SendFriendActivity.getIntent(app, link, SendFriendActivity.TYPE_SEND_LINK)).setup().get();
        tapRow(pick.mRecyclerView, "Bob");
        // The confirmation dialog is looked up by the tag "HomeFragment", under which the send-to
        // screen shows it.
        DialogFragment confirm = (DialogFragment) pick.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        AppRunner.click(confirm.getView().findViewById(R.id.tv_commit));
        // The send-to screen finishing is taken as the sign that the share went out.
        AppRunner.until(pick::isFinishing);

        // Checks from the receiver's side: that account logs in and the link title must appear in
        // its chat with 10001.
        seesInChatWithAlice("13800000002", link.title);
    }

    @Test
    public void linkSharedThroughTheContactListShowsInTheFriendsChat() {
        AppRunner.boot();
        AppRunner.login("13800000001", "123456");
        FriendTest.befriend("10003");
        ShareFriendVo link = new ShareFriendVo();
        link.title = "Tip " + System.nanoTime();
        link.platform_number = "p1";
        SendFriendActivity pick = Robolectric.buildActivity(SendFriendActivity.class,
                SendFriendActivity.getIntent(RuntimeEnvironment.getApplication(), link, SendFriendActivity.TYPE_SEND_LINK)).setup().get();
        // The contact list screen is started from the send-to screen and built from its recorded
        // intent.
        AppRunner.click(pick.findViewById(R.id.ll_book));
        BookActivity book = Robolectric.buildActivity(BookActivity.class, shadowOf(pick).getNextStartedActivity()).setup().get();
        tapRow(book.mRecyclerView, "Carol");
        DialogFragment confirm = (DialogFragment) book.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        AppRunner.click(confirm.getView().findViewById(R.id.tv_commit));
        // Waits for a toast that has a custom view, because the success message is read from that
        // view rather than from plain toast text.
        View toast = AppRunner.until(() -> ShadowToast.getLatestToast() != null ? ShadowToast.getLatestToast().getView() : null);
        // Child 1 of the toast's view is the text line that must read the send-success string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.s_send_success_), ((TextView) ((ViewGroup) toast).getChildAt(1)).getText().toString());
        seesInChatWithAlice("13800000003", link.title);
    }

    @Test
    public void aTextOffersNoForwardAndAForwardedPictureOrVideoReachesTheFriendAsItWas() {
        AppRunner.boot();
        AppRunner.login("13800000001", "123456");
        // Unique paths let the forwarded items be matched exactly in the receivers' histories.
        String text = "text " + System.nanoTime(), picture = "/sdcard/picture" + System.nanoTime() + ".png", video = "/sdcard/video" + System.nanoTime() + ".mp4";
        imAs("10003", () -> send(text, "10001"));   // Carol is among Alice's chats
        imAs("10002", () -> {
            send(text, "10001");
            // Picture and video are sent with a null callback, so only the history read later
            // shows whether they arrived.
            V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createImageMessage(picture), "10001", null, 0, false, null, null);
            // The video message gets type "mp4", a duration of 5 and a snapshot path.
            V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createVideoMessage(video, "mp4", 5, "/sdcard/frame.png"), "10001", null, 0, false, null, null);
        });
        ChatActivity chat = chatWith("10002", "Bob");
        AppRunner.until(() -> AppRunner.show("ChatActivity", chat).contains(text));
        RecyclerView messages = chat.mChatFragment.mChatLayout.getMessageLayout();
        int last = messages.getAdapter().getItemCount() - 1;   // the text, the picture, then the video

        // With text, picture and video last in that order, the text row sits two positions before
        // the end.
        Menu textMenu = menuOf((MessageContentHolder) messages.findViewHolderForAdapterPosition(last - 2));
        String titles = "";
        for (int i = 0; i < textMenu.size(); i++) titles += textMenu.getItem(i).getTitle() + " ";
        // The long-press menu of a text offers 复制 but not 转发, so a text cannot be forwarded from
        // it.
        assertTrue(titles, titles.contains("复制") && !titles.contains("转发"));

        // The picture is forwarded to 10002 and must arrive with its original path as an image
        // message.
        forward(chat, (MessageContentHolder) messages.findViewHolderForAdapterPosition(last - 1), "Bob");
        assertTrue(received("10002").contains("image " + picture));
        // The video goes to 10003 and must keep its video path.
        forward(chat, (MessageContentHolder) messages.findViewHolderForAdapterPosition(last), "Carol");
        assertTrue(received("10003").contains("video " + video));
        // a video shared by its own start method goes out as that video too
        String shared = "https://video.example/v" + System.nanoTime() + ".mp4";
        // The start method is called with a cover URL and the video URL; the receiver must get the
        // video URL as the video path.
        SendFriendActivity.startIntent(RuntimeEnvironment.getApplication(), 7, "https://video.example/cover.png", shared);
        SendFriendActivity pick = Robolectric.buildActivity(SendFriendActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        tapRow(pick.mRecyclerView, "Bob");
        AppRunner.until(pick::isFinishing);
        // The shared URL has to come through as a video, not as a link.
        assertTrue(received("10002").contains("video " + shared));
    }

    /** Forwards a message row to the friend named, as its 转发 does; the send-to screen closes with no loading dialog. */
    private static void forward(ChatActivity chat, MessageContentHolder row, String friend) {
        // Opens the row's menu and performs its 转发 entry; if there is no such entry nothing is
        // performed and no send-to screen follows.
        Menu menu = menuOf(row);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().equals("转发")) menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
        }
        // The forward only records an intent, so the send-to screen is built from it.
        SendFriendActivity pick = Robolectric.buildActivity(SendFriendActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        tapRow(pick.mRecyclerView, friend);
        AppRunner.until(pick::isFinishing);
        // After the send-to screen closes, the latest dialog must not be showing, so no loading
        // dialog is left open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The pictures and videos that a user got from Alice, as "image <path>" and "video <path>". */
    private static String received(String user) {
        // Each matching element is appended with a leading space, so a picture
        // "/sdcard/picture5.png" adds " image /sdcard/picture5.png" and contains() matches it.
        AtomicReference<String> got = new AtomicReference<>("");
        imAs(user, () -> V2TIMManager.getMessageManager().getC2CHistoryMessageList("10001", 100, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    public void onSuccess(List<V2TIMMessage> l) {
                        for (V2TIMMessage m : l) {
                            // Only messages sent by 10001 count; the user's own messages in the
                            // same history are skipped, and text elements are ignored.
                            if (!"10001".equals(m.getSender())) continue;
                            if (m.getImageElem() != null) got.set(got.get() + " image " + m.getImageElem().getPath());
                            if (m.getVideoElem() != null) got.set(got.get() + " video " + m.getVideoElem().getVideoPath());
                        }
                    }

                    public void onError(int code, String desc) {
                    }
                }));
        return got.get();
    }

    /** Long-presses a message row and gives the menu that it opens. */
    static Menu menuOf(MessageContentHolder row) {
        // The long press is made on the content frame, and idling lets the popup menu be built
        // before Robolectric hands back the latest one.
        row.msgContentFrame.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowPopupMenu.getLatestPopupMenu().getMenu();
    }

    /** Logs in as phone and opens the chat with Alice until it shows text. */
    static void seesInChatWithAlice(String phone, String text) {
        AppRunner.login(phone, "123456");
        ChatActivity chat = chatWith("10001", "Alice");
        AppRunner.until(() -> AppRunner.show("ChatActivity", chat).contains(text));
    }

    /** Opens the chat with a friend, as the friend's row does. */
    static ChatActivity chatWith(String id, String name) {
        // Fills only the type, id and name of a one-to-one chat, which is what the chat screen is
        // opened with here.
        ChatInfo friend = new ChatInfo();
        friend.setType(V2TIMConversation.V2TIM_C2C);
        friend.setId(id);
        friend.setChatName(name);
        return Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.getIntent(RuntimeEnvironment.getApplication(), friend, ChatActivity.TYPE_CHAT_FRIEND)).setup().get();
    }

    /**
     * Taps the list row showing text: the row's item listener is called as the adapter calls it.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static void tapRow(RecyclerView list, String text) {
        // A childId of 0 makes the other overload call the row's item listener instead of a child
        // listener.
        tapRow(list, text, 0);
    }

    /** Taps the view childId (0: the row itself) of the list row showing text. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static void tapRow(RecyclerView list, String text, int childId) {
        // A one-element array gives the polling lambda a counter it can change between tries.
        int[] next = {0};
        // Each poll first searches the rows now attached; if none shows the text it scrolls to the
        // next position, wrapping by the item count, so with 4 items it tries 0, 1, 2, 3, 0 until
        // the row appears.
        View row = AppRunner.until(() -> {
            for (int i = 0; i < list.getChildCount(); i++) if (textOf(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            // The test window is short: bring the rows further down into view, one by one.
            if (list.getAdapter().getItemCount() > 0) list.scrollToPosition(next[0]++ % list.getAdapter().getItemCount());
            return null;
        });
        BaseQuickAdapter a = (BaseQuickAdapter) list.getAdapter();
        // The adapter's listeners count positions without headers, so with one header a row at
        // adapter position 3 is reported as position 2.
        int position = list.getChildAdapterPosition(row) - a.getHeaderLayoutCount();
        if (childId == 0) a.getOnItemClickListener().onItemClick(a, row, position);
        else a.getOnItemChildClickListener().onItemChildClick(a, row.findViewById(childId), position);
        // Idling lets the listener's posted work, such as starting an activity or showing a
        // dialog, happen before the caller checks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Concatenates the text of the view and all its descendants depth-first with no separators, so
     * a match may span two adjacent text views.
     */
    static String textOf(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof android.widget.TextView) b.append(((android.widget.TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(textOf(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
}
