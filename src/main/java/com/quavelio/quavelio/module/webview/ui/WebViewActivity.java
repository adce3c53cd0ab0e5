/*
 * Hosts a web page in an AgentWeb view and lets that page drive native screens through a
 * JavaScript bridge. The flow is: loadData requests the external-app scheme list; showContentView
 * receives it, then sets up the title bar, the share data and the web view, strictly in that
 * order. The page calls WebViewJsBridge.test with JSON events. Each event may start a login,
 * auth-code, real-name, ad, scan or share flow. Results go back to the page as
 * AppSdk.<callback>('<callback_name>', ...) calls, built from the last parsed message in viewVo or
 * webViewVo. Shared share state lives in shareDataVo and shareList, and ad frequency counters live
 * in MMKV.
 */
package com.quavelio.quavelio.module.webview.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.PlatformBaseVo;
import com.google.gson.Gson;
import com.joooonho.SelectableRoundedImageView;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.uikit.modules.vo.ShareFriendVo;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.quavelio.quavelio.LoginActivity;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.ScanActivity;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.im.ui.SendFriendActivity;
import com.quavelio.quavelio.module.me.ui.ComplaintsActivity;
import com.quavelio.quavelio.module.me.ui.RealActivity;
import com.quavelio.quavelio.module.me.vo.MemberVo;
import com.quavelio.quavelio.module.me.vo.UserInfoIdVo;
import com.quavelio.quavelio.module.news.ui.PlatformDetailsActivity;
import com.quavelio.quavelio.module.webview.ShareDialog;
import com.quavelio.quavelio.module.webview.vo.AuthCodeVo;
import com.quavelio.quavelio.module.webview.vo.FavoritesVo;
import com.quavelio.quavelio.module.webview.vo.SchemeVo;
import com.quavelio.quavelio.module.webview.vo.ShareDataVo;
import com.quavelio.quavelio.module.webview.vo.ShareVo;
import com.quavelio.quavelio.module.webview.vo.WebViewVo;
import com.quavelio.quavelio.videoplayer.event.GeneralEvent;
import com.quavelio.quavelio.videoplayer.event.LoginSuccessEvent;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAd;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.ad.ZjInterstitialAd;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.ad.ZjRewardVideoAd;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.helper.image.ImageLoadUtil;
import app.videoplayer.core.http.error.ApiError;
import app.common.base.util.ClipboardUtils;
import app.common.core.util.ImageUtils;
import app.videoplayer.common.util.ResourceUtils;
import app.config.ApiPaths;
import app.core.config.event.wechat.WxShareEvent;
import common.core.app.db.DbUtils;
import app.cytetra.db.ShareUtils;
import app.config.request.RequestHeaderBuilder;
import app.config.util.DateUtils;
import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.core.config.util.RsaUtils;
import app.config.base.util.RoundImageUtils;

import me.winds.widget.usage.TitleView;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.greenrobot.eventbus.Subscribe;

/**
 * 通用WebView 详情或活动
 */
public class WebViewActivity extends WrapperMvpActivity<CommonPresenter> implements ShareDialog.ShareItemListener, ShareUtils.ShareCallback {

    /**
     * Event names the page sends in the "event" field of its bridge JSON; test switches on them to
     * pick a native action.
     */
    public static final String JS_TYPE_GET_AUTH_CODE = "getAuthCode";
    public static final String JS_TYPE_GET_RSA_ENCRYPT_PARAM = "getRsaEncryptParam";
    public static final String JS_TYPE_GET_USER_LOOK_VIDEO_TIME = "getUserLookVideoTime";
    public static final String JS_TYPE_HIDE_SHARE = "hideShare";
    public static final String JS_TYPE_OPEN_JUHE_AD = "openJuheAd";
    public static final String JS_TYPE_OPEN_NEWS_BANNER_AD = "openNewsBannerAd";
    public static final String JS_TYPE_OPEN_QR_CODE = "openQrCode";
    public static final String JS_TYPE_OPEN_WEB_PAGE = "openWebPage";
    public static final String JS_TYPE_SAVE_IMAGE = "saveImage";
    public static final String JS_TYPE_SAVE_IMAGE_LIST = "saveImageList";
    public static final String JS_TYPE_SET_SHARE = "setShare";
    public static final String JS_TYPE_START_REAl_NAME = "startRealNameAuth";
    public static final String JS_TYPE_TO_LOGIN = "toLogin";

    @BindView(R.id.iv_title_left)
    public ImageView ivTitleLeft;
    @BindView(R.id.tv_title_center)
    public TextView tvTitleCenter;
    @BindView(R.id.iv_title_right)
    public ImageView ivTitleRight;
    @BindView(R.id.layout_container)
    public LinearLayout layout_container;
    @BindView(R.id.bannerContainer_web)
    public ViewGroup bannerContainer_web;

    public AgentWeb mAgentWeb;
    /**
     * External-app scheme list from the server; shouldOverrideUrlLoading reads its data list, so
     * the web view is built only after it arrives.
     */
    public SchemeVo schemeVo;
    public String loadUrl;
    public String title;
    public String callback_link;
    public String callback_name;
    /**
     * The message most recently received by the bridge, replaced on every call; only the RSA event
     * answers through it.
     */
    public WebViewVo webViewVo;
    /**
     * The message parsed for the current event; later callbacks (ads, scan, auth code, share) read
     * its callback and callback_name, so a newer bridge event redirects them.
     */
    public WebViewVo viewVo;
    public ShareDataVo shareDataVo;
    /**
     * Share buttons the page asked to show through setShare; cleared whenever a new page title
     * arrives.
     */
    public List<String> shareList = new ArrayList<>();
    public UserInfoIdVo userInfoIdVo;
    //是否收藏
    public boolean isCollection;
    //当前分享id;
    public int shareId;
    //判断是哪种类型来的
    public int type;
    public static final int TYPE_GRAPHIC = 1;
    public static final int TYPE_PLATFORM = 2;
    public static final int TYPE_OTHER = 3;
    public int wxIndex = -1;

    //web分享参数
    public WebParameterVo webParameterVo;

