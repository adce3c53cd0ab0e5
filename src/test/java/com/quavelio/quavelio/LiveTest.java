/*
 * Tests live rooms under Robolectric against the shared test server: a viewer's room screen with
 * likes, chat, following, gifts and top-up, and the host's screen for going live and seeing
 * income. Every screen is built through open, which records its controller in the static opened
 * list, and closeScreens destroys them after each test so their chat listeners do not linger into
 * the next one. Room controls are tapped through the adapter's child-click listener rather than a
 * view click, then the main looper is idled. Several tests switch between the viewer and host
 * accounts mid-test, with both screens alive at once.
 */
package com.quavelio.quavelio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavelio.quavelio.module.dialog.RewardDialog;
import com.quavelio.quavelio.module.live.LiveActivity;
import com.quavelio.quavelio.module.live.LookLiveActivity;
import com.quavelio.quavelio.module.live.ui.AnchorAgreementActivity;
import com.quavelio.quavelio.module.live.ui.ContributionFragment;
import com.quavelio.quavelio.module.live.ui.GiftDialog;
import com.quavelio.quavelio.module.live.ui.GiftFragment;
import com.quavelio.quavelio.module.live.ui.LiveChangeDetailActivity;
import com.quavelio.quavelio.module.live.ui.LiveUserDetailsDialog;
import com.quavelio.quavelio.module.live.ui.OnLineDialog;
import com.quavelio.quavelio.module.live.ui.RechargeDialog;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.rtmp.TXLivePusher;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Live rooms: watching a room, its chat, following its host, gifts and coins, top-up, going live, live income. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    /**
     * Shared by every test in the class and emptied after each, so index 0 is always the first
     * screen the current test opened.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Screens are closed after each test, so their chat listeners leave with them. */
    private static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent... intent) {
        // Only the first intent is used; with none the screen starts with a null intent.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent.length > 0 ? intent[0] : null);
        opened.add(c);
        return c;
    }

    @After
    public void closeScreens() {
        // Screens already destroyed, such as one replaced by recreate or finished by the app, are
        // skipped; others are taken down in lifecycle order.
        for (ActivityController<?> c : opened) if (!c.get().isDestroyed()) c.pause().stop().destroy();
        opened.clear();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    /** Logs in and opens the live rooms from the home screen's live entry; waits for the first room. */
    private static LookLiveActivity openRoom(String phone) {
        AppRunner.boot();
        AppRunner.login(phone, "123456");
        LookLiveActivity a = open(LookLiveActivity.class).setup().get();
        // The group id is set once the first room has loaded, so waiting on it waits for the room.
        AppRunner.until(() -> a.groupId);
        return a;
    }

    /**
     * Taps a child view of a list row as the list's click binding would.
     */
    private static void tapRow(BaseQuickAdapter<?, ?> adapter, RecyclerView list, int pos, int id) {
        // findViewByPosition only returns rows that are laid out, so pos must be on screen.
        View row = list.getLayoutManager().findViewByPosition(pos);
        // Calls the adapter's child-click listener directly with the child view, the same path a
        // bound click takes.
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, row.findViewById(id), pos);
        // Runs work the listener posted to the main thread before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View room(LookLiveActivity a, int id) {
        // Views come from the holder of the room the screen is showing.
        return a.baseRecyclerHolder.getView(id);
    }

    private static void tapRoom(LookLiveActivity a, int id) {
        // a.position is the room currently on screen, so taps always reach the visible room.
        tapRow(a.adapter, a.mRecyclerView, a.position, id);
    }

    /** Opens the gift sheet of the room and waits for its gifts. */
    static GiftDialog giftSheet(LookLiveActivity a) {
        // In this layout the tv_countdown view opens the gift sheet.
        tapRoom(a, R.id.tv_countdown);
        GiftDialog d = (GiftDialog) a.getSupportFragmentManager().findFragmentByTag("LookLiveActivity");
        // Waits until the sheet built its pages and the first page has gift rows laid out.
        AppRunner.until(() -> d.list != null && ((GiftFragment) d.list.get(0)).mRecyclerView.getChildCount() > 0);
        return d;
    }

    static void sendGift(GiftDialog d, int index) {
        GiftFragment f = (GiftFragment) d.list.get(0);
        // index is the row position on the first gift page; the row must be laid out.
        tapRow(f.adapter, f.mRecyclerView, index, R.id.tv_send);
    }

    @Test
    public void watchingARoomShowsItsHostTakesLikesAndListsMoreRooms() {
        LookLiveActivity a = openRoom("13800000002");
        String shown = AppRunner.show("room", a);
        assertTrue(shown, shown.contains("Alice") && shown.contains("800001"));
        // The count before liking, read so the increase can be checked on a fresh screen.
        int likes = Integer.parseInt(((TextView) room(a, R.id.tv_lik_number)).getText().toString());
        tapRoom(a, R.id.rl_lik_number);
        tapRoom(a, R.id.ll_more_live);
        AppRunner.until(() -> a.moreLiveFragment.adapter != null && a.moreLiveFragment.playInfoListVo != null);
        assertEquals("Alice live", a.moreLiveFragment.adapter.getItem(0).room_name);
        // A second screen reloads the room from the server, so the like must have been stored: 41
        // before becomes "42".
        LookLiveActivity again = open(LookLiveActivity.class).setup().get();
        AppRunner.until(() -> again.groupId);
        assertEquals(String.valueOf(likes + 1), ((TextView) room(again, R.id.tv_lik_number)).getText().toString());
    }

    @Test
    public void commentGoesToTheRoomChatAndEarnsItsReward() {
        LookLiveActivity a = openRoom("13800000002");
        tapRoom(a, R.id.tv_comments);
        // The comment tap shows the input dialog, which is the latest dialog.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_comments)).setText("hello Alice");
        input.findViewById(R.id.tv_send_code).performClick();
        // The reward dialog is added under its class name's tag and waited for since it follows
        // the server's reply.
        RewardDialog tip = AppRunner.until(() -> (RewardDialog) a.getSupportFragmentManager().findFragmentByTag("RewardDialog"));
        AppRunner.until(() -> tip.tvRewardType != null && "Comment in a live room".equals(tip.tvRewardType.getText().toString()));
        assertTrue(AppRunner.until(() -> AppRunner.show("room", a).contains("hello Alice")));
    }

    @Test
    public void followingTheHostFromTheirDetails() {
        LookLiveActivity a = openRoom("13800000003");
        // A hidden follow button in the room means the host is already followed; the test toggles
        // whichever state it finds.
        boolean followed = !room(a, R.id.tv_focus_on).isShown();
        tapRoom(a, R.id.iv_host_head);
        LiveUserDetailsDialog d = (LiveUserDetailsDialog) a.getSupportFragmentManager().findFragmentByTag("LookLiveActivity");
        AppRunner.until(() -> d.liveUserInfoVo);
        assertTrue(AppRunner.show("host", d.getDialog()).contains("Alice"));
        // Following and unfollowing are separate views in the details dialog.
        AppRunner.click(followed ? d.tvIsFocus : d.llFocus);
        AppRunner.until(() -> d.tvIsFocus.isShown() != followed);
        // After the toggle, the room's follow button is shown exactly when the host was followed
        // before: followed true becomes unfollowed with the button shown.
        assertEquals(followed, room(a, R.id.tv_focus_on).isShown());
    }

    @Test
    public void tooFewCoinsRefusesTheGiftAndTopUpOffersPacks() {
        LookLiveActivity a = openRoom("13800000003");
        GiftDialog d = giftSheet(a);
        // Spends gift 2 until under 100 coins remain; each send waits for the balance to drop so
        // the next one sees the updated figure.
        while (coins(d) >= 100) {
            double before = coins(d);
            sendGift(d, 2);
            AppRunner.until(() -> coins(d) < before);
        }
        double left = coins(d);
        // Clearing old toasts makes sure the toast checked below comes from this refused send.
        ShadowToast.reset();
        sendGift(d, 2);
        assertEquals("insufficient balance", AppRunner.until(ShadowToast::getTextOfLatestToast));
        // A delta of 0 demands the balance be exactly what it was.
        assertEquals(left, coins(d), 0);
        AppRunner.click(d.getDialog().findViewById(R.id.tv_top_up));
        RechargeDialog r = (RechargeDialog) a.getSupportFragmentManager().findFragmentByTag("LookLiveActivity");
        AppRunner.until(() -> r.mRecyclerView.getChildCount() > 0);
        assertTrue(AppRunner.show("recharge", r.getDialog()).contains("售价 ￥6"));
        // Selects the first pack through the adapter's item-click listener.
        r.adapter.getOnItemClickListener().onItemClick(r.adapter, r.mRecyclerView.getChildAt(0), 0);
        Intent pay = shadowOf(a).getNextStartedActivity();
        // The payment screen receives the pack's price as a double extra.
        assertEquals(6.0, pay.getDoubleExtra("rechargeMoney", 0), 0);
    }

    @Test
    public void giftSheetOfARecreatedRoomStillCloses() {
        openRoom("13800000003");
        // The room built by openRoom is the first controller recorded in this test.
        ActivityController<?> room = opened.get(0);
        giftSheet((LookLiveActivity) room.get());
        // Recreating destroys the room and builds a new instance; the fragment manager restores
        // the gift sheet under its old tag.
        room.recreate();
        LookLiveActivity again = (LookLiveActivity) room.get();
        // The new instance's holder appears once its room has loaded again.
        AppRunner.until(() -> again.baseRecyclerHolder);
        GiftDialog d = (GiftDialog) again.getSupportFragmentManager().findFragmentByTag("LookLiveActivity");
        AppRunner.click(d.getDialog().findViewById(R.id.iv_close));
        assertFalse(d.isAdded());
    }

    static double coins(GiftDialog d) {
        // Every character but digits and dots is dropped, so "Balance 1,250.5" parses as 1250.5.
        return Double.parseDouble(d.tvBalance.getText().toString().replaceAll("[^0-9.]", ""));
    }

    /** The device has a camera and the app may use it. */
    private static void camera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Camera id "0" with default characteristics gives the camera service one device to open.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
    }

    /** Opens the host screen of the logged-in user. */
    private static LiveActivity hostScreen() {
        camera();
        LiveActivity host = open(LiveActivity.class, LiveActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        // readyInfoVo is set once the host's preparation data loaded.
        AppRunner.until(() -> host.readyInfoVo);
        return host;
    }

    @Test
    public void giftMovesCoinsFromViewerToHost() {
        LookLiveActivity a = openRoom("13800000002");
        AppRunner.login("13800000001", "123456");
        // The host screen is opened as the host while the viewer's room stays open.
        LiveActivity host = hostScreen();
        // the host enters the room's chat group as the countdown does once pushing starts (the push stand-in refuses its licence)
        V2TIMManager.getInstance().joinGroup(a.groupId, "", null);
        AppRunner.login("13800000002", "123456");
        GiftDialog d = giftSheet(a);
        double before = coins(d);
        sendGift(d, 1);
        // Gift 1 must take exactly 10 coins from the viewer, e.g. 500 to 490.
        AppRunner.until(() -> coins(d) == before - 10);
        AppRunner.click(d.getDialog().findViewById(R.id.iv_close));
        tapRoom(a, R.id.tv_audience);
        // The audience dialog carries the tag "LiveActivity" even inside the viewer's room.
        OnLineDialog audience = (OnLineDialog) a.getSupportFragmentManager().findFragmentByTag("LiveActivity");
        ContributionFragment ranking = (ContributionFragment) audience.list.get(0);
        AppRunner.until(() -> ranking.adapter.getData().size() > 0);
        String shown = AppRunner.show("ranking", audience.getDialog());
        // The viewer shows up by name in the first page's ranking.
        assertTrue(shown, shown.contains("Bob") && !shown.contains("登录"));
        AppRunner.login("13800000001", "123456");
        // Back as the host, the gift banner names the sender once the gift message arrives.
        AppRunner.until(() -> "Bob".equals(host.giftShowFragment.tvSendGiftUserName.getText().toString()));
        assertTrue(host.giftShowFragment.tvGiftName.getText().toString().contains("Heart"));
        LiveChangeDetailActivity income = open(LiveChangeDetailActivity.class).setup().get();
        // The income page loads its details from the server before they can be read.
        AppRunner.until(() -> income.liveChangeDetailsVo);
        shown = AppRunner.show("income", income);
        assertTrue(shown, shown.contains("Gift income: Heart x1"));
    }

    @Test
    public void goingLiveSavesTheRoomNameAndTellsThatPushingFailed() {
        AppRunner.boot();
        AppRunner.login("13800000002", "123456");
        camera();
        AnchorAgreementActivity agreement = open(AnchorAgreementActivity.class).setup().get();
        AppRunner.click(agreement.findViewById(R.id.tv_agree));
        Intent next = shadowOf(agreement).getNextStartedActivity();
        // The host screen is opened with the very intent the agreement screen started.
        LiveActivity host = open(LiveActivity.class, next).setup().get();
        AppRunner.until(() -> host.readyInfoVo);
        String name = "Bob live " + System.nanoTime();
        host.tvCoverName.setText(name);
        ShadowToast.reset();
        AppRunner.click(host.findViewById(R.id.tv_begin_live));
        // The push fails, so the screen shows the push error and stays in preparation.
        assertEquals("startRTMPPush: license 校验失败", AppRunner.until(ShadowToast::getTextOfLatestToast));
        assertTrue(host.rlLivePrepare.isShown());
        // A second screen from the same intent shows the saved room name, proving it reached the
        // server despite the failed push.
        LiveActivity again = open(LiveActivity.class, next).setup().get();
        AppRunner.until(() -> again.readyInfoVo);
        assertEquals(name, again.tvCoverName.getText().toString());
        // paused by the host, the broadcast stays paused when the app comes back to the front
        boolean[] resumed = {false};
        // Replacing the pusher with one that records resumePusher lets the test see whether
        // resuming the screen restarts the broadcast.
        host.mLivePusher = new TXLivePusher(host) {
            @Override
            public void resumePusher() {
                resumed[0] = true;
            }
        };
        AppRunner.click(host.findViewById(R.id.iv_sel_pay));
        // Index 1 is the host screen: the agreement screen is 0 and the second host screen is 2.
        opened.get(1).pause().resume();
        assertFalse(resumed[0]);
    }
}
