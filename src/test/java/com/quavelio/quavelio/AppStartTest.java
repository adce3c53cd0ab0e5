package com.quavelio.quavelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start as on a phone: the launcher loads the configs from the server, asks for the
 * agreement on a first start, tries the chat login and opens the main screen with its tabs.
 * `mvn -B test -Dtest=AppStartTest` is the README's start command: it prints each screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @Test
    public void launcherLoadsConfigsAsksAgreementAndOpensMainTabs() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof WrapperApplication);
        Intent next = AppRunner.boot();
        assertEquals("#FF4A4A", WrapperApplication.getConfigs().app_theme_color);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppRunner.until(() -> main.mTabBar.getCount() == 5);
        String shown = AppRunner.show("MainActivity", main);
        assertTrue(shown, shown.contains(context.getString(R.string.s_home)) && shown.contains(context.getString(R.string.s_me)));
        // the news channels come from the server replacement
        assertTrue(shown, shown.contains("Headlines"));
        assertNotNull(main.mViewPager.getAdapter());
    }
}
