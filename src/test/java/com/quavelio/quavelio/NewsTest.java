/*
 * Tests the news side of the app end to end under Robolectric. Each test boots the app, usually
 * logs in through AppRunner, builds real activities and fragments, and polls with AppRunner.until
 * for data served by the local AppServer. Small helpers reach the home tab's channel fragment,
 * read a list's rows, fire a list tap without layout, and reach by reflection into the server's
 * in-memory story list so a test can add or change stories. The pull-to-refresh test removes its
 * added story in a finally block, while holding the same lock it used to add it.
 */
package com.quavelio.quavelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavelio.quavelio.module.greendaos.entity.NewsListBean;
import com.quavelio.quavelio.module.home.HomeFragmentV1;
import com.quavelio.quavelio.module.home.ui.DetailsActivity;
import com.quavelio.quavelio.module.home.ui.EditChannelDialog;
import com.quavelio.quavelio.module.home.ui.HeadlinesFragment;
import com.quavelio.quavelio.module.home.ui.NewsFragmentV2;
import com.quavelio.quavelio.module.home.ui.SearchActivity;
import com.quavelio.quavelio.module.home.ui.SearchHeadlinesFragment;
import com.quavelio.quavelio.module.home.ui.SearchNewsResultsFragment;
import com.quavelio.quavelio.module.live.MoreLiveFragment;
import com.quavelio.quavelio.module.me.ui.CollectActivity;
import com.quavelio.quavelio.module.me.ui.CollectFragment;
import com.quavelio.quavelio.module.me.ui.PromoteFragment;
import com.quavelio.quavelio.module.me.ui.SearchCollectionActivity;
import com.quavelio.quavelio.module.home.vo.NewsVo;
import com.quavelio.quavelio.module.webview.ShareDialog;
import com.quavelio.quavelio.module.webview.ui.WebViewActivity;
import com.quavelio.quavelio.module.webview.ui.WebViewActivityV2;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The news feed: channels with paging, an article's page and details, search and favourites. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class; every test below talks to this server.
        AppRunner.startServer();
    }

    /** The home tab of the main screen, logged in as Alice. */
    private static HeadlinesFragment home() {
        // The intent returned by boot is kept, and the main screen is built from it only after
        // login, so the feed is requested as a logged-in member.
        Intent next = AppRunner.boot();
        AppRunner.login("13800000001", "123456");
        return headlines(next);
    }

    private static HeadlinesFragment headlines(Intent next) {
        // The main screen fills main.list later, hence the wait; index 0 of it is the home tab,
        // and index 0 of that tab's list is the headlines fragment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppRunner.until(() -> main.list != null);
        HeadlinesFragment head = (HeadlinesFragment) ((HomeFragmentV1) main.list.get(0)).list.get(0);
        // head.list holds one fragment per channel, and head.titles holds the channel names at the
        // same indexes; callers index into both, so the wait ensures the channels have arrived
        // first.
        AppRunner.until(() -> head.list.size() > 0);
        return head;
    }

    private static List<String> titles(NewsFragmentV2 f) {
        List<String> l = new ArrayList<>();
        // Each adapter row wraps its bean in a NewsVo.NewsHelp, and the bean's value is cast to
        // NewsListBean; a row holding any other type would throw ClassCastException here.
        for (NewsVo.NewsHelp h : f.adapter.getData()) l.add(((NewsListBean) h.value).title);
        return l;
    }

    /** The rows of a list, -1 before its screen made it. */
    private static int rows(BaseQuickAdapter<?, ?> adapter) {
        // Returning -1 instead of throwing lets until keep polling while the fragment has not yet
        // created its adapter.
        return adapter == null ? -1 : adapter.getData().size();
    }

    /** A tap on a list row, as the list's click listener gets it (rows get no height here). */
    private static void tap(BaseQuickAdapter<?, ?> adapter, int position) {
        // The listener is called with a new View that sits in no layout, and the position picks
        // the row; idling the main looper afterwards lets any activity start or dialog the tap
        // causes be recorded before the caller checks.
        adapter.getOnItemClickListener().onItemClick(adapter, new View(RuntimeEnvironment.getApplication()), position);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void homeListsNewsByChannelAndLoadsTheNextPage() {
        HeadlinesFragment head = home();
        NewsFragmentV2 all = (NewsFragmentV2) head.list.get(0);
        // The first page holds ten rows; after onLoadMore the total must reach 12, which shows
        // that two more rows were appended rather than the list being replaced.
        AppRunner.until(() -> rows(all.adapter) == 10);
        all.onLoadMore();
        AppRunner.until(() -> rows(all.adapter) == 12);
        // The channel is looked up by its title, so the test does not rely on Tech's position; its
        // fragment sits at that same index in head.list.
        int channel = Arrays.asList(head.titles).indexOf("Tech");
        head.mViewPager.setCurrentItem(channel);
        NewsFragmentV2 tech = (NewsFragmentV2) head.list.get(channel);
        AppRunner.until(() -> rows(tech.adapter) > 0);
        // Only Tech stories appear, ordered by descending story number.
        assertEquals(List.of("Tech story 11", "Tech story 8", "Tech story 5", "Tech story 2"), titles(tech));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pullingTheHomeListDownShowsAStoryAddedSinceItLoaded() throws Exception {
        HeadlinesFragment head = home();
        NewsFragmentV2 all = (NewsFragmentV2) head.list.get(0);
        AppRunner.until(() -> rows(all.adapter) == 10);
        // The server's private db field is read only to obtain a lock object; the story list is
        // edited while holding that object's monitor.
        Field db = AppServer.class.getDeclaredField("db");
        db.setAccessible(true);
        List<Map<String, Object>> stories = stories();
        // Copying the first story keeps all of its other fields; only the id 99 and the title
        // change, and inserting at index 0 puts the copy first in the list the server reads.
        Map<String, Object> story = new LinkedHashMap<>(stories.get(0));
        story.put("news_id", 99);
        story.put("title", "Breaking story");
        synchronized (db.get(AppRunner.server)) {
            stories.add(0, story);
        }
        try {
            // a finger drags the list itself down 400 px from near its top
            int[] at = new int[2];
            // The touch begins 50 px right of and 20 px below the list's top-left corner in window
            // coordinates, so it lands inside the list near its top edge.
            all.mRecyclerView.getLocationInWindow(at);
            View window = head.getActivity().getWindow().getDecorView();
            long t = SystemClock.uptimeMillis();
            float x = at[0] + 50, y = at[1] + 20;
            window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            // Ten moves of 40 px each, spaced 40 ms apart, take the finger from y+40 to y+400, and
            // it lifts at 440 ms; sending them through the decor view routes them down the
            // hierarchy the way a real drag is routed.
            for (int d = 40; d <= 400; d += 40) window.dispatchTouchEvent(MotionEvent.obtain(t, t + d, MotionEvent.ACTION_MOVE, x, y + d, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 440, MotionEvent.ACTION_UP, x, y + 400, 0));
            // the list draws it: its top row's title
            AppRunner.until(() -> {
                // The top row's layout decides which view holds the title: a row whose
                // ll_one_picture is visible shows it in tv_article_details, and any other row
                // shows it in tv_news_name.
                View top = all.mRecyclerView.getChildAt(0);
                boolean one = top.findViewById(R.id.ll_one_picture).getVisibility() == View.VISIBLE;
                return "Breaking story".equals(((TextView) top.findViewById(one ? R.id.tv_article_details : R.id.tv_news_name)).getText().toString());
            });
        } finally {
            // Removed under the same lock in finally, so a failed wait does not leave the extra
            // story in the server's list for later tests.
            synchronized (db.get(AppRunner.server)) {
                stories.remove(story);
            }
        }
    }

    @Test
    public void articleOpensItsPageAndIsKeptInFavourites() {
        HeadlinesFragment head = home();
        NewsFragmentV2 all = (NewsFragmentV2) head.list.get(0);
        AppRunner.until(() -> rows(all.adapter) > 0);
        tap(all.adapter, 0);
        // Robolectric records the started intent instead of launching anything, so the page is
        // built by hand from that intent.
        Intent page = shadowOf(head.getActivity()).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        AppRunner.until(() -> web.mAgentWeb != null);
        // The tapped first row is story 12, so the web view must have loaded the server's detail
        // page for that id.
        assertEquals(AppRunner.baseUrl + "mobile/news/detail.html?news_id=12", shadowOf(web.mAgentWeb.getWebCreator().getWebView()).getLastLoadedUrl());
        AppRunner.click(web.ivTitleRight);
        // The title bar's right icon opens the share grid, which is found by its fragment tag.
        ShareDialog share = (ShareDialog) web.getSupportFragmentManager().findFragmentByTag("ShareDialog");
        int fav = 0;   // the share grid's "favourite" entry
        while (share.adapter.getItem(fav).id != 5) fav++;
        tap(share.adapter, fav);
        // "favourite" asks for the link's name
        Dialog name = ShadowDialog.getLatestDialog();
        // The first save is made with the name field still empty and must bring up the prompt
        // toast; only the second save, with the name filled in, is waited on for the success
        // toast.
        AppRunner.click(name.findViewById(R.id.tv_save_link_name));
        assertEquals("请填写链接名称", ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.et_fill_in_link)).setText("Story twelve");
        AppRunner.click(name.findViewById(R.id.tv_save_link_name));
        AppRunner.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        // Tab 1 of the favourites screen holds saved links, and its fragment is read from
        // collect.list at that same index.
        collect.mViewPager.setCurrentItem(1);
        PromoteFragment links = (PromoteFragment) collect.list.get(1);
        AppRunner.until(() -> rows(links.adapter) > 0);
        // The text that AppRunner.show returns for the screen must include the name typed into the
        // dialog.
        assertTrue(AppRunner.show("favourites", collect).contains("Story twelve"));
    }

    /** The server replacement's stories. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> stories() throws Exception {
        // Both fields are private, so each is opened with setAccessible; the list itself is
        // returned rather than a copy, so a caller's edits change what the server answers.
        Field db = AppServer.class.getDeclaredField("db"), news = db.getType().getDeclaredField("news");
        db.setAccessible(true);
        news.setAccessible(true);
        return (List<Map<String, Object>>) news.get(db.get(AppRunner.server));
    }

    @Test
    public void detailsLikeFavouriteAndCommentAreKept() throws Exception {
        AppRunner.boot();
        AppRunner.login("13800000002", "123456");
        // Story 4's view count is set just below 15000, so that one more opening crosses that
        // mark; the change is never undone.
        for (Map<String, Object> story : stories()) if ("4".equals(String.valueOf(story.get("news_id")))) story.put("views_count", 14999);
        Intent intent = DetailsActivity.getIntent(RuntimeEnvironment.getApplication(), "4");
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        // newsDetailVo is set once the details have arrived, and only then are the counts and
        // icons checked.
        AppRunner.until(() -> details.newsDetailVo != null);
        // the opening counts as the 15000th reading, shown in ten thousands
        assertEquals(String.format(details.getString(R.string.s_reading), "1.5万"), details.tvRead.getText().toString());
        // Each icon is waited on until it turns selected before the next action, so the like, the
        // favourite and the comment happen in that order.
        AppRunner.click(details.ivGiveLike);
        AppRunner.until(() -> details.ivGiveLike.isSelected());
        AppRunner.click(details.ivCollection);
        AppRunner.until(() -> details.ivCollection.isSelected());
        details.etInputComments.setText("Nice story");
        // The comment box submits on the search IME action, and a row appearing in the comment
        // adapter shows that the comment went through.
        details.etInputComments.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRunner.until(() -> rows(details.adapter) > 0);
        // opened again, the article shows the like, the favourite and the comment
        DetailsActivity again = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        AppRunner.until(() -> rows(again.adapter) > 0);
        assertTrue(again.ivGiveLike.isSelected() && again.ivCollection.isSelected());
        assertEquals("1", again.tvCommentsNumber.getText().toString());
        assertEquals("Nice story", again.adapter.getItem(0).content);
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        // Tab 0 of the favourites screen lists saved articles; this member's first one is story 4.
        CollectFragment articles = (CollectFragment) collect.list.get(0);
        AppRunner.until(() -> rows(articles.adapter) > 0);
        assertEquals("Headlines story 4", articles.adapter.getItem(0).title);
    }

    @Test
    public void searchFromHomeListsMatchingNewsPerChannel() {
        HeadlinesFragment head = home();
        // The search icon belongs to the parent home fragment's view, not to the headlines
        // fragment.
        AppRunner.click(head.getParentFragment().getView().findViewById(R.id.iv_search));
        Intent intent = shadowOf(head.getActivity()).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        SearchHeadlinesFragment results = search.searchHeadlinesFragment;
        // The search screen must have created three result tabs before a query is typed; tab 0
        // lists news.
        AppRunner.until(() -> results.list.size() == 3);
        search.etInputSearch.setText("story 1");
        search.etInputSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchNewsResultsFragment first = (SearchNewsResultsFragment) results.list.get(0);
        AppRunner.until(() -> rows(first.adapter) > 0);
        List<String> titles = new ArrayList<>();
        for (NewsListBean b : first.adapter.getData()) titles.add(b.title);
        // "story 1" matches both "story 10" and "story 1", and the higher number comes first.
        assertEquals(List.of("Headlines story 10", "Headlines story 1"), titles);
        // the 直播 tab: a host's name finds the room, with its host and the count of its chat group
        search.mViewPager.setCurrentItem(Arrays.asList(search.titles).indexOf("直播"));
        // until hands back the lambda's value once it is not null; here that is the live fragment,
        // once it holds its play list.
        MoreLiveFragment live = AppRunner.until(() -> search.moreLiveFragment != null && search.moreLiveFragment.playInfoListVo != null ? search.moreLiveFragment : null);
        search.etInputSearch.setText("Alice");
        search.etInputSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The wait also requires the first room's user_count to be "0".
        AppRunner.until(() -> rows(live.adapter) > 0 && "0".equals(live.adapter.getItem(0).user_count));
        assertTrue(AppRunner.show("live search", search).contains("Alice live | Alice"));
    }

    @Test
    public void agreementOpensTheServersPageInTheWebScreen() {
        AppRunner.boot();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This view id, tv_user_agreemen, is spelled as the layout declares it.
        AppRunner.click(login.findViewById(R.id.tv_user_agreemen));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        AppRunner.until(() -> web.mAgentWeb != null);
        assertEquals(AppRunner.baseUrl + "mobile/aboutus/app_user_agreement.html", shadowOf(web.mAgentWeb.getWebCreator().getWebView()).getLastLoadedUrl());
        // The agreement page shows no share icon.
        assertEquals(View.GONE, web.ivTitleRight.getVisibility());
        // the page's bridge answers this page, and no page that the view goes on to
        WebView view = web.mAgentWeb.getWebCreator().getWebView();
        // The bridge is registered under the name easyder_app, and test feeds it a JSON event in
        // the form the page's script sends.
        WebViewActivity.WebViewJsBridge bridge = (WebViewActivity.WebViewJsBridge) shadowOf(view).getJavascriptInterface("easyder_app");
        bridge.test("{\"event\":\"toLogin\"}");
        // A toLogin event from the page that was loaded starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        // what the page set to share stays when a later event carries other values
        bridge.test("{\"event\":\"setShare\",\"value\":{\"url\":\"https://share.example/a\",\"title\":\"Shared\"}}");
        // hideShare carries an empty value, yet the url set by setShare must still be there
        // afterwards.
        bridge.test("{\"event\":\"hideShare\",\"value\":{}}");
        assertEquals("https://share.example/a", web.shareDataVo.url);
        // Reporting that another host has started loading moves the view away from the agreement
        // page, after which the same toLogin event must start nothing.
        shadowOf(view).getWebViewClient().onPageStarted(view, "https://elsewhere.example/", null);
        bridge.test("{\"event\":\"toLogin\"}");
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void pageSharedToAChatHearsBackOnItsChatCallback() {
        AppRunner.boot();
        WebParameterVo page = new WebParameterVo();
        page.loadUrl = AppRunner.baseUrl + "mobile/aboutus/app_user_agreement.html";
        WebViewActivityV2 web = Robolectric.buildActivity(WebViewActivityV2.class, WebViewActivityV2.getIntent(RuntimeEnvironment.getApplication(), page, WebViewActivityV2.TYPE_PLATFORM)).setup().get();
        // The page's setShare names a callback and a separate callback for each channel, with an
        // empty show_btns list, and the share icon must still open the grid.
        WebView view = web.mAgentWeb.getWebCreator().getWebView();
        ((WebViewActivityV2.JsBridge) shadowOf(view).getJavascriptInterface("easyder_app")).test(
                "{\"event\":\"setShare\",\"callback\":\"shared\",\"value\":{\"show_btns\":[],\"weixin_callback\":\"toChat\",\"weixin_pyq_callback\":\"toMoments\"}}");
        AppRunner.click(web.ivTitleRight);
        ShareDialog share = (ShareDialog) web.getSupportFragmentManager().findFragmentByTag("ShareDialog");
        int chat = 0;   // the share grid's WeChat chat entry
        while (share.adapter.getItem(chat).id != 0) chat++;
        // Entry id 0 is the chat share; tapping it and then idling the main looper lets the app
        // answer the page.
        tap(share.adapter, chat);
        shadowOf(Looper.getMainLooper()).idle();
        // The answer calls the callback named in setShare, passing the chat channel's own name
        // "toChat" and status 1.
        assertEquals("AppSdk.shared('toChat',{status:1})", shadowOf(view).getLastEvaluatedJavascript());
        // a pay link for an app that the device lacks says so, and the screen stays
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("weixin://wap/pay?prepayid=1"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        });
        assertEquals(web.getString(R.string.s_not_installed_wechat), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void movedChannelKeepsItsPlaceWhenHomeOpensAgain() throws Exception {
        HeadlinesFragment head = home();
        // The screening icon opens the channel editor, which is registered under the tag
        // "HomeFragment".
        AppRunner.click(head.getView().findViewById(R.id.iv_screening));
        EditChannelDialog dialog = (EditChannelDialog) head.getChildFragmentManager().findFragmentByTag("HomeFragment");
        RecyclerView grid = dialog.getView().findViewById(R.id.mRecyclerView);
        // Waits until row 3 has a view holder, so the grid has bound its rows before holders are
        // fetched by position.
        AppRunner.until(() -> grid.findViewHolderForAdapterPosition(3) != null);
        // Sports dragged onto the channel before it, as the grid's touch helper reports the drag
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        // Sports' index in head.titles is used as its grid position, and onMove is given the
        // holder one place before it as the target.
        int sports = Arrays.asList(head.titles).indexOf("Sports");
        ((ItemTouchHelper.Callback) callback.get(grid.getItemDecorationAt(0))).onMove(grid,
                grid.findViewHolderForAdapterPosition(sports), grid.findViewHolderForAdapterPosition(sports - 1));
        // Closing the editor must apply the new order to head.titles, which is read again just
        // below.
        AppRunner.click(dialog.getView().findViewById(R.id.iv_close));
        List<String> order = new ArrayList<>(Arrays.asList(head.titles));
        assertEquals(sports - 1, order.indexOf("Sports"));
        // A fresh main screen built from a new intent must list the channels in the same order, so
        // the move outlives this screen.
        assertEquals(order, Arrays.asList(headlines(new Intent(head.getActivity(), MainActivity.class)).titles));
    }

    @Test
    public void favouritesSearchShowsOnlyMatchingArticles() {
        AppRunner.boot();
        AppRunner.login("13800000003", "123456");
        for (String id : new String[] {"5", "6"}) {   // Tech story 5, Sports story 6
            DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
                    DetailsActivity.getIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
            AppRunner.until(() -> details.newsDetailVo != null);
            AppRunner.click(details.ivCollection);
            AppRunner.until(() -> details.ivCollection.isSelected());
        }
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        // The favourites screen's title-bar icon opens the favourites search.
        AppRunner.click(collect.findViewById(R.id.iv_title_right));
        SearchCollectionActivity search = Robolectric.buildActivity(SearchCollectionActivity.class,
                shadowOf(collect).getNextStartedActivity()).setup().get();
        search.etInputSearch.setText("tech");
        search.etInputSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // search.fragment exists only after a search has run, so the wait checks it before reading
        // its adapter.
        AppRunner.until(() -> search.fragment != null && rows(search.fragment.adapter) > 0);
        // Of the two favourites only the Tech story matches, with "tech" matching the title "Tech
        // story 5" in spite of the capital letter.
        assertEquals(1, search.fragment.adapter.getData().size());
        assertEquals("Tech story 5", search.fragment.adapter.getItem(0).title);
    }
}
