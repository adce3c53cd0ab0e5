/*
 * Exercises group chat screens under Robolectric against the shared test server, logging in as
 * different test accounts to see a group from the owner's side and then from a member's side.
 * Groups are created directly through the IM SDK by the group helper, which first makes the member
 * a friend through FriendTest.befriend, and each test then drives the app's screens and waits on
 * the text they render. Screens started for a result are created by hand and their result is
 * passed back to the caller explicitly. FriendTest's picture and scan helpers are reused to scan a
 * group code.
 */
package com.quavelio.quavelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.quavelio.quavelio.module.im.ui.BookActivity;
import com.quavelio.quavelio.module.im.ui.ChatActivity;
import com.quavelio.quavelio.module.im.ui.ChatGroupDetailsActivity;
import com.quavelio.quavelio.module.im.ui.GroupMembersActivity;
import com.quavelio.quavelio.module.im.ui.ModifyGroupChatNameActivity;
import com.quavelio.quavelio.module.im.ui.PickGroupActivity;
import com.quavelio.quavelio.module.im.ui.QrGroupActivity;
import com.quavelio.quavelio.module.im.ui.SendFriendActivity;
import com.quavelio.quavelio.module.im.ui.SelectedContactActivity;
import com.quavelio.quavelio.module.webview.ui.WebViewActivity;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.vo.ShareFriendVo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/** Group chats: creating one from the contacts, its details, name, members and quitting. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @Test
    public void groupMadeFromTwoFriendsOpensItsChat() {
        AppRunner.boot();
        AppRunner.login("13800000001", "123456");
        // Both must be friends to appear in the contact picker below.
        FriendTest.befriend("10002");
        FriendTest.befriend("10003");
        Context app = RuntimeEnvironment.getApplication();
        SelectedContactActivity pick = Robolectric.buildActivity(SelectedContactActivity.class,
                SelectedContactActivity.getIntent(app, null, 0)).setup().get();
        // Each tap targets the row's ll_item_book child, the view that toggles a contact's
        // selection.
        ChatTest.tapRow(pick.fragment.mRecyclerView, "Bob", R.id.ll_item_book);
        ChatTest.tapRow(pick.fragment.mRecyclerView, "Carol", R.id.ll_item_book);
        // The selected-count view doubles as the confirm button that creates the group.
        AppRunner.click(pick.findViewById(R.id.tv_selected_number));
        // The chat starts only after the group is created on the server, so the start is waited
        // for.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, AppRunner.until(() -> shadowOf(pick).getNextStartedActivity())).setup().get();
        // The group's first message is the invitation tip naming both chosen members.
        AppRunner.until(() -> AppRunner.show("group chat", chat).contains("邀请Bob、Carol加入群聊"));
    }

    @Test
    public void ownerRenamesTheGroupThenQuitsHandingItOn() {
        AppRunner.boot();
        AppRunner.login("13800000001", "123456");
        ChatInfo info = new ChatInfo();
        info.setType(V2TIMConversation.V2TIM_GROUP);
        // The helper returns the new group's id, which is what the chat info needs to point at it.
        info.setId(group("Team", "10002"));
        info.setChatName("Team");
        Context app = RuntimeEnvironment.getApplication();
        ChatGroupDetailsActivity details = Robolectric.buildActivity(ChatGroupDetailsActivity.class, ChatGroupDetailsActivity.getIntent(app, info)).setup().get();
        AppRunner.until(() -> AppRunner.show("details", details).contains("Team"));
        AppRunner.click(details.findViewById(R.id.ll_group_chat_name));
        // The rename screen was started for a result, so it is read from the result queue.
        ShadowActivity.IntentForResult asked = shadowOf(details).getNextStartedActivityForResult();
        ModifyGroupChatNameActivity rename = Robolectric.buildActivity(ModifyGroupChatNameActivity.class, asked.intent).setup().get();
        rename.etInputMgcName.setText("Team2");
        AppRunner.click(rename.findViewById(R.id.tv_determine));
        // Robolectric does not route results between separately built activities, so the rename
        // screen's result code and data are handed back to the details screen here.
        shadowOf(details).receiveResult(asked.intent, shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
        // A new details screen reloads the group, showing the new name was saved rather than only
        // displayed.
        ChatGroupDetailsActivity again = Robolectric.buildActivity(ChatGroupDetailsActivity.class, ChatGroupDetailsActivity.getIntent(app, info)).setup().get();
        AppRunner.until(() -> AppRunner.show("details", again).contains("Team2"));
        AppRunner.click(again.findViewById(R.id.tv_view_all_members));
        GroupMembersActivity members = Robolectric.buildActivity(GroupMembersActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        AppRunner.until(() -> AppRunner.show("members", members).contains("Bob"));
        // Quitting asks for confirmation in a dialog, confirmed through its commit button.
        AppRunner.click(again.findViewById(R.id.tv_delete));
        AppRunner.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit));
        AppRunner.until(again::isFinishing);
        // As member 10002, who the group was handed on to, the chat shows what the quit left
        // behind.
        AppRunner.login("13800000002", "123456");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, ChatActivity.getIntent(app, info, ChatActivity.TYPE_CHAT_GROUP)).setup().get();
        // The tip names Alice as the old owner and Bob as the new one.
        AppRunner.until(() -> AppRunner.show("group chat", chat).contains("Alice 转让群主给\"Bob\""));
    }

    @Test
    public void scanningAGroupQrCodeSaysItIsNotValid() throws Exception {
        AppRunner.boot();
        AppRunner.login("13800000001", "123456");
        QrGroupActivity qr = Robolectric.buildActivity(QrGroupActivity.class,
                QrGroupActivity.getIntent(RuntimeEnvironment.getApplication(), "g1", "Team", new String[0])).setup().get();
        // The validity line names the date seven days ahead, computed here in the same month-day
        // pattern, 7 × 86400000 ms after now.
        assertTrue(AppRunner.show("group QR", qr).contains("该二维码7天内("
                + new java.text.SimpleDateFormat("MM月dd日").format(new java.util.Date(System.currentTimeMillis() + 7 * 86400000L)) + "前)有效"));
        // Scanning this code as a picture takes the same path as a friend code.
        FriendTest.scan(FriendTest.picture(qr.ivQr));
        // The toast text is compared exactly.
        AppRunner.until(() -> "无效的二维码".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void linkSharedToAGroupShowsInTheGroupChat() {
        AppRunner.boot();
        AppRunner.login("13800000001", "123456");
        // A per-run name lets the picker row be found without matching groups from earlier runs.
        String name = "G" + System.nanoTime() % 100000;
        String id = group(name, "10002");
        Robolectric.buildActivity(MainActivity.class).setup();
        ShareFriendVo link = new ShareFriendVo();
        link.title = "News " + System.nanoTime();
        link.platform_number = "p1";
        // The link points at the test server, with the title's hash code as its page name.
        link.url = AppRunner.baseUrl + "mobile/news/" + link.title.hashCode() + ".html";
        Context app = RuntimeEnvironment.getApplication();
        // The contacts book opened in send-link mode carries the link to whichever chat is picked.
        BookActivity book = Robolectric.buildActivity(BookActivity.class, BookActivity.getIntent(app, null, link, SendFriendActivity.TYPE_SEND_LINK)).setup().get();
        AppRunner.click(book.findViewById(R.id.ll_pick_group));
        PickGroupActivity pick = Robolectric.buildActivity(PickGroupActivity.class, shadowOf(book).getNextStartedActivity()).setup().get();
        ChatTest.tapRow(pick.mRecyclerView, name);
        // The confirmation dialog is looked up by the tag the picker gives it.
        DialogFragment confirm = (DialogFragment) pick.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        AppRunner.click(confirm.getView().findViewById(R.id.tv_commit));

        AppRunner.login("13800000002", "123456");
        ChatInfo info = new ChatInfo();
        info.setType(V2TIMConversation.V2TIM_GROUP);
        info.setId(id);
        info.setChatName(name);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, ChatActivity.getIntent(app, info, ChatActivity.TYPE_CHAT_GROUP)).setup().get();
        AppRunner.until(() -> AppRunner.show("group chat", chat).contains("Alice | " + link.title + " | +"));   // the card: its title only
        // The match lands on the title's text view; the loop climbs its parents to the card
        // container that takes the click.
        View card = EnvelopeTest.find(chat.getWindow().getDecorView(), link.title);
        while (card.getId() != R.id.ll_custom_v2) card = (View) card.getParent();
        TUIKit.init(app, 0, TUIKit.getConfigs());   // the chat kit's context is this test's app, as in a new process (Robolectric keeps statics)
        AppRunner.click(card);   // opens the link by the web page's action
        // The kit starts the page from the application context, so the start is recorded on the
        // application's shadow, not on the chat screen.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent names an action rather than a class, so the package manager resolves which
        // screen would handle it.
        assertEquals(WebViewActivity.class.getName(), app.getPackageManager().resolveActivity(web, 0).activityInfo.name);
        assertEquals(link.url, Robolectric.buildActivity(WebViewActivity.class, web).setup().get().loadUrl);
    }

    /** A work group the logged-in user owns, with member in it; returns its id. */
    static String group(String name, String member) {
        // The member must be a friend first, so befriend runs before the group is created.
        FriendTest.befriend(member);
        AtomicReference<String> id = new AtomicReference<>();
        V2TIMGroupInfo g = new V2TIMGroupInfo();
        g.setGroupName(name);
        g.setGroupType("Work");
        V2TIMCreateGroupMemberInfo m = new V2TIMCreateGroupMemberInfo();
        m.setUserID(member);
        // The id arrives asynchronously in onSuccess; onError sets nothing.
        V2TIMManager.getGroupManager().createGroup(g, Collections.singletonList(m), new V2TIMValueCallback<String>() {
            public void onSuccess(String groupID) {
                id.set(groupID);
            }

            public void onError(int code, String desc) {
            }
        });
        // Waits until the callback stored an id and returns it.
        return AppRunner.until(id::get);
    }
}
