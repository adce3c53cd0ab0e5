/*
 * Covers platforms reached from two places under Robolectric, against the local server: the found
 * tab's recommended list and a platform's message screen. Each test logs in, opens a platform,
 * follows it through llAddFocused, and checks the result on a later screen. Those screens are the
 * found tab's focus list, a rebuilt PlatformActivity, and the count of friends following that a
 * second member sees.
 */
package com.quavelio.quavelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavelio.quavelio.module.found.FoundFragment;
import com.quavelio.quavelio.module.found.ui.FocusFragment;
import com.quavelio.quavelio.module.found.ui.RecommendedFragment;
import com.quavelio.quavelio.module.greendaos.entity.MessageDataBean;
import com.quavelio.quavelio.module.news.ui.PlatformActivity;
import com.quavelio.quavelio.module.news.ui.PlatformDetailsActivity;
import com.quavelio.quavelio.module.news.ui.PlatformMessageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The platforms of the found tab: the list, a platform's details and following it. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class; both tests log in against it.
        AppRunner.startServer();
    }

    @Test
    public void foundTabOpensAPlatformAndFollowingItListsItUnderFocus() {
        Intent next = AppRunner.boot();
        AppRunner.login("13800000003", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppRunner.until(() -> main.list != null);
        // Tab 2 of the main screen is the found tab, whose two child fragments hold recommended
        // and followed platforms.
        main.mViewPager.setCurrentItem(2);
        FoundFragment found = (FoundFragment) main.list.get(2);
        AppRunner.until(() -> found.list.size() == 2);
        assertEquals("list", found.show_type);   // the server's platform list is shown as a list
        RecommendedFragment recommended = (RecommendedFragment) found.list.get(0);
        AppRunner.until(() -> recommended.adapter != null && recommended.adapter.getData().size() == 2);
        // a tap on the platform's company area opens its details
        View company = new View(main);
        company.setId(R.id.ll_recommended_company);
        BaseQuickAdapter<?, ?> a = recommended.adapter;
        a.getOnItemChildClickListener().onItemChildClick(a, company, 1);
        PlatformDetailsActivity details = Robolectric.buildActivity(PlatformDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        AppRunner.until(() -> details.platformDetailsVo != null);
        String shown = AppRunner.show("platform", details);
        // The shown text is passed as the failure message, so a failed check prints what the
        // screen held.
        assertTrue(shown, shown.contains("Places to go") && shown.contains("+86 4008001002"));
        AppRunner.click(details.llAddFocused);
        // The follow counts as done once the success string is the latest toast.
        AppRunner.until(() -> main.getString(R.string.s_focus_success).equals(ShadowToast.getTextOfLatestToast()));
        found.mViewPager.setCurrentItem(1);
        FocusFragment focus = (FocusFragment) found.list.get(1);
        AppRunner.until(() -> focus.adapter != null && focus.adapter.getData().size() > 0);
        // After the follow, P1002 must be the first platform listed under focus.
        assertEquals("P1002", focus.adapter.getItem(0).platform_num);
    }

    @Test
    public void platformPageFromItsMessagesListsBulletinsAndFollows() {
        AppRunner.boot();
        AppRunner.login("13800000002", "123456");
        // a platform's row of the message tab, as the push stand-in would have stored it
        MessageDataBean row = new MessageDataBean();
        row.platform_num = "P1001";
        row.platform_name = "Daily News";
        PlatformMessageActivity messages = Robolectric.buildActivity(PlatformMessageActivity.class,
                PlatformMessageActivity.getIntent(RuntimeEnvironment.getApplication(), row)).setup().get();
        // The message screen's title-bar icon opens the platform's own page.
        AppRunner.click(messages.findViewById(R.id.iv_title_right));
        Intent page = shadowOf(messages).getNextStartedActivity();
        PlatformActivity platform = Robolectric.buildActivity(PlatformActivity.class, page).setup().get();
        // The page lists three bulletins, with the highest-numbered one first.
        AppRunner.until(() -> platform.adapter.getData().size() == 3);
        assertEquals("Bulletin 3", platform.adapter.getItem(0).title);
        AppRunner.click(platform.llAddFocused);
        AppRunner.until(() -> platform.tvFocused.getVisibility() == View.VISIBLE);
        // A second page built from the same intent must already show the followed state.
        PlatformActivity again = Robolectric.buildActivity(PlatformActivity.class, page).setup().get();
        AppRunner.until(() -> again.platformBaseVo != null);
        assertEquals(View.VISIBLE, again.tvFocused.getVisibility());

        // Alice follows it too: her page counts the followers who are her friends, Bob and not herself
        AppRunner.login("13800000001", "123456");
        // With the other account now logged in, befriending member 10002 makes the earlier
        // follower a friend; once this member follows too, the count of friends following must be
        // 1, which leaves this member out.
        FriendTest.befriend("10002");
        PlatformActivity alice = Robolectric.buildActivity(PlatformActivity.class, page).setup().get();
        AppRunner.until(() -> alice.platformBaseVo != null);
        AppRunner.click(alice.llAddFocused);
        AppRunner.until(() -> alice.tvFocused.getVisibility() == View.VISIBLE);
        PlatformActivity seen = Robolectric.buildActivity(PlatformActivity.class, page).setup().get();
        String friends = String.format(seen.getString(R.string.s_friends_attention), 1);
        // The text is polled rather than read once, so the check waits until the page shows the
        // count.
        AppRunner.until(() -> AppRunner.show("platform", seen).contains(friends));
    }
}
