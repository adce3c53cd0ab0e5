/*
 * Drives the app's small-video screens against the server that AppRunner starts once for the
 * class, with each test logging in as one phone number and building activities by hand. Before
 * each test, media playback is faked, the shared MediaPlayerTool is emptied and storage
 * permissions are granted; every player activity is built through player(), so closePlayers can
 * take each one down after the test. openFromSmallVideoTab walks from boot through the main
 * screen's home pager to the small-video tab and starts the player for a named video. Its callers
 * then act on the player's views and read results through AppRunner.show. tap, comment and
 * smallChange are shared steps, and tap and smallChange are also used by the wallet tests.
 */
package com.quavelio.quavelio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.quavelio.quavelio.module.dialog.RewardDialog;
import com.quavelio.quavelio.module.home.HomeFragmentV1;
import com.quavelio.quavelio.module.home.ui.SearchSmallVideoActivity;
import com.quavelio.quavelio.module.home.ui.SelectedCityActivity;
import com.quavelio.quavelio.module.home.ui.SearchSmallVideoResultsFragment;
import com.quavelio.quavelio.module.home.ui.SmallVideoChildFragment;
import com.quavelio.quavelio.module.home.ui.SmallVideoFragment;
import com.quavelio.quavelio.module.me.ui.FansFocusOnActivity;
import com.quavelio.quavelio.module.me.ui.MeHomePageFragment;
import com.quavelio.quavelio.module.me.ui.MeLikeFragment;
import com.quavelio.quavelio.module.me.ui.MeWorksFragment;
import com.quavelio.quavelio.module.me.ui.OthersHomePageFragment;
import com.quavelio.quavelio.module.me.ui.UserHomeActivity;
import com.quavelio.quavelio.module.me.ui.wallet.WalletActivity;
import com.quavelio.quavelio.videoplayer.activity.ReleasedSuccessActivity;
import com.quavelio.quavelio.videoplayer.activity.ReleasedVideoActivity;
import com.quavelio.quavelio.videoplayer.activity.TaskCenterActivity;
import com.quavelio.quavelio.videoplayer.activity.VideoDetailsActivityV2;
import com.quavelio.quavelio.videoplayer.dialog.VpShareDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.main.core.video.player.MediaPlayerTool;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Small videos and people: watching from the list, like, comment, share, search, publishing, my
 * works and likes, following an author, rewards and the task center. The screen is tall because the plain
 * layouts stack all their views in one column.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class VideoTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test of this class, so all of its tests share the one server that
        // is started here.
        AppRunner.startServer();
    }

    @Before
    public void mediaPlays() {
        // the player "plays" every address for 10 min, after 0.2 s of loading; storage access is granted
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 200));
        // a new process has no player yet: drop the one an earlier test left in the shared tool
        MediaPlayerTool.getInstance().release();
        // The grant is made on the application's shadow, so every activity built later in the test
        // finds both storage permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Every player activity built through player(), in build order; players.get(0) is the first
     * player a test opened, which the reward test pauses and resumes through its controller.
     */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<VideoDetailsActivityV2>> players = new java.util.ArrayList<>();

    /** Players are closed after each test, so none of them drives the shared player tool later. */
    static org.robolectric.android.controller.ActivityController<VideoDetailsActivityV2> player(Intent intent) {
        // The controller is built but not taken through any lifecycle step; each caller decides
        // how far to go, either setup or create, start and resume by hand.
        players.add(Robolectric.buildActivity(VideoDetailsActivityV2.class, intent));
        return players.get(players.size() - 1);
    }

    @After
    public void closePlayers() {
        for (org.robolectric.android.controller.ActivityController<VideoDetailsActivityV2> c : players) {
            // Activities already destroyed, for example by finishing, are skipped, so each one is
            // taken down once, in pause, stop, destroy order.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        // Emptied so that players.get(0) in the next test is that test's own first player.
        players.clear();
    }

    /** Taps a row of a list, through the listener the adapter calls. */
    static void tap(BaseQuickAdapter<?, ?> adapter, int position) {
        // The click goes straight to the adapter's listener with a new, unattached View, so no
        // laid-out RecyclerView row is needed; a listener that reads the view it is given only
        // sees an empty one.
        adapter.getOnItemClickListener().onItemClick(adapter, new View(RuntimeEnvironment.getApplication()), position);
        // Idling runs whatever the listener posted to the main looper, such as a started activity
        // or a request's callback, before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in as the phone's user, opens the small-video tab (loaded out of sight next to the home
     * page), goes to Funny and back to the recommend list and taps the video.
     */
    static VideoDetailsActivityV2 openFromSmallVideoTab(String phone, String description) {
        // The intent that boot hands back is the one MainActivity is built from next.
        Intent next = AppRunner.boot();
        AppRunner.login(phone, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Five tabs in the bar are the sign that the main screen has built its pages, so main.list
        // and home.list can be indexed after this wait.
        AppRunner.until(() -> main.mTabBar.getCount() == 5);
        HomeFragmentV1 home = (HomeFragmentV1) main.list.get(0);
        // Index 1 of the home pager holds the small-video tab; its own list of child pages fills
        // later, which is why the next wait is needed before indexing it.
        SmallVideoFragment tab = (SmallVideoFragment) home.list.get(1);
        AppRunner.until(() -> tab.list.size() > 0);
        SmallVideoChildFragment recommend = (SmallVideoChildFragment) tab.list.get(0);
        AppRunner.until(() -> recommend.adapter != null && recommend.adapter.getData().size() > 0);
        // The first list object is kept by reference; the wait after switching pages compares
        // identities, so it ends only when the adapter holds a new list object, not when the same
        // list changes in place.
        List<?> loaded = recommend.adapter.getData();
        home.mViewPager.setCurrentItem(1);
        tab.mViewPager.setCurrentItem(3);   // Funny, then back
        tab.mViewPager.setCurrentItem(0);
        AppRunner.until(() -> recommend.adapter.getData() != loaded);   // shown the first time, the list loads again
        for (int i = 0; i < recommend.adapter.getData().size(); i++) {
            // Each row whose description matches is tapped; if none matches, nothing is started
            // and the assertion below fails with the description in its message.
            if (recommend.adapter.getItem(i).description.equals(description)) tap(recommend.adapter, i);
        }
        // The tap starts the player from the main activity, so the intent comes from that
        // activity's shadow rather than being built by the test.
        Intent play = shadowOf(main).getNextStartedActivity();
        assertNotNull(description + " is listed", play);
        // the window has the focus as it is shown: showing it runs the looper, where a list's 200 ms
        // refresh animation can move the clock past the video's loading, and a start before the
        // first focus is stopped
        org.robolectric.android.controller.ActivityController<VideoDetailsActivityV2> shown = player(play).create().start().postCreate(null).resume();
        shown.get().onWindowFocusChanged(true);
        VideoDetailsActivityV2 v = shown.visible().topActivityResumed(true).get();
        // Both conditions are needed: the video bean can arrive before the 0.2 s load set in
        // mediaPlays has passed, and only then does the tool report playing.
        AppRunner.until(() -> v.mainVideoBean != null && v.mMediaPlayerTool.isPlaying());
        assertEquals(description, v.mainVideoBean.description);
        return v;
    }

    @Test
    public void aCityPickedOnTheCityTabRenamesTheSmallVideoTab() {
        Intent next = AppRunner.boot();
        AppRunner.login("13800000002", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppRunner.until(() -> main.mTabBar.getCount() == 5);
        HomeFragmentV1 home = (HomeFragmentV1) main.list.get(0);
        home.mViewPager.setCurrentItem(1);
        SmallVideoFragment tab = (SmallVideoFragment) home.list.get(1);
        // More than one child page is needed, since the city switch sits in the page at index 1.
        AppRunner.until(() -> tab.list.size() > 1);
        AppRunner.click(tab.list.get(1).getView().findViewById(R.id.ll_switch_city));
        Intent picking = shadowOf(main).getNextStartedActivity();
        SelectedCityActivity cities = Robolectric.buildActivity(SelectedCityActivity.class, picking).setup().get();
        AppRunner.until(() -> cities.adapter.getData().size() > 0);
        for (int i = 0; i < cities.adapter.getData().size(); i++) {
            // Tapping the row is what sets the picker's result code and intent, which are read
            // from its shadow below.
            if (cities.adapter.getItem(i).city_name.equals("Shanghai City")) tap(cities.adapter, i);
        }
        // Robolectric does not pass one activity's result to another on its own, so the picker's
        // result code and intent are handed to MainActivity by hand, as if it had returned.
        shadowOf(main).receiveResult(picking, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        // The rename is checked in the text of the whole main screen, so the wait ends whichever
        // view carries the tab's title.
        AppRunner.until(() -> AppRunner.show("MainActivity", main).contains("Shanghai City"));
    }

    @Test
    public void watchLikeAndCommentAVideo() {
        // The phone 13800000002 is Bob's, watching Video 3, which the next check shows under
        // @Carol.
        VideoDetailsActivityV2 v = openFromSmallVideoTab("13800000002", "Video 3");
        String shown = AppRunner.show("video", v);
        // The rendered text is passed as the message, so a failure prints what the player actually
        // showed.
        assertTrue(shown, shown.contains("@Carol") && shown.contains("Video 3"));
        AppRunner.until(() -> v.vh.iv_cover.getVisibility() == View.GONE);   // the cover gives way to the video

        AppRunner.click(v.vh.vp_ll_give_like);
        // The like count must go to "1" from one tap, so this test expects Video 3 to have no
        // likes when it starts.
        AppRunner.until(() -> v.vh.vp_tv_give_like.getText().toString().equals("1"));
        assertTrue(v.vh.vp_iv_give_like.isSelected());

        AppRunner.click(v.vh.vp_ll_comments);
        AppRunner.until(() -> v.llLookComments.getVisibility() == View.VISIBLE);
        comment(v, "Nice trip");
        // The count after one comment starts with 1; startsWith lets the text carry anything after
        // that digit.
        assertTrue(v.tvCommentsNummber.getText().toString().startsWith("1"));
        AppRunner.until(() -> AppRunner.show("comments", v).contains("Nice trip"));   // the list reloads after the count
        shown = AppRunner.show("comments", v);
        assertTrue(shown, shown.contains("Nice trip") && shown.contains("Bob") && !shown.contains("作者"));   // Bob is no author

        // with more than a page of comments, the list opened again starts from its first page
        for (int i = 2; i <= 11; i++) comment(v, "Comment " + i);
        // The panel is closed and reopened twice, and after each reopening the list must still
        // hold only its first page.
        for (int i = 0; i < 2; i++) {
            AppRunner.click(v.findViewById(R.id.iv_close_look_comments));
            AppRunner.click(v.vh.vp_ll_comments);
            AppRunner.until(() -> v.llLookComments.getVisibility() == View.VISIBLE);
        }
        // Ten of the eleven comments: the first page alone, with nothing from an earlier load
        // kept.
        assertEquals(10, v.commentsAdapter.getData().size());
    }

    /** Writes a comment on the video and waits for its count to change. */
    static void comment(VideoDetailsActivityV2 v, String text) {
        // The count text before sending is the baseline; the wait ends on any change to it, so a
        // send that leaves the count alone never ends the wait.
        String count = v.tvCommentsNummber.getText().toString();
        AppRunner.click(v.llInputComments);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));   // the keyboard comes up
        v.et_input_comments.setText(text);
        // The comment is sent through the field's editor action with IME_ACTION_SEARCH, not
        // through a button.
        v.et_input_comments.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRunner.until(() -> !v.tvCommentsNummber.getText().toString().equals(count));
    }

    @Test
    public void followTheAuthorFromTheVideoAndSeeTheFans() {
        // Carol, phone 13800000003, is not yet following Bob, so the follow control on his video
        // is expected to show.
        VideoDetailsActivityV2 v = openFromSmallVideoTab("13800000003", "Video 2");   // Carol watches Bob's video
        assertEquals(View.VISIBLE, v.vh.vp_rl_sv_focus.getVisibility());
        AppRunner.click(v.vh.vp_iv_sv_head);
        // The intent for Bob's home is taken from the application's shadow, not from the player's.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UserHomeActivity user = Robolectric.buildActivity(UserHomeActivity.class, home).setup().get();
        // The page is looked up in the user screen's container and returned once present; the cast
        // expects another user's page there, not the logged-in user's own.
        OthersHomePageFragment page = AppRunner.until(() -> (OthersHomePageFragment) user.getSupportFragmentManager().findFragmentById(R.id.fl_fragment));
        AppRunner.until(() -> page.basellFocusOn != null && page.basellFocusOn.isShown());
        assertTrue(AppRunner.show("Bob's home", user).contains("Bob"));
        assertEquals("加好友", page.tvUserHomeEditor.getText().toString());   // shown while Carol is not his friend
        AppRunner.click(page.basellFocusOn);
        AppRunner.until(() -> page.tvUserHomeFocused.isShown());
        // The player is still alive behind Bob's page, so its follow control is read directly
        // after following there, with no return to the player.
        assertEquals(View.GONE, v.vh.vp_rl_sv_focus.getVisibility());   // the player hears of it

        AppRunner.click(user.findViewById(R.id.ll_fans));
        // The fans list is opened from the intent that Bob's home started for the fans entry.
        FansFocusOnActivity fans = Robolectric.buildActivity(FansFocusOnActivity.class, shadowOf(user).getNextStartedActivity()).setup().get();
        AppRunner.until(() -> AppRunner.show("Bob's fans", fans).contains("Carol"));
    }

    @Test
    public void searchVideosAndPlayAResult() {
        AppRunner.boot();
        AppRunner.login("13800000001", "123456");
        SearchSmallVideoActivity search = Robolectric.buildActivity(SearchSmallVideoActivity.class).setup().get();
        // The results screen's pages fill after setup; the first page is taken as soon as the list
        // is not empty.
        SearchSmallVideoResultsFragment all = AppRunner.until(() -> search.list.isEmpty() ? null : (SearchSmallVideoResultsFragment) search.list.get(0));
        for (String keyword : new String[]{"video 3", "video 2"}) {   // a second keyword on the same screen lists only its own video
            search.etInputSearch.setText(keyword);
            search.etInputSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // For "video 3" the wanted description is "Video 3": only the first letter is
            // upper-cased, so the search is expected to match without regard to case.
            String wanted = "V" + keyword.substring(1);
            // Exactly one row is required, so a result left over from the previous keyword keeps
            // the wait from ending.
            AppRunner.until(() -> all.adapter != null && all.adapter.getData().size() == 1 && all.adapter.getItem(0).description.equals(wanted));
        }
        tap(all.adapter, 0);
        // This player is taken through setup and then given focus, and it is only awaited for its
        // loaded video, not for playback.
        VideoDetailsActivityV2 v = player(shadowOf(search).getNextStartedActivity()).setup().windowFocusChanged(true).get();
        AppRunner.until(() -> v.mainVideoBean != null);
        assertTrue(AppRunner.show("result", v).contains("@Bob"));
    }

    /** The small change that the wallet shows. */
    static double smallChange() {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The balance text is read only once the wallet's change data has loaded.
        AppRunner.until(() -> wallet.changeMoneyVo);
        // parseDouble needs the view to hold a bare number; any currency sign or label would throw
        // NumberFormatException.
        return Double.parseDouble(wallet.tvWalletMoney.getText().toString());
    }

    @Test
    public void aLikeAndAMinuteOfWatchingEarnRewardsListedInTheTaskCentre() throws Exception {
        VideoDetailsActivityV2 v = openFromSmallVideoTab("13800000001", "Video 2");
        // The ring becomes visible once the player has loaded its reward setup.
        AppRunner.until(() -> v.rlReward.getVisibility() == View.VISIBLE);   // the reward ring
        // The balance is read before the like, so the final check can compare against it.
        double before = smallChange();
        AppRunner.click(v.vh.vp_ll_give_like);
        RewardDialog tip = AppRunner.until(() -> (RewardDialog) v.getSupportFragmentManager().findFragmentByTag("RewardDialog"));
        AppRunner.until(() -> tip.tvRewardType != null && tip.tvRewardType.getText().toString().equals("Like a video"));
        // One like earns +0.1.
        assertEquals("+0.1", tip.tvRewardAmount.getText().toString());
        // pause then saveInstanceState is what Android does when an activity goes to the
        // background; after 2 s of looper time in that state the tip must have left the fragment
        // manager.
        players.get(0).pause().saveInstanceState(new Bundle());   // to the background while the tip shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(tip.isAdded());
        players.get(0).resume();

        TaskCenterActivity tasks = Robolectric.buildActivity(TaskCenterActivity.class, TaskCenterActivity.getIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        // The task list is complete when it holds seven tasks.
        AppRunner.until(() -> tasks.vpTaskCanterAdapter.getData().size() == 7);
        String shown = AppRunner.show("tasks", tasks);
        // Rows are joined with " | " in the shown text: the like task must show +0.1 and a count
        // of 1/5 after the single like, and the watch task its three tiers.
        assertTrue(shown, shown.contains("点赞视频 | +0.1 | 1/5") && shown.contains("1分钟 | 3分钟 | 5分钟"));
        // back on the player after a minute of watching (the app's own record of it), a tap on the ring claims the first tier;
        // the record is set while the player is paused, once a tick that its ring's timer thread began has written its own
        players.get(0).pause();
        // Thread.sleep, not idleFor: the ring's timer runs on its own thread, which advancing the
        // looper's clock does not move.
        Thread.sleep(200);
        // 60000 ms is one minute, the first tier; the test writes it to the MMKV key under which
        // the player keeps its watch time.
        WrapperApplication.getMMKV().encode("THIS_LOOK_RED_TIME", 60000L);
        players.get(0).resume();
        // index 1 marks the first tier as reached, and rewardVo must have loaded too, before a tap
        // on the ring can claim it.
        AppRunner.until(() -> v.rewardVo != null && v.index == 1);
        AppRunner.click(v.rlReward);
        // The claim shows a dialog holding tv_hb_amount, found through the wallet tests'
        // dialogWith.
        assertTrue(AppRunner.show("watch reward", WalletTest.dialogWith(R.id.tv_hb_amount)).contains("0.5 | yuan"));
        // 0.1 for the like plus 0.5 for the first tier gives before + 0.6; the 0.001 delta absorbs
        // floating-point rounding.
        assertEquals(before + 0.6, smallChange(), 0.001);
    }

    @Test
    public void publishAVideoAndFindItInMyWorks() throws Exception {
        AppRunner.boot();
        AppRunner.login("13800000003", "123456");
        // The id passed is the logged-in user's own, as the cast to MeHomePageFragment below
        // expects.
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class, new Intent().putExtra("userId", "10003")).setup().get();
        MeHomePageFragment mine = AppRunner.until(() -> (MeHomePageFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_fragment));
        // The buttons shown depend on the video settings, so the screen is read only after they
        // have loaded.
        AppRunner.until(() -> mine.videoConfigVo != null);
        String before = AppRunner.show("my works", home);   // not in edit mode: publish and edit, no delete
        assertTrue(before.contains("发布 | 编辑") && !before.contains("删除"));
        AppRunner.click(mine.tvSave);
        ReleasedVideoActivity release = Robolectric.buildActivity(ReleasedVideoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // the picker hands back a video file of the phone
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "trip.mp4");
        // A few bytes are written so the path names a real, non-empty file.
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The retriever's shadow answers for this path: a 72x128 frame at time 1 and a 720x1280
        // size, both 9:16, so the release screen can take a cover frame and the size without a
        // real video.
        ShadowMediaMetadataRetriever.addFrame(file.getPath(), 1, Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888));
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // The picker's result is handed straight to obtainMediaResult as a one-item list, wrapped
        // in an ArrayList so the list can be changed.
        release.obtainMediaResult(new ArrayList<>(List.of(media)));
        release.vpEtInputVideoTitle.setText("Carol on the beach");
        AppRunner.click(release.findViewById(R.id.tv_release));   // no category chosen yet: nothing goes out
        assertEquals("请选择视频分类", ShadowToast.getTextOfLatestToast());
        // No screen is started after the refused release.
        assertNull(shadowOf(release).getNextStartedActivity());
        AppRunner.click(release.vpTvVideoClassification);
        // The latest dialog counts only once it holds the categories list, so an earlier dialog is
        // not taken.
        Dialog categories = AppRunner.until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.findViewById(R.id.vp_mRecyclerView_cl) != null ? d : null;
        });
        BaseQuickAdapter<?, ?> cats = (BaseQuickAdapter<?, ?>) ((RecyclerView) categories.findViewById(R.id.vp_mRecyclerView_cl)).getAdapter();
        // The list is complete at two categories; index 1 is the one that the assertion below
        // expects to read Travel.
        AppRunner.until(() -> cats.getData().size() == 2);
        tap(cats, 1);
        AppRunner.click(categories.findViewById(R.id.vp_tv_save));
        assertEquals("Travel", release.vpTvVideoClassification.getText().toString());
        AppRunner.click(release.findViewById(R.id.tv_release));
        // Publishing uploads before moving on, so the success screen's intent is awaited rather
        // than read at once.
        Intent done = AppRunner.until(() -> shadowOf(release).getNextStartedActivity());
        assertEquals(ReleasedSuccessActivity.class.getName(), done.getComponent().getClassName());

        // A new home screen is built instead of reusing the first, so the works list is loaded
        // from the server again.
        UserHomeActivity again = Robolectric.buildActivity(UserHomeActivity.class, new Intent().putExtra("userId", "10003")).setup().get();
        MeHomePageFragment mine2 = AppRunner.until(() -> (MeHomePageFragment) again.getSupportFragmentManager().findFragmentById(R.id.fl_fragment));
        MeWorksFragment works = AppRunner.until(() -> mine2.list == null ? null : (MeWorksFragment) mine2.list.get(0));
        // Two works are expected after publishing, and getItem(0) is taken as the new one, so the
        // list must come newest first.
        AppRunner.until(() -> works.adapter != null && works.adapter.getData().size() == 2);
        assertFalse(AppRunner.show("my works", again).contains("添加好友"));
        assertTrue(works.adapter.getItem(0).cover_image.endsWith(".jpg"));   // the frame taken as cover was uploaded
        tap(works.adapter, 0);   // a published work plays
        assertEquals(VideoDetailsActivityV2.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        AppRunner.click(mine2.tvEditor);   // edit mode: a picked work is deleted only after the dialog's 确定
        // In edit mode the same tap selects the work instead of starting the player.
        tap(works.adapter, 0);
        AppRunner.click(mine2.tvDelete);
        // The confirmation dialog's text must end with its two buttons, showing that nothing is
        // deleted before the choice.
        assertTrue(AppRunner.show("delete", ShadowDialog.getLatestDialog()).endsWith("取消 | 确定"));
    }

    @Test
    public void shareAVideoToWeChatCountsTheShare() {
        VideoDetailsActivityV2 v = openFromSmallVideoTab("13800000001", "Video 1");
        // The share count text is kept before sharing; it must be a bare integer for the parse
        // below.
        String before = v.vh.vp_tv_share.getText().toString();
        AppRunner.click(v.vh.vp_ll_share);
        VpShareDialog share = AppRunner.until(() -> (VpShareDialog) v.getSupportFragmentManager().findFragmentByTag("ShareDialog"));
        AppRunner.until(() -> share.adapter != null);
        // Row 0 of the share sheet is the first target offered, tapped through the adapter's
        // listener.
        tap(share.adapter, 0);
        // The expected text is the old count plus one, so a count of "4" makes the wait look for
        // "5".
        AppRunner.until(() -> v.vh.vp_tv_share.getText().toString().equals(String.valueOf(Integer.parseInt(before) + 1)));
    }

    @Test
    public void aLikedVideoIsListedInMyLikes() {
        VideoDetailsActivityV2 v = openFromSmallVideoTab("13800000003", "Video 4");
        AppRunner.click(v.vh.vp_ll_give_like);
        // The like icon turning selected shows the like was recorded before the home page is
        // opened.
        AppRunner.until(() -> v.vh.vp_iv_give_like.isSelected());
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class, new Intent().putExtra("userId", "10003")).setup().get();
        MeHomePageFragment mine = AppRunner.until(() -> (MeHomePageFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_fragment));
        // Index 1 of the home page's child list holds the liked-videos page; it is returned once
        // the list exists.
        MeLikeFragment likes = AppRunner.until(() -> mine.list == null ? null : (MeLikeFragment) mine.list.get(1));
        AppRunner.until(() -> likes.adapter != null && likes.adapter.getData().size() == 1);
        // A single row is expected, so Carol must have no other liked video when this test runs;
        // that row must carry vid 4.
        assertEquals(4, likes.adapter.getItem(0).vid);
    }
}
