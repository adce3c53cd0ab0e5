package com.quavelio.quavelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.easyder.wrapper.vo.ConfigsVo;
import com.quavelio.quavelio.module.me.MeFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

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

    /**
     * Configs with links (here the cached ones, as on a start without network) route the splash
     * to the navigation page; its "me" choice opens the main screen on the Me tab.
     */
    @Test
    public void splashWithLinksOpensTheNavigationPageWhoseMeChoiceOpensTheMeTab() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppRunner.boot();
        ConfigsVo configs = WrapperApplication.getConfigs();
        ConfigsVo.Link link = new ConfigsVo.Link();
        link.put("platform_name", "City Guide");
        link.put("url", AppRunner.baseUrl + "mobile/platform/P1002.html");
        configs.links = List.of(link);
        WrapperApplication.saveConfigs(configs);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup().get();
        Intent next = AppRunner.until(() -> shadowOf(splash).getNextStartedActivity());
        // the page's start sound plays (Robolectric's player is told the sound's length)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AdvertisingActivity nav = Robolectric.buildActivity(AdvertisingActivity.class, next).setup().get();
        WebView web = nav.mAgentWeb.getWebCreator().getWebView();
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("file:///android_asset/dh/index.htm", url);
        // the page is there and offers the Me choice to the bridge the activity registers
        try (InputStream in = context.getAssets().open("dh/index.htm")) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page.contains("easyder_app.test") && page.contains("'open_my'") && page.contains("receive_app_data"));
        }
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        AppRunner.until(() -> shadowOf(web).getLastEvaluatedJavascript() != null);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("AppSdk.receive_app_data('jieshou','[{"));
        ((AdvertisingActivity.JsBridge) shadowOf(web).getJavascriptInterface("easyder_app")).test("{\"event\":\"open_my\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(nav).getNextStartedActivity()).setup().get();
        AppRunner.until(() -> main.mTabBar.getCount() == 5);
        assertTrue(main.tabVoList.get(main.mViewPager.getCurrentItem()).fragment instanceof MeFragment);
    }
}
