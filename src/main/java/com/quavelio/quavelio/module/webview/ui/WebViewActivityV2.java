/*
 * Hosts a web page in an AgentWeb view and connects it to native features: sharing, auth codes,
 * saving images, payment redirects and platform details. initView reads the WebParameterVo extra,
 * then sets the title icons, the default share data and the web view, in that order. The web view
 * gets cookies copied from the HTTP client, a user agent carrying encoded request params, and a
 * JavaScript object that the page calls with JSON events. Those events run on the WebView's
 * JavaScript thread and update shared fields (viewVo, shareList, shareDataVo, index). The share
 * dialog, the presenter responses in showContentView and the AppSdk JavaScript callbacks read
 * those fields later.
 */
package com.quavelio.quavelio.module.webview.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.quavelio.quavelio.LoginActivity;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.ui.ComplaintsActivity;
import com.quavelio.quavelio.module.me.vo.MemberVo;
import com.quavelio.quavelio.module.news.ui.PlatformDetailsActivity;
import com.quavelio.quavelio.module.webview.ShareDialog;
import com.quavelio.quavelio.module.webview.vo.AuthCodeVo;
import com.quavelio.quavelio.module.webview.vo.ShareDataVo;
import com.quavelio.quavelio.module.webview.vo.ShareVo;
import com.quavelio.quavelio.module.webview.vo.WebViewVo;
import com.quavelio.quavelio.videoplayer.event.LoginSuccessEvent;

import app.config.ApiPaths;
import org.greenrobot.eventbus.EventBus;
import app.cytetra.db.ShareUtils;
import app.config.request.RequestHeaderBuilder;
import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.config.base.util.RoundImageUtils;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.helper.image.ImageLoadUtil;
import app.common.base.util.ClipboardUtils;
import app.videoplayer.common.util.ResourceUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.winds.widget.usage.TitleView;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.greenrobot.eventbus.Subscribe;

public class WebViewActivityV2 extends WrapperMvpActivity<CommonPresenter> implements ShareDialog.ShareItemListener, ShareUtils.ShareCallback {
    /**
     * Title modes read from the "type" extra; initTitleViews picks the icons from them, and
     * TYPE_PLATFORM is the default when the extra is absent.
     */
    public static final int TYPE_GRAPHIC = 1;
    public static final int TYPE_OTHER = 3;
    public static final int TYPE_PLATFORM = 2;
    /**
     * Set by the page's setShare event from value.is_collection == 1, and passed to the share
     * dialog.
     */
    public boolean isCollection;
    @BindView(R.id.iv_title_left)
    public ImageView ivTitleLeft;
    @BindView(R.id.iv_title_right)
    public ImageView ivTitleRight;
    @BindView(R.id.layout_container)
    public LinearLayout layout_container;
    public AgentWeb mAgentWeb;
    public String loadUrl;
    /**
     * Content handed to every share target; a setShare event overwrites its url, title, image and
     * description.
     */
    public ShareDataVo shareDataVo;
    public int shareId;
    public String title;
    public int type;
    public WebViewVo viewVo;
    public WebParameterVo webParameterVo;
    /**
     * Share buttons the page asked for through setShare; cleared and refilled on each such event.
     */
    public List<String> shareList = new ArrayList<>();
    /**
     * Copy of the initial share data that then follows the latest page title and the latest URL
     * that is not a payment URL.
     */
    public ShareDataVo shareDataVoDefault = new ShareDataVo();
    /**
     * Auth-code gate: -1 means the page may still request a code, and each delivery to the page
     * increments it, so later getAuthCode events are ignored until onRestart resets it.
     */
    public int index = -1;
    /**
     * Counts weixin pay redirects so they alternate between launching the external app and going
     * back (see shouldOverrideUrlLoading).
     */
    public int wxIndex = -1;
    /** The page the web view is on, as its last navigation started. */
    public volatile String pageUrl;

