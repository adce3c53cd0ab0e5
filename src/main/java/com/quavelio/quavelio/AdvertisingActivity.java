/*
 * Shows a full-screen splash page: a page bundled in the app's assets loads in an AgentWeb view
 * inside layout_container while a raw audio clip plays. When a page finishes loading, the
 * configured links are serialized with Gson and pushed into the page through a JavaScript call.
 * The page calls back through JsBridge.test with a JSON event. The parsed WebVo is kept in a
 * field, and its event picks an index for startMainActivity, which opens MainActivity and in some
 * cases one or two WebViewActivity screens. The player is released in onDestroy.
 */
package com.quavelio.quavelio;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.easyder.wrapper.base.view.WrapperActivity;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebViewClient;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.quavelio.quavelio.module.webview.ui.WebViewActivity;
import com.quavelio.quavelio.module.webview.vo.WebVo;

import app.video.RealNamePresenter;
import com.gyf.immersionbar.ImmersionBar;

import me.winds.widget.usage.TitleView;

/**
 * The webVo field is shared state: JsBridge.test must set it before startMainActivity(6) reads
 * webVo.value.
 */
public class AdvertisingActivity  extends WrapperMvpActivity<RealNamePresenter> {
    /**
     * Builds a plain explicit intent with no extras; initView and loadData read nothing from the
     * intent they get.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, AdvertisingActivity.class);
    }
    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.layout_container)
    public LinearLayout layout_container;
    public WebVo webVo ;
    public MediaPlayer player;
    public AgentWeb mAgentWeb;



    @Override
    public int getViewLayout() {
        return R.layout.activity_advertising;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {

        // Lays the window out full screen behind the status bar, with light status-bar icons,
        // before the web view is built.
        ImmersionBar
                .with(this)
                .fullScreen(true)
                .statusBarDarkFont(false)
                .init();

        initWebView();

    }

    private void initWebView() {
        // Builds the web view to fill layout_container, applies the settings below and loads the
        // bundled page; the JavaScript bridge and the audio are set up only after that load has
        // been requested.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(layout_container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setAgentWebWebSettings(new AgentWebSettingsImpl()
                {
                    /**
                     * 设置 Web 属性
                     *
                     * @param view
                     * @return
                     */
                    @Override
                    public IAgentWebSettings toSetting(WebView view) {
                        // Library defaults are applied first, then the lines below override them
                        // on the same WebSettings object.
                        IAgentWebSettings iAgentWebSettings = super.toSetting(view);
                        WebSettings webSettings = iAgentWebSettings.getWebSettings();
                        //开启数据库缓存
                        webSettings.setDatabaseEnabled(true);
                        //开启地理位置
                        webSettings.setGeolocationEnabled(true);

                        //设置可以访问文件
                        webSettings.setAllowFileAccess(true);
                        //开启 DOM 存储
                        webSettings.setDomStorageEnabled(true);
                        //允许执行 js
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setBuiltInZoomControls(true);
                        // Bypasses the HTTP cache, so each load fetches fresh content.
                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                        webSettings.setDomStorageEnabled(true);
                        webSettings.setGeolocationEnabled(true);
                        return iAgentWebSettings;
                    }
                })
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Runs after every finished page load, not only the first, so the page
                        // receives the config links again after each navigation.
                        onViewClicked();
                    }

                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go("file:///android_asset/dh/index.htm")
        ;
        //接口 ，js 调用 java 层代码
        mAgentWeb.getJsInterfaceHolder().addJavaObject("easyder_app",new JsBridge(this,mAgentWeb));

        // Plays the bundled sound alongside the page; this class stops it only in onDestroy.
        player = MediaPlayer.create(mActivity, R.raw.advertising);
        player.start();
    }



    private void shareResultsWebCallback(String funcName, String socialtype, String result) {
        // Positional arguments build a JavaScript call: receive_app_data, jieshou and ["a"] give
        // AppSdk.receive_app_data('jieshou','["a"]'), so the page receives the JSON as a string
        // argument.
        String format = String.format("AppSdk.%1$s('%2$s','%3$s')", funcName, socialtype, result);
        mAgentWeb.getJsAccessEntrace().quickCallJs(format);
    }

    /**
     * Only methods marked JavascriptInterface can be called from page scripts, so test is the
     * bridge's single entry point.
     */
    public class JsBridge {
        public WrapperActivity    activity;
        public AgentWeb                agentWeb;
        public JsBridge(    WrapperActivity activity, AgentWeb web)
        {
            this.activity = activity;
            this.agentWeb = web;
        }

        @JavascriptInterface
        public void test(String str) {
            webVo = new Gson().fromJson(str, WebVo.class);
            // Maps each event string to an index: open_home 0, open_mail 1, open_faxian 2,
            // open_msg 3, open_my 4, open_h5 6; any other event does nothing.
            switch (webVo.event) {
                case OPEN_HOME:
                    startMainActivity(0);
                    break;
                case OPEN_MAIL:
                    startMainActivity(1);
                    break;
                case OPEN_FAXIAN:
                    startMainActivity(2);
                    break;
                case OPEN_MSG:
                    startMainActivity(3);
                    break;
                case OPEN_MY:
                    startMainActivity(4);
                    break;
                case OPEN_H5:
                    startMainActivity(6);
                    break;
            }
        }
        public static final String OPEN_H5 ="open_h5" ;
        public static final String OPEN_HOME ="open_home" ;
        public static final String OPEN_MAIL ="open_mail" ;
        public static final String OPEN_FAXIAN ="open_faxian" ;
        public static final String OPEN_MSG ="open_msg" ;
        public static final String OPEN_MY ="open_my" ;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the player after release makes a later pass through this check skip it instead
        // of stopping a released player.
        if(player!=null){
            player.stop();
            player.release();
            player = null;
        }
    }

    public void onViewClicked() {
        // Sends only the links field of the app-wide configuration to the page, as JSON, through
        // shareResultsWebCallback.
        ConfigsVo config = WrapperApplication.getConfigs();
        shareResultsWebCallback("receive_app_data", "jieshou", new Gson().toJson(config.links));
    }

    /**
     * Any index other than 6 opens MainActivity at that index. For 0, when open_default_platform
     * is 1, the default platform's page is started after it: open_home with the flag set starts
     * MainActivity(0) and then that page.
     */
    private void startMainActivity(int index) {
        if(index!=6){
            startActivity(MainActivity.getIntentV2(mActivity, index));
            if (index == 0) {
                if (WrapperApplication.getConfigs().open_default_platform == 1) {
                    ConfigsVo.PlatformDataBean default_platform_info = WrapperApplication.getConfigs().default_platform_info;
                    WebParameterVo webParameterVo = new WebParameterVo();
                    webParameterVo.id = default_platform_info.platform_num;
                    webParameterVo.platform_num = default_platform_info.platform_num;
                    webParameterVo.title = default_platform_info.platform_name;
                    webParameterVo.loadUrl = default_platform_info.platform_web_url;
                    webParameterVo.imgUrl = default_platform_info.platform_picture;
                    startActivity(WebViewActivity.getIntent(mActivity, webParameterVo, 2));
                }
            }
        }else{
            // Reached only with index 6, so this test always holds. Here the order is: the default
            // platform page if the flag is 1, then MainActivity(0), then a page built from the
            // event's value.
            if(index==6){
                if (WrapperApplication.getConfigs().open_default_platform == 1) {
                    ConfigsVo.PlatformDataBean default_platform_info = WrapperApplication.getConfigs().default_platform_info;
                    WebParameterVo webParameterVo = new WebParameterVo();
                    webParameterVo.id = default_platform_info.platform_num;
                    webParameterVo.platform_num = default_platform_info.platform_num;
                    webParameterVo.title = default_platform_info.platform_name;
                    webParameterVo.loadUrl = default_platform_info.platform_web_url;
                    webParameterVo.imgUrl = default_platform_info.platform_picture;
                    startActivity(WebViewActivity.getIntent(mActivity, webParameterVo, 2));
                }
                startActivity(MainActivity.getIntentV2(mActivity, 0));
                // Takes every field from webVo.value, so the event JSON must carry a value object;
                // its url becomes the load address.
                WebParameterVo webParameterVo = new WebParameterVo();
                webParameterVo.id = webVo.value.platform_num;
                webParameterVo.platform_num =webVo.value.platform_num;
                webParameterVo.title =webVo.value.platform_name;
                webParameterVo.loadUrl = webVo.value.url;
                webParameterVo.imgUrl =webVo.value.platform_picture;
                startActivity(WebViewActivity.getIntent(mActivity, webParameterVo, 2));
            }


        }

    }

    /**
     * This screen shows nothing from presenter results and loads no data on start.
     */
    @Override
    public void showContentView(String method, BaseVo baseVo) {
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
    }
}