    /**
     * Returns the UTF-8 bytes of str in Base64, or an empty string if UTF-8 encoding throws. Flag
     * 0 is Base64.DEFAULT, which breaks long output into lines, so callers strip newlines.
     */
    public static String encodeToString(String str) {
        try {
            byte[] bytes = str.getBytes("UTF-8");
            return Base64.encodeToString(bytes, 0);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds the launch intent; type picks the title-bar layout in initTitleViews, and 1, 2, 3
     * match TYPE_GRAPHIC, TYPE_PLATFORM, TYPE_OTHER.
     */
    public static Intent getIntent(Context context, WebParameterVo webParameterVo, int type) {
        return new Intent(context, WebViewActivity.class).putExtra("webParameterVo", webParameterVo).putExtra("type", type);
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {

        DbUtils.init(this);
        // This no-argument getIntent is Activity's own, not the static factory above. A missing
        // "type" extra, as from startIntent, falls back to TYPE_PLATFORM.
        type = getIntent().getIntExtra("type", TYPE_PLATFORM);
        // The intent must carry "webParameterVo"; loadUrl and title are read from it straight
        // away.
        WebParameterVo webParameterVo = (WebParameterVo) getIntent().getSerializableExtra("webParameterVo");
        this.webParameterVo = webParameterVo;
        loadUrl = webParameterVo.loadUrl;
        title = webParameterVo.title;
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        //请求scheme数据
        getScheme();
    }

    @OnClick({R.id.iv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_title_right:
                showShareDialog();
                break;
        }
    }

    /**
     * Asks for the user's info without a progress dialog; showContentView routes the reply by
     * auth_status to a toast or the real-name screen.
     */
    private void getWhetherRealName() {
        presenter.setNeedDialog(false);
        presenter.postData("api/user/get_user_info", new RequestHeaderBuilder().build(), new FormParams().build(), UserInfoIdVo.class);
    }

    public ZjBannerAd bannerAd;

    /**
     * Creates a fresh listener each time a banner ad is built. Only its close handler keeps state,
     * and only for the news banner.
     */
    private ZjBannerAdListener zjBannerAdListener() {


        return new ZjBannerAdListener() {

            @Override
            public void onZjAdClosed() {
                // bannerAdType 1 is set only by the openNewsBannerAd event, which also assigns
                // mmkv, so mmkv is set here. Closing records the time and, when the page set a
                // daily limit, adds one to today's count; otherwise the count stays 0.
                if (bannerAdType == 1) {
                    mmkv.encode("ad_app_news_next_time", System.currentTimeMillis());
                    if (one_day_times != 0) {
                        int i = mmkv.decodeInt("ad_app_news_one_day_times");
                        i++;
                        mmkv.encode("ad_app_news_one_day_times", i);
                    } else {
                        mmkv.encode("ad_app_news_one_day_times", 0);
                    }
                }
            }

            @Override
            public void onZjAdError(ZjAdError adError) {
            }

            @Override
            public void onZjAdLoaded() {
                // The container is shown once an ad has loaded or shown, and hidden again on any
                // link navigation in shouldOverrideUrlLoading.
                bannerContainer_web.setVisibility(View.VISIBLE);
            }

            @Override
            public void onZjAdShow() {
                bannerContainer_web.setVisibility(View.VISIBLE);
            }

            @Override
            public void onZjAdClicked() {

            }
        };
    }

    //弹屏广告
    public ZjInterstitialAd interstitialAd;
    /**
     * Interstitial ad callbacks. Loading shows the ad at once, showing updates the global
     * "this_ad_plaque" counters, and closing tells the page the ad finished.
     */
    public ZjInterstitialAdListener zjInterstitialAdListener = new ZjInterstitialAdListener() {
        @Override
        public void onZjAdShow() {
            showStatus("onZjAdShow:");
            // Counts interstitial shows in MMKV and stamps the time of the last show.
            int i = WrapperApplication.getMMKV().decodeInt("this_ad_plaque");
            i++;
            WrapperApplication.getMMKV().encode("this_ad_plaque", i);
            WrapperApplication.getMMKV().encode("this_ad_plaque_last_open_time", System.currentTimeMillis());
        }

        @Override
        public void onZjAdLoaded() {
            showStatus("onZjAdLoaded:");
            // Shows as soon as loading finishes, so the openJuheAd event leads straight to a
            // visible ad.
            if (interstitialAd != null) {
                interstitialAd.showAd();
            }
        }

        @Override
        public void onZjAdError(ZjAdError adError) {
            showStatus("onZjAdShowError:" + adError.getErrorCode() + "-" + adError.getErrorMsg());
        }

        @Override
        public void onZjAdClosed() {
            showStatus("onZjAdClosed:");
            // Reports completion only when the page supplied a callback_name, as
            // AppSdk.<callback>('<name>','{"isComplete":"1"}').
            if (!TextUtils.isEmpty(viewVo.value.callback_name)) {
                mAgentWeb.getJsAccessEntrace().quickCallJs(String.format("AppSdk.%1$s('%2$s','{\"isComplete\":\"%3$s\"}')", viewVo.callback, viewVo.value.callback_name, 1));
            }
            showStatus("弹窗广告关闭:" + String.format("AppSdk.%1$s('%2$s','{\"isComplete\":\"%3$s\"}')", viewVo.callback, viewVo.value.callback_name, 1));
        }

        @Override
        public void onZjAdClicked() {
            showStatus("onZjAdClicked:");
        }


    };

    //激励视频广告
    public ZjRewardVideoAd rewardVideoAD;
    /**
     * Reward video callbacks. Loading plays the ad at once, and closing reports completion to the
     * page in the same form as the interstitial.
     */
    public ZjRewardVideoAdListener zjRewardVideoAdListener = new ZjRewardVideoAdListener() {

        @Override
        public void onZjAdLoaded(String tagId) {
            showStatus("onZjAdLoad:广告加载成功，可在此回调后进行广告展示");
            rewardVideoAD.showAD();
        }

        @Override
        public void onZjAdError(ZjAdError adError) {
            showStatus("onZjAdError:" + adError.getErrorCode() + "-" + adError.getErrorMsg());
        }

        @Override
        public void onZjAdClose() {
            showStatus("onZjAdClose:激励视频广告被关闭");
            // Closing is reported as complete whether or not onZjAdReward fired before it.
            if (!TextUtils.isEmpty(viewVo.value.callback_name)) {
                mAgentWeb.getJsAccessEntrace().quickCallJs(String.format("AppSdk.%1$s('%2$s','{\"isComplete\":\"%3$s\"}')", viewVo.callback, viewVo.value.callback_name, 1));
            }
            showStatus("弹窗广告关闭:" + String.format("AppSdk.%1$s('%2$s','{\"isComplete\":\"%3$s\"}')", viewVo.callback, viewVo.value.callback_name, 1));
        }

        @Override
        public void onZjAdShow() {
            showStatus("onZjAdShow:");
        }

        @Override
        public void onZjAdExpose() {
            showStatus("onZjAdExpose:激励视频广告页面展示");

        }

        @Override
        public void onZjAdClick() {
            showStatus("onZjAdClick:激励视频广告被点击）");
        }

        @Override
        public void onZjAdVideoCached() {
            showStatus("onZjAdVideoCached:");
        }

        @Override
        public void onZjAdVideoComplete() {
            showStatus("onZjAdVideoComplete:激励视频播放完毕）");
        }

        @Override
        public void onZjAdReward(String tagId) {
            showStatus("onZjAdReward" + tagId);
        }

        @Override
        public void onZjAdTradeId(String tradeid, String mediabalanceid, boolean bidPrice) {
            showStatus("onZjAdTradeId:" + "s=" + tradeid + "s1=" + mediabalanceid + "b=" + bidPrice);

        }
    };

    private void showStatus(String status) {
        String result = "";
        result = result + "msg==" + status + "当前包名" + getPackageName();
    }

    public String zj_adId = "YOUR_ZJ_AD_ID";

    /**
     * Builds the AgentWeb view in layout_container. It applies settings and a custom user agent,
     * tracks the current page, routes payment and external-app links, then loads loadUrl. It
     * exposes the bridge as "easyder_app". It needs shareDataVo and schemeVo set first, because
     * the callbacks write and read them.
     */
    private void initWebView() {
        Map<String, String> extraHeaders = new HashMap<String, String>();
        // 设置Referer
        extraHeaders.put("referer", "https://develop.example");
        // pageUrl starts as loadUrl so the bridge host check works before the first onPageStarted.
        pageUrl = loadUrl;
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(layout_container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setAgentWebWebSettings(new AgentWebSettingsImpl() {

                    @Override
                    public IAgentWebSettings toSetting(WebView webView) {
                        IAgentWebSettings toSettings = super.toSetting(webView);
                        WebSettings webSettings = toSettings.getWebSettings();
                        // A loadUrl that does not start with "http" is treated as raw HTML, not as
                        // an address, and is shown with text zoom raised to 250 percent.
                        if (!TextUtils.isEmpty(loadUrl) && !loadUrl.startsWith("http")) {
                            webSettings.setTextZoom(250);
                        }
                        webSettings.setDatabaseEnabled(true);
                        webSettings.setGeolocationEnabled(true);
                        webSettings.setAllowFileAccess(true);
                        // Geolocation data is stored in the app-private "database" directory.
                        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
                        webSettings.setGeolocationDatabasePath(dir);
                        //实现与JS交互的功能
                        webSettings.setJavaScriptEnabled(true);
                        //不使用缓存
                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                        webSettings.setDomStorageEnabled(true);
                        webSettings.setGeolocationEnabled(true);
                        webSettings.setBuiltInZoomControls(true);//启用缩放
                        // Marker words are appended to the platform user agent so pages can tell
                        // they run inside this app; getUserAgent then adds the encoded request
                        // headers.
                        String stringBuffer = webSettings.getUserAgentString() + "app-framework-model-2 isapp_super_cloud_app access_login app_share_select not_navigation";
                        String log = getUserAgent(stringBuffer);
                        webSettings.setUserAgentString(log);
                        return toSettings;
                    }
                }).setWebChromeClient(new WebChromeClient() {
                    // Custom (fullscreen video) views flip orientation both on show and on hide,
                    // so entering from portrait goes landscape and leaving returns to portrait.
                    @Override
                    public void onHideCustomView() {
                        fullScreen();
                        super.onHideCustomView();
                    }

                    @Override
                    public void onShowCustomView(View view, CustomViewCallback callback) {
                        fullScreen();
                        super.onShowCustomView(view, callback);

                    }

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        // Titles that contain "http" are usually a bare address, so the title bar
                        // is blanked instead. The share title still takes the raw title.
                        if (!title.contains("http")) {
                            tvTitleCenter.setText(title);
                        } else {
                            tvTitleCenter.setText("");
                        }
                        shareDataVo.title = title;

                        //webview的描述
                        shareDataVo.describe = "";
                        // Each new title drops the share buttons set by the previous page's
                        // setShare call.
                        shareList.clear();
                    }
                })
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        // Updated on every navigation start; the bridge compares this page's host
                        // against loadUrl and BASE_URL.
                        pageUrl = url;
                    }

                    @Override
                    public void onPageFinished(WebView webView, String s) {
                        // The share link follows the finished page, so sharing offers the page
                        // currently shown.
                        super.onPageFinished(webView, s);
                        //数据添加
                        shareDataVo.url = s;

                        //webview的描述
                        shareDataVo.describe = "";
                    }

                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                        // Any intercepted navigation hides the banner ad. Then the URL goes
                        // through four branches in order: WeChat pay, Alipay, non-web schemes, and
                        // a one-time swallow after an external app was opened.
                        String url = request.getUrl().toString();
                        String appName = "";
                        //隐藏bannerAd
                        bannerContainer_web.setVisibility(View.GONE);

                        //支付的微信支付的回跳
                        if (url.contains("weixin://wap/pay")) {
                            //微信链接跳转
                            Intent intent = new Intent();
                            // WeChat pay links go to the system; without a handler a not-installed
                            // toast is shown and the web view still does not load the link.
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                showToast(getString(R.string.s_not_installed_wechat));
                            }
                            return true;
                        }
                        // 支付宝
                        if (url.contains("mclient.alipay.com")) {
                            // Alipay's interceptor may take the payment over natively. Its result
                            // callback loads the return URL on result code "9000" with a return
                            // URL, and otherwise steps the web view back.
                            PayTask task = new PayTask(mActivity);
                            boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                                @Override
                                public void onPayResult(final com.alipay.sdk.util.H5PayResultModel result) {
                                    // 支付结果返回
                                    result.getResultCode();
                                    String code = result.getResultCode();
                                    final String returnUrl = result.getReturnUrl();
                                    if (!TextUtils.isEmpty(returnUrl) && code.equals("9000")) {
                                        // WebView methods must run on the main thread, so both
                                        // outcomes are posted through runOnUiThread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // 需要在主线程执行
                                                webView.loadUrl(returnUrl);
                                            }
                                        });
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // 失败返回上次页面
                                                webView.goBack();
                                            }
                                        });
                                    }
                                }
                            });
                            // If Alipay does not take the URL, it loads normally in the web view.
                            if (!isIntercepted) {
                                return super.shouldOverrideUrlLoading(webView, request);
                            }
                            return true;
                        }

                        //打开第三方应用
                        if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("file://")) {
                            // Any scheme other than http, https or file is handed to the system,
                            // and the flag is raised so a follow-up web redirect carrying that
                            // scheme is ignored once.
                            openedExternalApp = true;
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(intent, 0);
                            // The app name is only for the install toast; the first schemeVo entry
                            // whose android_scheme occurs in the URL wins, else the toast shows an
                            // empty name.
                            for (int u = 0; u < schemeVo.data.size(); u++) {
                                if (url.contains(schemeVo.data.get(u).android_scheme)) {
                                    appName = schemeVo.data.get(u).app_name;
                                    break;
                                }
                            }
                            // Start only if some activity resolves the intent; startActivity would
                            // otherwise throw.
                            if (!resolveInfos.isEmpty()) {
                                startActivity(intent);
                            } else {
                                showToast("请先安装" + appName + "APP");
                            }
                            return true;
                        }
                        //是否匹配到第三方应用的scheme
                        boolean matchesAppScheme = false;
                        // For a web URL, checks whether it contains a known app scheme string.
                        // Example: a page opened an external app via its scheme, then redirects to
                        // an https URL holding the same scheme text; that load is dropped once and
                        // the flag cleared.
                        for (int u = 0; u < schemeVo.data.size(); u++) {
                            if (url.contains(schemeVo.data.get(u).android_scheme)) {
                                matchesAppScheme = true;
                                break;
                            }
                        }
                        if ((matchesAppScheme) && openedExternalApp) {
                            openedExternalApp = false;
                            return true;
                        }

                        //数据添加
                        shareDataVo.url = url;

                        //webview的描述
                        shareDataVo.describe = "";
                        // Ordinary web navigations load in place and become the share link.
                        return super.shouldOverrideUrlLoading(webView, request);

                    }

                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .go(loadUrl);
        // For raw HTML the content is reloaded with BASE_URL as its base, so relative links
        // resolve there, and pageUrl set to BASE_URL lets the bridge answer this page.
        if (!TextUtils.isEmpty(loadUrl) && !loadUrl.startsWith("http")) {
            pageUrl = ApiPaths.BASE_URL;
            mAgentWeb.getUrlLoader().loadDataWithBaseURL(ApiPaths.BASE_URL, loadUrl, "text/html", "UTF-8", null);
        }
        // The page reaches the bridge as window.easyder_app.test(json).
        mAgentWeb.getJsInterfaceHolder().addJavaObject("easyder_app", new WebViewJsBridge(this, mAgentWeb));
    }

    /**
     * Joins the standard request headers as key=value pairs with "&", Base64-encodes them and
     * appends them as " ___<encoded>___". Example: headers a=1 and b=2 give "a=1&b=2", encoded
     * "YT0xJmI9Mg==", so the result ends in " ___YT0xJmI9Mg==___". Pair order follows the map's
     * iteration order.
     */
    private String getUserAgent(String stringBuffer) {
        //key=value&key=value
        StringBuffer sb = null;
        Map<String, String> mapHeader = new RequestHeaderBuilder().build();
        for (Map.Entry<String, String> entry : mapHeader.entrySet()) {
            // The first pair has no leading "&"; every later pair is preceded by one.
            if (sb == null) {
                sb = new StringBuffer();
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
            } else {
                sb.append("&");
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
            }
        }
        String encode = encodeToString(sb.toString());
        // Newlines added by Base64.DEFAULT are removed so the user agent stays on one line.
        return String.format("%1$s ___%2$s___", stringBuffer, encode.replaceAll("\n", ""));
    }

    /*
     * h5跳转原生界面native
     */
    public class WebViewJsBridge {
        /**
         * Holds the activity and web view it was built with; the handlers mostly use the enclosing
         * activity's fields directly.
         */
        public WebViewActivity activity;
        public AgentWeb agentWeb;

        public WebViewJsBridge(WebViewActivity activity, AgentWeb agentWeb) {
            this.activity = activity;
            this.agentWeb = agentWeb;
        }

        @JavascriptInterface
        public void test(String json) {
            // JavascriptInterface methods run on a WebView background thread, not the main thread.
            // So every view change below is posted with runOnUiThread, and pageUrl is volatile.
            // Calls from a page whose host matches neither loadUrl nor BASE_URL are ignored.
            if (!isTrustedPage(pageUrl, loadUrl)) return;
            // Any accepted call shows the share icon again; a later hideShare event hides it.
            runOnUiThread(new Runnable() {
                public void run() {
                    ivTitleRight.setVisibility(View.VISIBLE);
                }
            });

            String str = "aaa" + json;
            // A message with no event parses but does nothing. Most cases re-parse the same JSON
            // into viewVo, so the ad, scan, auth and share callbacks later answer through this
            // message.
            webViewVo = new Gson().fromJson(json, WebViewVo.class);
            if (!TextUtils.isEmpty(webViewVo.event)) {
                switch (webViewVo.event) {
                    // Login results come back through onMemberEvent, which restarts this screen.
                    case JS_TYPE_TO_LOGIN:
                        viewVo = new Gson().fromJson(json, WebViewVo.class);
                        startActivity(LoginActivity.getIntent(activity));
                        break;
                    case JS_TYPE_SET_SHARE:
                        viewVo = new Gson().fromJson(json, WebViewVo.class);
                        //h5页面设置配置
                        if (viewVo.value.show_btns != null) {
                            shareList.clear();
                            shareList.addAll(viewVo.value.show_btns);
                            // is_collection 1 marks the page as favorited; any other value clears
                            // it.
                            isCollection = viewVo.value.is_collection == 1 ? true : false;
                        }
                        break;
                    case JS_TYPE_GET_AUTH_CODE:
                        viewVo = new Gson().fromJson(json, WebViewVo.class);
                        // When logged out, login is started with request code 8. onMemberEvent
                        // then sees the pending getAuthCode event and restarts the screen. When
                        // logged in, the code is requested directly.
                        if (!WrapperApplication.isLoggedIn()) {
                            startActivityForResult(LoginActivity.getIntent(activity), 8);
                        } else {
                            getAuthCode(viewVo.value.platform_num);
                        }
                        break;
                    case JS_TYPE_START_REAl_NAME:
                        viewVo = new Gson().fromJson(json, WebViewVo.class);
                        // Saved so onActivityResult can load this link when a result code of 0x15
                        // (21) arrives.
                        callback_link = viewVo.value.callback_link;
                        // 实名认证
                        if (!WrapperApplication.isLoggedIn()) {
                            startActivityForResult(LoginActivity.getIntent(activity), 8);
                        } else {
                            getWhetherRealName();
                        }
                        break;
                    case JS_TYPE_SAVE_IMAGE:
                        viewVo = new Gson().fromJson(json, WebViewVo.class);
                        //对单张网络图片
                        if (viewVo != null && viewVo.value != null && !TextUtils.isEmpty(viewVo.value.img_url)) {
                            // Images are fetched and saved on the bridge thread, one by one; a
                            // message may carry img_url, img_list_url or both, and each present
                            // one is saved.
                            ImageUtils.saveToGallery(ImageUtils.loadBitmap(viewVo.value.img_url));
                        }
                        //对多张网络图片
                        if (viewVo != null && viewVo.value != null && viewVo.value.img_list_url != null) {
                            for (int i = 0; i < viewVo.value.img_list_url.size(); i++) {
                                ImageUtils.saveToGallery(ImageUtils.loadBitmap(viewVo.value.img_list_url.get(i)));
                            }
                        }
                        break;
                    case JS_TYPE_SAVE_IMAGE_LIST:
                        //保存图片功能
                        viewVo = new Gson().fromJson(json, WebViewVo.class);
                        //对多张网络图片
                        if (viewVo != null && viewVo.value != null && viewVo.value.img_list_url != null) {
                            for (int i = 0; i < viewVo.value.img_list_url.size(); i++) {
                                ImageUtils.saveToGallery(ImageUtils.loadBitmap(viewVo.value.img_list_url.get(i)));
                            }
                        }
                        break;
                    case JS_TYPE_OPEN_JUHE_AD:
                        viewVo = new Gson().fromJson(json, WebViewVo.class);
                        //开启广告
                        if (viewVo.value.type.equals("1")) {
                            // type "1" loads an interstitial, "2" a reward video and "3" a banner;
                            // other values do nothing. Load callbacks show each ad.
                            interstitialAd = new ZjInterstitialAd(WebViewActivity.this, viewVo.value.adid, zjInterstitialAdListener);
                            interstitialAd.loadAd();
                        } else if (viewVo.value.type.equals("2")) {
                            rewardVideoAD = new ZjRewardVideoAd(WebViewActivity.this, viewVo.value.adid, zjRewardVideoAdListener);
                            // The reward user id is the current time in milliseconds.
                            rewardVideoAD.setUserId(String.valueOf(System.currentTimeMillis()));
                            rewardVideoAD.loadAd();

                        } else if (viewVo.value.type.equals("3")) {
                            // bannerAdType 2 turns off the daily-limit bookkeeping in the close
                            // handler.
                            bannerAdType = 2;
                            // One banner object is created per screen and reused by both banner
                            // events, so the ad id of the first banner event stays in use.
                            if (bannerAd == null) {

                                bannerAd = new ZjBannerAd(WebViewActivity.this, viewVo.value.adid, zjBannerAdListener());
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        bannerAd.setBannerContainer(bannerContainer_web);
                                    }
                                });
                            }
                            bannerAd.loadAD();
                        }
                        break;
                    case JS_TYPE_GET_USER_LOOK_VIDEO_TIME:
                        //观看视频时长
                        viewVo = new Gson().fromJson(json, WebViewVo.class);
                        callback_name = viewVo.value.callback_name;
                        // Watch time is stored in milliseconds and sent in whole seconds. Example:
                        // 125400 ms becomes {"time":"125"}, passed as the third argument to the
                        // page callback.
                        String result = "{\"time\":\"" + WrapperApplication.getMMKV().decodeLong("Watch_duration") / 1000 + "\"}";
                        String callBackFmt = String.format("AppSdk.%1$s('%2$s','%3$s')", viewVo.callback, callback_name, result);
                        agentWeb.getJsAccessEntrace().quickCallJs(callBackFmt);
                        break;
                    case JS_TYPE_OPEN_NEWS_BANNER_AD:
                        //行业资讯广告
                        viewVo = new Gson().fromJson(json, WebViewVo.class);
                        // News banner gating uses two MMKV keys. "ad_app_news_next_time" is the
                        // last close time, and "ad_app_news_one_day_times" is today's close count.
                        bannerAdType = 1;
                        if (bannerAd == null) {
                            bannerAd = new ZjBannerAd(WebViewActivity.this, viewVo.value.adid, zjBannerAdListener());
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    bannerAd.setBannerContainer(bannerContainer_web);
                                }
                            });
                        }
                        mmkv = WrapperApplication.getMMKV();
                        // When the last close was not today, both keys reset and the banner loads
                        // without further checks.
                        if (!DateUtils.isToday(mmkv.decodeLong("ad_app_news_next_time"))) {
                            mmkv.encode("ad_app_news_next_time", 0);
                            mmkv.encode("ad_app_news_one_day_times", 0);
                            bannerAd.loadAD();
                        } else {
                            // Kept so the close handler knows whether to count closes.
                            one_day_times = viewVo.value.one_day_times;
                            if (viewVo.value.one_day_times != 0) {
                                // Example: limit 3, count 2, next_time 60 and the last close 90 s
                                // ago gives 3 > 2 and 90000 > 60000, so the banner loads; at count
                                // 3 it does not.
                                if (viewVo.value.one_day_times > mmkv.decodeInt("ad_app_news_one_day_times") && System.currentTimeMillis() - WrapperApplication.getMMKV().decodeLong("ad_app_news_next_time") > viewVo.value.next_time * 1000L) {
                                    bannerAd.loadAD();
                                }
                            } else {
                                // With no daily limit only the interval applies, and the count is
                                // held at 0.
                                mmkv.encode("ad_app_news_one_day_times", 0);
                                if (System.currentTimeMillis() - WrapperApplication.getMMKV().decodeLong("ad_app_news_next_time") > viewVo.value.next_time * 1000L) {
                                    bannerAd.loadAD();
                                }
                            }
                        }
                        break;
                    case JS_TYPE_OPEN_QR_CODE:
                        viewVo = new Gson().fromJson(json, WebViewVo.class);
                        //启动二维码scan
                        startQr();
                        break;
                    case JS_TYPE_HIDE_SHARE:
                        viewVo = new Gson().fromJson(json, WebViewVo.class);
                        //隐藏右上角
                        runOnUiThread(new Runnable() {
                            public void run() {
                                ivTitleRight.setVisibility(View.GONE);
                            }
                        });
                        break;
                    case JS_TYPE_OPEN_WEB_PAGE:
                        viewVo = new Gson().fromJson(json, WebViewVo.class);
                        //打开新的网页
                        WebParameterVo webParameterVo = new WebParameterVo();
                        webParameterVo.loadUrl = viewVo.value.url;
                        // Opens the URL in a new instance as TYPE_OTHER, which hides the share
                        // icon.
                        startActivity(WebViewActivity.getIntent(activity, webParameterVo, 3));
                        break;
                    case JS_TYPE_GET_RSA_ENCRYPT_PARAM:
                        // Reads str and the callback names from webViewVo, the message just
                        // parsed.
                        getRsaEncryptParam(webViewVo.value.str);

                        break;
                }
                // After setShare, the share card takes the page's url, title, album image and
                // description, each null or empty value becoming "".
                if (JS_TYPE_SET_SHARE.equals(webViewVo.event) && viewVo != null && viewVo.value != null) {
                    shareDataVo.url = TextUtils.isEmpty(viewVo.value.url) ? "" : viewVo.value.url;
                    shareDataVo.title = TextUtils.isEmpty(viewVo.value.title) ? "" : viewVo.value.title;
                    shareDataVo.imgUrl = TextUtils.isEmpty(viewVo.value.album) ? "" : viewVo.value.album;
                    //webview的描述
                    shareDataVo.describe = TextUtils.isEmpty(viewVo.value.description) ? "" : viewVo.value.description;
                }
            }
        }
    }

    //是否刚跳转过第三方应用
    public boolean openedExternalApp = false;
    /** The page the web view is on, as its last navigation started. */
    public volatile String pageUrl;

    /** The bridge answers only a page from the host the screen opened or from the app's server. */
    static boolean isTrustedPage(String pageUrl, String loadUrl) {
        // String.valueOf turns a null URL into "null", which has no host, so a null pageUrl never
        // matches. Matching compares only hosts, not scheme, port or path.
        String host = Uri.parse(String.valueOf(pageUrl)).getHost();
        return host != null && (host.equals(Uri.parse(String.valueOf(loadUrl)).getHost()) || host.equals(Uri.parse(ApiPaths.BASE_URL).getHost()));
    }

    private void getScheme() {
        // The reply reaches showContentView, which builds the screen; a failure reaches onError
        // and the web view is never created.
        presenter.postData("api/v161.platform/get_outer_app_scheme.html", new RequestHeaderBuilder().build(), null, SchemeVo.class);
    }

    /**
     * RSA加密参数后回调给H5
     *
     * @param str
     */
    private void getRsaEncryptParam(String str) {
        // Encrypts str with the bundled RSA public key and returns it to the page as
        // {"sign":"..."}.
        String sign = RsaUtils.encrypt(RsaUtils.getPublicKey(RsaUtils.PUBLIC_KEY), str);
        mAgentWeb.getJsAccessEntrace().quickCallJs(String.format("AppSdk.%1$s('%2$s','{\"sign\":\"%3$s\"}')", webViewVo.callback, webViewVo.value.callback_name, sign));
    }

    private void showShareDialog() {
        // Registers this activity for share results before the dialog opens.
        ShareUtils.register(this);
        // The dialog always opens with isCollection set to true, whatever the page reported.
        isCollection = true;
        // The dialog offers the buttons from shareList, and its choices come back through
        // selectedItem.
        DialogFragment bottomShareDialog = ShareDialog.newInstance(WebViewActivity.this, shareList, true, shareDataVo.url, webParameterVo.platform_num, webParameterVo.is_cps);
        bottomShareDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        bottomShareDialog.show(getSupportFragmentManager(), "ShareDialog");
    }

    /**
     * web页面跳转
     *
     * @param context
     * @param webParameterVo
     */
    public static void startIntent(Context context, WebParameterVo webParameterVo) {
        // A plain launcher without a "type" extra, so the screen opens as TYPE_PLATFORM.
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("webParameterVo", webParameterVo);
        context.startActivity(intent);
    }

    private void startQr() {
        // Sets "QR_TYPE" to 1 before scanning. The result comes back through onActivityResult,
        // where IntentIntegrator.parseActivityResult picks it out.
        WrapperApplication.getMMKV().encode("QR_TYPE", 1);
        com.google.zxing.integration.android.IntentIntegrator builder = new com.google.zxing.integration.android.IntentIntegrator(mActivity);
        builder.setBeepEnabled(true);
        builder.setCaptureActivity(ScanActivity.class);
        builder.initiateScan();
    }

    @Override
    public void shareCallback(int channel) {
        // shareId is the last button picked in selectedItem; ids 1 to 4 map to the page's
        // per-platform callback, and the channel code is passed as status.
        switch (shareId) {
            case 1:
                //微信
                shareResultsWebCallback(viewVo.callback, viewVo.value.weixin_callback, String.valueOf(channel));
                break;
            case 2:
                //微信朋友圈
                shareResultsWebCallback(viewVo.callback, viewVo.value.weixin_pyq_callback, String.valueOf(channel));
                break;
            case 3:
                //QQ
                shareResultsWebCallback(viewVo.callback, viewVo.value.qq_callback, String.valueOf(channel));
                break;
            case 4:
                //QQ空间
                shareResultsWebCallback(viewVo.callback, viewVo.value.qzone_callback, String.valueOf(channel));
                break;
        }
    }

    /**
     * 监听分享按钮点击回调
     *
     * @param shareBean
     */
    @Override
    public void selectedItem(ShareVo shareBean) {
        // Stored so a later shareCallback knows which page callback to answer.
        shareId = shareBean.id;
        switch (shareBean.id) {
            case 0:
                //分享给好友
                ShareFriendVo shareFriendVo = new ShareFriendVo();

                shareFriendVo.title = shareDataVo.title;
                // The share image falls back to the platform picture when the page gave none.
                if (!TextUtils.isEmpty(shareDataVo.imgUrl)) {
                    shareFriendVo.imgUrl = shareDataVo.imgUrl;
                } else {
                    shareFriendVo.imgUrl = webParameterVo.platform_picture;
                }
                shareFriendVo.url = shareDataVo.url;
                shareFriendVo.id = webParameterVo.id;
                shareFriendVo.platform_number = webParameterVo.platform_num;
                shareFriendVo.platform_name = webParameterVo.platform_name;
                shareFriendVo.platform_img = webParameterVo.platform_picture;
                //cps
                shareFriendVo.is_cps = webParameterVo.is_cps;

                shareFriendVo.messageType = "sharePlatform";
                shareFriendVo.describe = "";
                // The friend picker returns under request code 23; onActivityResult reports result
                // code 0x17 (23) to the page as friend_callback with status 1.
                startActivityForResult(SendFriendActivity.getIntent(mActivity, shareFriendVo, 1), 23);
                break;
            case 1:
                //微信好友
                ShareUtils.share(mActivity, shareDataVo, SHARE_MEDIA.WEIXIN);
                break;
            case 2:
                //微信朋友圈
                ShareUtils.share(mActivity, shareDataVo, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case 3:
                //QQ
                ShareUtils.share(mActivity, shareDataVo, SHARE_MEDIA.QQ);
                break;
            case 4:
                //QQ空间
                ShareUtils.share(mActivity, shareDataVo, SHARE_MEDIA.QZONE);
                break;
            case 5:
                // Favoriting a link needs a login; a logged-out user is sent to login instead.
                if (WrapperApplication.isLoggedIn()) {
                    showFillInLinkDialog(shareBean);
                } else {
                    LoginActivity.startIntent(mActivity);
                }
                break;
            case 6:
                // Copies the link currently held for sharing, which follows the last page load or
                // setShare.
                ClipboardUtils.copyText(shareDataVo.url);
                break;
            case 7:
                mAgentWeb.getWebCreator().getWebView().reload();
                break;
            case 8:
                // Complaints are filed with kind 1 for TYPE_GRAPHIC screens and 2 for all others.
                if (type == TYPE_GRAPHIC) {
                    startActivity(ComplaintsActivity.getIntent(mActivity, webParameterVo, 1));
                } else {
                    startActivity(ComplaintsActivity.getIntent(mActivity, webParameterVo, 2));
                }
                break;
            case 9:
                //发起服务
                getPlatformData();
                break;
        }
    }

    private void getPlatformData() {
        //优先从 viewVo中获取platform_num
        String platformNum;
        // A platform_num from the page's last message wins over the one in the launch parameters.
        if (viewVo != null && viewVo.value != null && !TextUtils.isEmpty(viewVo.value.platform_num)) {
            platformNum = viewVo.value.platform_num;
        } else {
            platformNum = webParameterVo.platform_num;
        }
        // The platform info reply opens the platform details screen in showContentView.
        if (!TextUtils.isEmpty(platformNum)) {
            presenter.setNeedDialog(true);
            presenter.postData("api/message/get_platform_base_info.html", new RequestHeaderBuilder().build(),
                    new FormParams().withCommonParams().put("platform_num", platformNum).build(), PlatformBaseVo.class);
        } else {
            // Without any platform number, the details screen opens straight away with
            // platform_num "-1".
            PlatformBaseVo platformBaseVo = new PlatformBaseVo();
            platformBaseVo.platform_num = "-1";
            startActivityForResult(PlatformDetailsActivity.getIntent(mActivity, platformBaseVo), 2);
        }
    }

    private void setIsCollection() {
        presenter.setNeedDialog(true);
        presenter.postData("api/news/news_favorite.html", new RequestHeaderBuilder().build(),
                new FormParams().put("news_id", webParameterVo.id).withCommonParams().build(), BaseVo.class);
    }

    /**
     * 显示链接名称弹框
     *
     * @param vo
     */
    private void showFillInLinkDialog(ShareVo vo) {
        // An already favorited link is posted without a title. Otherwise a dialog asks for a title
        // first, prefilled with the current page title.
        if (vo.isCollection) {
            //已收藏 取消收藏
            presenter.postData("api/outer_favorite/add_one.html", new RequestHeaderBuilder().build()
                    , new FormParams().put("platform_num", webParameterVo.platform_num).put("url", shareDataVo.url).build(),
                    FavoritesVo.class);

        } else {
            //没有收藏 显示收藏弹框
            new BaseDialog(WebViewActivity.this.mActivity) {
                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_fill_in_link_name;
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    dialog.setCanceledOnTouchOutside(true);
                    setDialogParams(dialog, lib.common.base.ui.util.DensityUtil.scaleWidth(620), lib.common.base.ui.util.DensityUtil.scaleHeight(460), Gravity.CENTER);
                }

                @Override
                public void help(DialogViewHolder holder) {
                    EditText et_fill_in_link = holder.getView(R.id.et_fill_in_link);
                    if (!TextUtils.isEmpty(tvTitleCenter.getText().toString())) {
                        et_fill_in_link.setText(tvTitleCenter.getText().toString());
                    }
                    holder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.iv_close) {
                                dismiss();
                            } else if (v.getId() == R.id.tv_save_link_name) {
                                String message = et_fill_in_link.getText().toString();
                                // An empty name is refused with a toast and the dialog stays open.
                                if (TextUtils.isEmpty(message)) {
                                    showToast("请填写链接名称");
                                } else {
                                    // The reply is handled in showContentView, which toasts by
                                    // is_favorite and posts GeneralEvent(1).
                                    presenter.postData("api/outer_favorite/add_one.html", new RequestHeaderBuilder().build()
                                            , new FormParams().put("platform_num", webParameterVo.platform_num).put("title", message).put("url", shareDataVo.url).build(),
                                            FavoritesVo.class);
                                    dismiss();

                                }
                            }
                        }
                    }, R.id.iv_close, R.id.tv_save_link_name);
                }
            }.show();

        }

    }

    /**
     * 扫码、登录、实名认证及分享的页面回调
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // A scan result is checked first whatever the request code, so a scan and the other
        // results below can both act on one call.
        com.google.zxing.integration.android.IntentResult result = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        String str = "" + data;
        if (result != null) {
            if (!TextUtils.isEmpty(result.getContents())) {
                String content = result.getContents();
                str = "" + content;
                // The content goes inside a double-quoted JS string, so backslashes are doubled
                // first and then double quotes escaped. Example: a"b\c becomes a\"b\\c.
                String text = content.replace("\\", "\\\\").replace("\"", "\\\"");
                str = "" + text;
                String result2 = String.format("AppSdk.%1$s('%2$s',\"{'result':'%3$s'}\")", viewVo.callback, viewVo.value.callback_name, text);
                str = "" + result2;
                // Sent as AppSdk.<callback>('<name>',"{'result':'<text>'}").
                mAgentWeb.getJsAccessEntrace().quickCallJs(String.format("AppSdk.%1$s('%2$s',\"{'result':'%3$s'}\")", viewVo.callback, viewVo.value.callback_name, text));
            }

        }
        // Result code 0x15 (21) loads the callback_link saved by startRealNameAuth. Result code 8
        // is ignored, and 0x17 (23) answers the friend share.
        if (resultCode == 0x15) {
            if (!TextUtils.isEmpty(callback_link)) {
                mAgentWeb.getWebCreator().getWebView().loadUrl(callback_link);
            }
        } else if (resultCode != 8) {
            if (resultCode == 0x17) {
                //分享
                if (viewVo != null && viewVo.value != null) {
                    WebViewVo.ValueBean valueBean = viewVo.value;
                    shareResultsWebCallback(viewVo.callback, valueBean.friend_callback, "1");
                }
            } else {
                // Every other result goes to the Umeng share SDK; anything it throws is swallowed.
                try {
                    //友盟分享回调
                    UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 账户授权码回调
     *
     * @param authCodeVo
     */
    private void setAuthCode(final AuthCodeVo authCodeVo) {

        //不跳过授权
        if (authCodeVo.show_confirm == 0) {
            // show_confirm 0 passes the auth code JSON to the page at once; any other value shows
            // a confirmation sheet after 500 ms.
            String json = new Gson().toJson(authCodeVo);
            mAgentWeb.getJsAccessEntrace().quickCallJs(String.format("AppSdk.%1$s('%2$s','%3$s')", viewVo.callback, viewVo.value.callback_name, json));
        } else {
            // The Handler is bound to the main thread's looper, since showContentView runs there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showAuthCode(authCodeVo);
                }
            }, 500);
        }
    }

    /**
     * 请求授权码
     *
     * @param platformNum
     */
    private void getAuthCode(final String platformNum) {
        // No progress dialog; the reply is routed to setAuthCode through showContentView.
        presenter.setNeedDialog(false);
        presenter.postData("api/auth/get_auth_code.html", new RequestHeaderBuilder().build(),
                new FormParams().withCommonParams().put("platform_num", platformNum).build(), AuthCodeVo.class);
    }

    /**
     * 授权码弹窗显示
     *
     * @param authCodeVo
     */
    private void showAuthCode(final AuthCodeVo authCodeVo) {
        new BaseDialog(WebViewActivity.this.mActivity) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_auth_code;
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                // Touching outside cannot dismiss the sheet, so the user must choose cancel or
                // allow.
                dialog.setCanceledOnTouchOutside(false);
                setDialogParams(dialog, WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }

            @Override
            public void help(DialogViewHolder holder) {
                ImageView iv_auth_image = holder.getView(R.id.iv_auth_image);//授权商的头像图片
                ImageLoadUtil.loadImage(WebViewActivity.this.mActivity, iv_auth_image, authCodeVo.platform_picture);
                holder.setText(R.id.tv_auth_name, authCodeVo.platform_name);
                String detail = String.format(WebViewActivity.this.getString(R.string.s_personal_information_),
                        WebViewActivity.this.getString(R.string.app_name));
                holder.setText(R.id.tv_user_id, detail);
                //头像和名称
                MemberVo member = WrapperApplication.getMember();
                // The user's avatar and nickname are filled only when a member is cached.
                if (member != null) {
                    SelectableRoundedImageView auth_head = holder.getView(R.id.iv_auth_head);
                    ImageLoadUtil.loadImage(WebViewActivity.this.mActivity, auth_head, member.header_image);//头像
                    RoundImageUtils.setRadius(auth_head, 4);
                    holder.setText(R.id.tv_user_name, member.nick_name);//名称
                }
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel steps the web view back without answering the page; allow sends
                        // the auth code JSON to the callback from viewVo.
                        switch (v.getId()) {
                            case R.id.tv_auth_cancel:
                                //点击取消
                                mAgentWeb.back();
                                dismiss();
                                break;
                            case R.id.tv_auth_allow:
                                //点击同意返回数据
                                String json = new Gson().toJson(authCodeVo);
                                mAgentWeb.getJsAccessEntrace().quickCallJs(String.format("AppSdk.%1$s('%2$s','%3$s')", viewVo.callback, viewVo.value.callback_name, json));
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_auth_cancel, R.id.tv_auth_allow);
            }
        }.show();
    }

    /**
     * 分享跳转后回调
     *
     * @param callBack
     * @param callBackName
     * @param str
     */
    private void shareResultsWebCallback(String callBack, String callBackName, String str) {
        // Skipped quietly before the web view exists. Example: callback "cb", name "wx" and status
        // "1" produce AppSdk.cb('wx',{status:1}).
        if (mAgentWeb != null && mAgentWeb.getJsAccessEntrace() != null) {
            String callBackFmt = String.format("AppSdk.%1$s('%2$s',{status:%3$s})", callBack, callBackName, str);
            mAgentWeb.getJsAccessEntrace().quickCallJs(callBackFmt);
        }
    }



    /**
     * 切换横竖屏
     */
    private void fullScreen() {
        // Flips to the other orientation; onConfigurationChanged then sets the matching fullscreen
        // flags.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Portrait clears fullscreen and landscape sets it, so fullscreen video uses the whole
        // screen.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press clears the external-app flag, so only the first matching redirect after
        // leaving is swallowed.
        openedExternalApp = false;
        // AgentWeb gets the key first, so back steps through web history before the activity
        // handles it.
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The web view is torn down before the activity, and only if it was ever built.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onError(ApiError error) {
        super.onError(error);
        // Losing the scheme list leaves the screen without a web view, so the user is told to
        // restart.
        if (error != null && !TextUtils.isEmpty(error.getUrl())) {
            if (error.getUrl().contains("api/v161.platform/get_outer_app_scheme.html")) {
                showToast("重要数据丢失!请重启App");
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * 显示内容
     *
     * @param url
     * @param o
     */
    @Override
    public void showContentView(String url, BaseVo o) {
        // Replies are routed by matching a substring of the request URL.
        if (url.contains("api/auth/get_auth_code.html")) {
            AuthCodeVo authCodeVo = (AuthCodeVo) o;
            setAuthCode(authCodeVo);
        } else if (url.contains("api/news/news_favorite.html")) {
            // Flips the favorite flag in the page's last message and toasts the new state; viewVo
            // must be set by then.
            if (viewVo.value.is_collection == 0) {
                viewVo.value.is_collection = 1;
                showToast(getString(R.string.s_collection_success));
            } else {
                viewVo.value.is_collection = 0;
                showToast(getString(R.string.s_cancel_success));
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(new GeneralEvent(1));
        } else if (url.contains("api/message/get_platform_base_info.html")) {
            PlatformBaseVo platformBaseVo = (PlatformBaseVo) o;

            // Request code 2 is used for the details screen.
            startActivityForResult(PlatformDetailsActivity.getIntent(mActivity, platformBaseVo), 2);
        } else if (url.contains("api/outer_favorite/add_one.html")) {
            FavoritesVo favoritesVo = (FavoritesVo) o;
            if (favoritesVo.is_favorite == 1) {
                showToast("收藏成功");
            } else {
                showToast("已取消");
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(new GeneralEvent(1));

        } else if (url.contains("api/user/get_user_info")) {
            userInfoIdVo = (UserInfoIdVo) o;
            //实名认证状态
            switch (userInfoIdVo.auth_status) {
                // auth_status 0 and 4 only toast and 1 does nothing. Statuses 2 and 3 share the
                // branch that opens the real-name screen, which receives the status.
                case 0:
                    showToast("未开启实名认证");
                    break;
                case 1:
                    break;
                case 2:
                    //进入实名认证
                case 3:
                    //进入实名认证
                    startActivity(RealActivity.getIntent(mActivity, userInfoIdVo.auth_status));
                    break;
                case 4:
                    showToast("实名审核中");
                    break;
            }
        } else if (url.contains("api/v161.platform/get_outer_app_scheme.html")) {
            // Order matters: share data must exist before the web view's first title or page
            // callback writes to it.
            schemeVo = (SchemeVo) o;
            initTitleViews();
            initShareData();
            initWebView();
        }
    }

    /**
     * 1 for the news banner, whose closes are counted per day, and 2 for the page-driven banner
     * from openJuheAd.
     */
    public int bannerAdType;
    public int one_day_times;
    /**
     * Assigned only when the news banner event is handled.
     */
    public MMKV mmkv;

    /**
     * Default share card from the launch parameters; later page events overwrite its url, title
     * and description.
     */
    private void initShareData() {
        shareDataVo = new ShareDataVo();
        shareDataVo.url = webParameterVo.loadUrl;
        shareDataVo.title = webParameterVo.title;
        shareDataVo.drawable_imgUrl = R.mipmap.share_icon_link2;
        //webview的描述
        shareDataVo.describe = "";
    }

    /**
     * 初始化控件
     */
    private void initTitleViews() {
        // TYPE_GRAPHIC and TYPE_PLATFORM show the share icon, platform also gets a close icon on
        // the left, and TYPE_OTHER hides the share icon.
        ivTitleRight.setVisibility(View.VISIBLE);
        switch (type) {
            case TYPE_GRAPHIC:
                ivTitleRight.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.solid));
                break;
            case TYPE_PLATFORM:
                ivTitleLeft.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.navigation_icon_close));
                ivTitleRight.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.solid));
                break;
            case TYPE_OTHER:
                ivTitleRight.setVisibility(View.GONE);
                break;
        }
    }

    @Subscribe
    public void onWxEvent(WxShareEvent wx) {
        // WeChat share results come through EventBus and take the same path as the other share
        // results.
        shareCallback(wx.code);
    }

    /**
     * 登录成功回调方法处理
     *
     * @param loginSuccessEvent
     */
    @Subscribe
    public void onMemberEvent(LoginSuccessEvent loginSuccessEvent) {
        // After a login started by getAuthCode, or any reported login, the screen restarts as
        // TYPE_GRAPHIC with the same parameters, so the page reloads with the new session.
        if (viewVo != null && JS_TYPE_GET_AUTH_CODE.equals(viewVo.event)) {
            finish();
            startActivity(WebViewActivity.getIntent(mActivity, webParameterVo, 1));
        } else {
            if (loginSuccessEvent.isLogin) {
                //登录成功后重新打开页面
                finish();
                startActivity(WebViewActivity.getIntent(mActivity, webParameterVo, 1));
            }
        }
    }

    private void setCookie() {
        try {
            List<Cookie> cookies = app.http.client.HttpClient.getInstance().getCookieJar().getCookieStore().getCookie(HttpUrl.parse(ApiPaths.BASE_URL));
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            for (Cookie cookie : cookies) {
                AgentWebConfig.syncCookie(ApiPaths.BASE_URL, String.format("%s=%s", cookie.name(), cookie.value()));
            }
        } catch (Exception e) {
        }
    }


}