    /**
     * Encodes the UTF-8 bytes as Base64 with the DEFAULT flag, which inserts line breaks; returns
     * "" if encoding throws.
     */
    public static String encodeToString(String content) {
        String encodedString = "";
        try {
            encodedString = Base64.encodeToString(content.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedString;
    }

    /**
     * Requests the code without a loading dialog; the response comes back in showContentView and
     * is passed to setAuthCode.
     */
    private void getAuthCode(String platformUuid) {
        presenter.setNeedDialog(false);
        presenter.postData("api/auth/get_auth_code.html", new RequestHeaderBuilder().build(), new FormParams().reset()
                .put("platform_num", platformUuid).build(), AuthCodeVo.class);
    }

    /**
     * Blocking download, so it only runs off the UI thread, here from the JavaScript bridge
     * thread. Only a 200 response is decoded; any other code or any exception gives null, which
     * saveImageToGallery skips.
     */
    private Bitmap getBitmap(String path) {
        URL url;
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // Only a read timeout of two seconds is set; the connect phase uses the default.
            conn.setReadTimeout(2000);
            conn.connect();

            if (conn.getResponseCode() == 200) {
                inputStream = conn.getInputStream();
                outputStream = new ByteArrayOutputStream();
                // Copies the body in 8 KB chunks into memory so BitmapFactory can decode the whole
                // array at once.
                byte[] buffer = new byte[8 * 1024];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                byte[] result = outputStream.toByteArray();
                return BitmapFactory.decodeByteArray(result, 0, result.length);
            } else {
                String errorMsg = "网络连接失败----" + conn.getResponseCode();
                return null;
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens the platform details screen. System platforms only show a toast. The platform number
     * comes first from the page's latest bridge value, otherwise from the launch parameters, and
     * an empty number ends the method silently.
     */
    private void getData() {
        if (webParameterVo.is_system_platform == 1) {
            showToast("当前是系统平台");
            return;
        }
        String platformUuid = "";
        if (viewVo != null && viewVo.value != null && !TextUtils.isEmpty(viewVo.value.platform_num)) {
            platformUuid = viewVo.value.platform_num;
        } else {
            platformUuid = webParameterVo.platform_num;
        }
        if (TextUtils.isEmpty(platformUuid)) {
            return;
        }
        presenter.setNeedDialog(true);
        // The response is handled in showContentView, which starts PlatformDetailsActivity with
        // request code 2.
        presenter.postData("api/message/get_platform_base_info.html", new RequestHeaderBuilder().build(),
                new FormParams().reset().put("platform_num", platformUuid).build(), PlatformBaseVo.class);
    }

    /**
     * Builds the launch intent; initView reads back the same two extra keys.
     */
    public static Intent getIntent(Context context, WebParameterVo webParameterVo, int type) {
        return new Intent(context, WebViewActivityV2.class)
                .putExtra("webParameterVo", webParameterVo)
                .putExtra("type", type);
    }

    /**
     * Object the page reaches as window.easyder_app; its methods are called on the WebView's
     * JavaScript thread, so UI changes are posted with runOnUiThread.
     */
    public class JsBridge {
        public WebViewActivityV2 activity;
        public AgentWeb agentWeb;

        public JsBridge(WebViewActivityV2 activity, AgentWeb agentWeb) {
            this.activity = activity;
            this.agentWeb = agentWeb;
        }

        @JavascriptInterface
        public void test(String json) {
            // Ignores the call unless WebViewActivity.isTrustedPage accepts the current page URL
            // together with the initial load URL.
            if (!WebViewActivity.isTrustedPage(pageUrl, loadUrl)) return;
            // Any accepted bridge call first makes the share icon visible; a hideShare event then
            // hides it again.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivTitleRight.setVisibility(View.VISIBLE);
                }
            });

            // Unwrap escaped JSON and stringified arrays sent by the page
            json = json.replace("\\", "").replace("\"[", "[").replace("]\"", "]");
            // After the cleanup above, a page payload such as {"value":{"show_btns":"[\"wx\"]"}}
            // becomes {"value":{"show_btns":["wx"]}}, so Gson reads show_btns as a list. The
            // parsed object replaces viewVo, which later callbacks read.
            viewVo = new Gson().fromJson(json, WebViewVo.class);
            if (!TextUtils.isEmpty(viewVo.event)) {
                int action = -1;
                // Maps the event name to an action code; an unknown name leaves -1, and then
                // neither switch below does anything.
                switch (viewVo.event) {
                    case "setShare":
                        action = 0;
                        break;
                    case "hideShare":
                        action = 1;
                        break;
                    case "toLogin":
                        action = 2;
                        break;
                    case "getAuthCode":
                        action = 3;
                        break;
                    case "saveImage":
                        action = 4;
                        break;
                    case "saveImageList":
                        action = 5;
                        break;
                }

                switch (action) {
                    case 0:
                        shareList.clear();
                        // setShare replaces the share button list and the collection flag; the
                        // share fields are copied after this switch.
                        shareList.addAll(viewVo.value.show_btns);
                        isCollection = viewVo.value.is_collection == 1;
                        break;
                    case 1:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ivTitleRight.setVisibility(View.GONE);
                            }
                        });
                        break;
                    case 2:
                        startActivity(LoginActivity.getIntent(activity));
                        break;
                    case 3:
                        // Only the first getAuthCode event after start or restart hits the server,
                        // because delivering the code moves index off -1.
                        if (index == -1) {
                            getAuthCode(viewVo.value.platform_num);
                        }
                        break;
                    case 4:
                        // saveImage stores the single img_url and also every entry in
                        // img_list_url, while saveImageList stores the list only. Each download
                        // blocks this bridge thread.
                        if (viewVo != null && viewVo.value != null && !TextUtils.isEmpty(viewVo.value.img_url)) {
                            saveImageToGallery(getBitmap(viewVo.value.img_url));
                        }
                        if (viewVo != null && viewVo.value != null && viewVo.value.img_list_url != null) {
                            for (int i = 0; i < viewVo.value.img_list_url.size(); i++) {
                                saveImageToGallery(getBitmap(viewVo.value.img_list_url.get(i)));
                            }
                        }
                        break;
                    case 5:
                        if (viewVo != null && viewVo.value != null && viewVo.value.img_list_url != null) {
                            for (int i = 0; i < viewVo.value.img_list_url.size(); i++) {
                                saveImageToGallery(getBitmap(viewVo.value.img_list_url.get(i)));
                            }
                        }
                        break;
                }

                // Missing or empty fields become "" instead of keeping the initial values, so a
                // setShare without a url shares an empty link.
                if (action == 0 && viewVo.value != null) {
                    shareDataVo.url = !TextUtils.isEmpty(viewVo.value.url) ? viewVo.value.url : "";
                    shareDataVo.title = !TextUtils.isEmpty(viewVo.value.title) ? viewVo.value.title : "";
                    shareDataVo.imgUrl = !TextUtils.isEmpty(viewVo.value.album) ? viewVo.value.album : "";
                    shareDataVo.describe = !TextUtils.isEmpty(viewVo.value.description) ? viewVo.value.description : "";
                }
            }
        }
    }

    // Appends the Base64-encoded common request params to the given user agent
    private String getUserAgent(String UserAgent) {

        Map<String, String> params = new RequestHeaderBuilder().build();
        StringBuffer stringBuffer = null;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (stringBuffer == null) {
                stringBuffer = new StringBuffer();
                stringBuffer.append(entry.getKey());
                stringBuffer.append("=");
                stringBuffer.append(entry.getValue());
            } else {
                stringBuffer.append("&");
                stringBuffer.append(entry.getKey());
                stringBuffer.append("=");
                stringBuffer.append(entry.getValue());
            }
        }
        String encode = encodeToString(stringBuffer.toString());
        // Line breaks from Base64 are removed and the result is wrapped in triple underscores
        // after the base agent. Example: params a=1 and b=2 give "a=1&b=2", which encodes to
        // "YT0xJmI9Mg==", so agent "X" becomes "X ___YT0xJmI9Mg==___".
        return String.format("%1$s ___%2$s___", UserAgent, encode.replaceAll("\n", ""));
    }

    /**
     * Seeds both share objects from the launch parameters with a local link icon; they are
     * separate objects so later page updates to one do not change the other.
     */
    private void initShareData() {
        shareDataVo = new ShareDataVo();
        shareDataVo.url = webParameterVo.loadUrl;
        shareDataVo.title = webParameterVo.title;
        shareDataVo.drawable_imgUrl = R.mipmap.share_icon_link2;
        shareDataVo.describe = "";

        shareDataVoDefault.url = shareDataVo.url;
        shareDataVoDefault.title = shareDataVo.title;
        shareDataVoDefault.drawable_imgUrl = R.mipmap.share_icon_link2;
        shareDataVoDefault.describe = shareDataVo.describe;
    }

    /**
     * TYPE_GRAPHIC and TYPE_PLATFORM show the share icon on the right, and TYPE_PLATFORM also
     * swaps the left icon for a close icon. TYPE_OTHER hides the right icon, and any other value
     * leaves it visible with the layout's image.
     */
    private void initTitleViews() {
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

    private void initWebView() {
        // Clears old web cookies and copies the HTTP client's cookies before the first load, so
        // page requests carry the same session as the app's API calls.
        AgentWebConfig.removeAllCookies();
        setCookie();
        // Set before loading so bridge calls made before the first onPageStarted still have a page
        // URL to check.
        pageUrl = loadUrl;
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(layout_container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setAgentWebWebSettings(new AgentWebSettingsImpl() {
                    @Override
                    public IAgentWebSettings toSetting(WebView webView) {
                        IAgentWebSettings iAgentWebSettings = super.toSetting(webView);
                        WebSettings ws = iAgentWebSettings.getWebSettings();
                        // A load URL that does not start with "http" is treated as raw HTML (see
                        // the block after creation), and that content is shown with a 250% text
                        // zoom.
                        if(!TextUtils.isEmpty(loadUrl)&&!loadUrl.startsWith("http")){
                            ws.setTextZoom(250);
                        }
                        ws.setDatabaseEnabled(true);
                        ws.setGeolocationEnabled(true);
                        ws.setAllowFileAccess(true);
                        ws.setGeolocationDatabasePath(getApplicationContext().getDir("database", 0).getPath());
                        ws.setDomStorageEnabled(true);
                        ws.setJavaScriptEnabled(true);
                        ws.setBuiltInZoomControls(true);
                        // Caching is off, so each load and reload fetches fresh content.
                        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
                        ws.setDomStorageEnabled(true);
                        ws.setGeolocationEnabled(true);

                        // Base agent flags the page can inspect, extended below with the encoded
                        // request params.
                        String UA = "app-framework-model-2 isapp_super_cloud_app access_login app_share_select not_navigation";
                        UA = getUserAgent(UA);
                        ws.setUserAgentString(UA);
                        return iAgentWebSettings;
                    }
                })
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);

                        titleView.setTitle(title);
                        // The page title also becomes the default share title.
                        shareDataVoDefault.title = title;
                    }
                })
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        // Records each navigation so the bridge trust check uses the page actually
                        // shown.
                        pageUrl = url;
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    public boolean shouldOverrideUrlLoading(final WebView webView, WebResourceRequest request) {
                        final String url = request.getUrl().toString();

                        // Weixin pay URLs never load in the view. Trace from wxIndex -1: the first
                        // hit makes it 0 and launches the external app (with a toast if none can
                        // handle it); the second makes it 1, goes back and resets it to -1, so the
                        // cycle repeats.
                        if (url.contains("weixin://wap/pay")) {
                            ++wxIndex;
                            if (wxIndex >= 1) {
                                webView.goBack();
                                wxIndex = -1;
                            } else {
                                final Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(url));
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    showToast(getString(R.string.s_not_installed_wechat));
                                }
                            }
                            return true;
                        } else if (url.contains("mclient.alipay.com")) {
                            // Lets the Alipay SDK take over its H5 pay URLs. When it intercepts,
                            // the result callback loads the return URL on code "9000" with a
                            // non-empty return URL, and otherwise goes back. Both steps are posted
                            // to the UI thread because WebView methods must run there.
                            PayTask alipay = new PayTask(mActivity);
                            boolean isIntercepted = alipay.payInterceptorWithUrl(url, true, new H5PayCallback() {
                                @Override
                                public void onPayResult(final com.alipay.sdk.util.H5PayResultModel result) {
                                    result.getResultCode();
                                    final String resultStatus = result.getResultCode();
                                    final String str = result.getReturnUrl();
                                    if (!TextUtils.isEmpty(str) && resultStatus.equals("9000")) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                webView.loadUrl(str);
                                            }
                                        });
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                webView.goBack();
                                            }
                                        });
                                    }
                                }
                            });

                            // URLs the SDK does not intercept fall through to normal loading.
                            if (!isIntercepted) {
                                return super.shouldOverrideUrlLoading(webView, request);
                            } else {
                                return true;
                            }
                        }
                        // Ordinary navigations update the default share URL before loading
                        // normally.
                        shareDataVoDefault.url = url;
                        return super.shouldOverrideUrlLoading(webView, request);
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb().ready().go(loadUrl);

        // Raw HTML replaces the go() load with loadDataWithBaseURL on the API base URL, so
        // relative links and the trust check use that base. pageUrl is set first because this
        // content has no URL of its own.
        if (!TextUtils.isEmpty(loadUrl) && !loadUrl.startsWith("http")) {
            pageUrl = ApiPaths.BASE_URL;
            mAgentWeb.getUrlLoader().loadDataWithBaseURL(ApiPaths.BASE_URL, loadUrl, "text/html","UTF-8", null);
        }

        // The page calls the bridge through this name; it is added after creation because it needs
        // the built AgentWeb.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("easyder_app",  new JsBridge(WebViewActivityV2.this, mAgentWeb));
    }

    /**
     * Null bitmaps from failed downloads are skipped. Otherwise the image is written as a JPEG at
     * quality 60 into DCIM/Camera, named by the current time in milliseconds.
     */
    private void saveImageToGallery(Bitmap bmp) {
        if (bmp == null) {
            return;
        }

        String storePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        String picName = System.currentTimeMillis() + ".jpg";
        File appDir = new File(storePath, picName);

        try {
            FileOutputStream fos = new FileOutputStream(appDir);
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(appDir);
            // Asks the media scanner to index the new file so it appears in the gallery; the
            // success toast depends only on whether compress reported success.
            mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (isSuccess) {
                showToast("图片保存成功");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * With show_confirm 0 the code goes straight to the page and index moves off -1. Any other
     * value opens the confirmation dialog after 500 ms, and the code is sent only if the user
     * allows it.
     */
    private void setAuthCode(AuthCodeVo vo) {
        if (vo.show_confirm == 0) {
            index++;
            String json = new Gson().toJson(vo);
            shareResultsWebCallback(viewVo.callback, viewVo.value.callback_name, json);
            // The page gets two calls, first with the JSON as a status object and then as a quoted
            // string. Example: callback "cb", name "n", JSON {"a":1} gives
            // AppSdk.cb('n',{status:{"a":1}}) and then AppSdk.cb('n','{"a":1}').
            mAgentWeb.getJsAccessEntrace().quickCallJs(String.format("AppSdk.%1$s('%2$s','%3$s')", viewVo.callback, viewVo.value.callback_name, json));
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showAuthCode(vo);
                }
            }, 500);

        }
    }

    /**
     * Only cookies stored for the API base URL are copied, each as a name=value string. Session
     * cookies already in the web store are removed first.
     */
    private void setCookie() {
        List<Cookie> cookieList = app.http.client.HttpClient.getInstance().getCookieJar().getCookieStore().getCookie(HttpUrl.parse(ApiPaths.BASE_URL));
        // Initialises the legacy sync manager before CookieManager is used.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        for (Cookie cookie : cookieList) {
            AgentWebConfig.syncCookie(ApiPaths.BASE_URL, String.format("%s=%s", cookie.name(), cookie.value()));
        }
    }

    /**
     * Toggles the favourite state on the server; showContentView flips viewVo.value.is_collection
     * and shows the matching toast when the response arrives.
     */
    private void setIsCollection() {
        presenter.setNeedDialog(true);
        presenter.postData("api/news/news_favorite.html", new RequestHeaderBuilder().build(), new FormParams()
                .put("news_id", webParameterVo.id).reset().build(), BaseVo.class);
    }

    /**
     * Calls the page's AppSdk function named by callback, passing callbackName and data inserted
     * unquoted as the status value. Example: data "3" gives AppSdk.cb('n',{status:3}).
     */
    private void shareResultsWebCallback(String callback, String callbackName, String data) {
        mAgentWeb.getJsAccessEntrace().quickCallJs(String.format("AppSdk.%1$s('%2$s',{status:%3$s})", callback, callbackName, data));
    }

    /**
     * Bottom sheet at full width that an outside touch cannot dismiss, showing the platform's
     * picture and name and, when a member is logged in, the user's avatar and nickname.
     */
    private void showAuthCode(final AuthCodeVo vo) {
        new BaseDialog(mActivity) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_auth_code;
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(false);
                setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }

            @Override
            public void help(DialogViewHolder holder) {
                ImageView image = holder.findViewById(R.id.iv_auth_image);
                ImageLoadUtil.loadImage(WebViewActivityV2.this.mActivity, image, vo.platform_picture);
                holder.setText(R.id.tv_auth_name, vo.platform_name);

                MemberVo member = WrapperApplication.getMember();

                if (member != null) {
                    SelectableRoundedImageView authHead = holder.findViewById(R.id.iv_auth_head);
                    ImageLoadUtil.loadImage(WebViewActivityV2.this.mActivity, authHead, member.header_image);
                    RoundImageUtils.setRadius(authHead, 4);

                    holder.setText(R.id.tv_user_name, member.nick_name);
                }

                holder.setOnClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            // Cancel closes the dialog without telling the page, so index stays -1
                            // and the page may request again.
                            case R.id.tv_auth_cancel:
                                dismiss();
                                break;
                            case R.id.tv_auth_allow:
                                // Allow does the same delivery as setAuthCode's direct path,
                                // including the index increment, before closing the dialog.
                                index++;
                                String json = new Gson().toJson(vo);
                                shareResultsWebCallback(viewVo.callback, viewVo.value.callback_name, json);
                                mAgentWeb.getJsAccessEntrace().quickCallJs(String.format("AppSdk.%1$s('%2$s','%3$s')", viewVo.callback, viewVo.value.callback_name, json));
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_auth_cancel, R.id.tv_auth_allow);
            }
        }.show();
    }

    private void showShareDialog() {
        // Registers this activity so shareCallback receives the share result; the dialog shows the
        // buttons and collection state from the last setShare event.
        ShareUtils.setCallback(this);
        DialogFragment shareDialog = ShareDialog.newInstance(this, shareList, isCollection);
        shareDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        shareDialog.show(getSupportFragmentManager(), "ShareDialog");
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        // Subscribes to login events handled in onMemberEvent.
        EventBus.getDefault().register(this);

        type = getIntent().getIntExtra("type", TYPE_PLATFORM);
        webParameterVo = (WebParameterVo) getIntent().getSerializableExtra("webParameterVo");
        // The launch extra must be present, since its fields feed every step below.
        loadUrl = webParameterVo.loadUrl;
        title = webParameterVo.title;

        // Order matters: initShareData reads webParameterVo, and initWebView reads loadUrl and
        // needs the bound title views.
        initTitleViews();
        initShareData();
        initWebView();
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
    }

    @Override
    public void onDestroy() {
        // Each lifecycle callback is forwarded to AgentWeb before the base class runs, so the web
        // view pauses, resumes and is released along with the activity.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb sees keys first; the activity handles a key only when AgentWeb does not consume
        // it.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void onMemberEvent(LoginSuccessEvent event) {
        // After a successful login this screen closes and reopens the same parameters in
        // WebViewActivity with type 1.
        if (event.isLogin) {
            finish();
            startActivity(WebViewActivity.getIntent(mActivity, webParameterVo, 1));
        }
    }

    @Override
    public void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onRestart() {
        // Reopening the screen lets the page request an auth code again and reloads it.
        index = -1;
        mAgentWeb.getWebCreator().getWebView().reload();
        super.onRestart();
    }

    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @OnClick({R.id.iv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_right:
                showShareDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void selectedItem(ShareVo shareVo) {
        shareId = shareVo.id;

        switch (shareVo.id) {
            case 0:
                ShareUtils.share(mActivity, shareDataVo, SHARE_MEDIA.WEIXIN);
                break;
            case 1:
                ShareUtils.share(mActivity, shareDataVo, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case 2:
                //qq
                ShareUtils.share(mActivity, shareDataVo, SHARE_MEDIA.QQ);
                break;
            case 3:
                ShareUtils.share(mActivity, shareDataVo, SHARE_MEDIA.QZONE);
                break;
            case 4:
                showToast("功能开发中");
                break;
            case 5:
                String link = "";
                // The copied link is the page's latest bridge url when any bridge value exists,
                // otherwise the initial load URL.
                if (viewVo != null && viewVo.value != null) {
                    link = viewVo.value.url;
                } else {
                    link = webParameterVo.loadUrl;
                }
                ClipboardUtils.copy(link);
                break;
            case 6:
                // Refresh reuses onRestart, so it also resets the auth-code gate.
                onRestart();
                break;
            case 7:
                startActivity(ComplaintsActivity.getIntent(mActivity, webParameterVo, 2));
                break;
            case 8:
                getData();
                break;
        }
    }

    @Override
    public void shareCallback(int platFormId) {
        switch (shareId) {
            case 0:
                shareResultsWebCallback(viewVo.callback, viewVo.value.weixin_callback, String.valueOf(platFormId));
                break;
            case 1:
                shareResultsWebCallback(viewVo.callback, viewVo.value.weixin_pyq_callback, String.valueOf(platFormId));
                break;
            case 2:
                //qq
                shareResultsWebCallback(viewVo.callback, viewVo.value.qq_callback, String.valueOf(platFormId));
                break;
            case 3:
                shareResultsWebCallback(viewVo.callback, viewVo.value.qzone_callback, String.valueOf(platFormId));
                break;
        }
    }

    @Override
    public void showContentView(String url, BaseVo baseVo) {
        if (url.contains("api/auth/get_auth_code.html")) {
            AuthCodeVo vo = (AuthCodeVo) baseVo;
            setAuthCode(vo);
        } else if (url.contains("api/news/news_favorite.html")) {
            // Flips the page-side flag instead of reading a server value, so it stays correct only
            // if the flag matched the server before the request.
            if (viewVo.value.is_collection == 0) {
                viewVo.value.is_collection = 1;
                showToast(getString(R.string.s_collection_success));
            } else {
                viewVo.value.is_collection = 0;
                showToast(getString(R.string.s_cancel_success));
            }
        } else if (url.contains("api/message/get_platform_base_info.html")) {
            PlatformBaseVo vo = (PlatformBaseVo) baseVo;
            startActivityForResult(PlatformDetailsActivity.getIntent(mActivity, vo), 2);
        }
    }
}
