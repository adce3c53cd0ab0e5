package com.quavelio.quavelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        AppRunner.show("SplashActivity", splash);

        Dialog agreement = AppRunner.until(() -> ShadowDialog.getLatestDialog());
        assertEquals("#FF4A4A", WrapperApplication.getConfigs().app_theme_color);
        AppRunner.show("agreement", agreement);
        agreement.findViewById(R.id.ll_agreements).performClick();
        agreement.findViewById(R.id.tv_agree).performClick();

        Intent next = AppRunner.until(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppRunner.until(() -> main.mTabBar.getCount() == 5);
        String shown = AppRunner.show("MainActivity", main);
        assertTrue(shown, shown.contains(context.getString(R.string.s_home)) && shown.contains(context.getString(R.string.s_me)));
        assertNotNull(main.mViewPager.getAdapter());
    }
}
