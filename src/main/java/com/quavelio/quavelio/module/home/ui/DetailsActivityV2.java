/*
 * Shows a detail page inside an AgentWeb view, where the intent's detail_url may be a web address
 * or an HTML string. Before the view is built, it clears the web cookies and copies the app HTTP
 * client's cookies for the API base address into the WebView cookie store, so pages load with the
 * same session. A string that does not start with http gets larger text and is rendered as HTML
 * against the API base address. Pause, resume, destroy, restart and key events are passed on to
 * AgentWeb.
 */
package com.quavelio.quavelio.module.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.IAgentWebSettings;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;

import java.util.List;

import app.config.ApiPaths;
import app.videoplayer.common.util.ResourceUtils;

import app.http.client.HttpClient;

import me.winds.widget.usage.TitleView;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class DetailsActivityV2 extends WrapperMvpActivity<CommonPresenter> {
    @BindView(R.id.iv_title_right)
    public ImageView ivTitleRight;
    @BindView(R.id.layout_container)
    public LinearLayout layout_container;
    public AgentWeb mAgentWeb;
    public String userAccount;
    public String title;
    /**
     * Holds either a URL or raw HTML; the startsWith("http") tests below choose which.
     */
    public String loadUrl;

    /**
     * The title and detail_url extras are read back in initView.
     */
    public static Intent getIntent(Context context, String title, String detail_url) {
        return new Intent(context, DetailsActivityV2.class)
                .putExtra("title", title)
                .putExtra("detail_url", detail_url);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        loadUrl = getIntent().getStringExtra("detail_url");
        title = getIntent().getStringExtra("title");
        titleView.setTitle(title);
        ivTitleRight.setVisibility(View.VISIBLE);
        ivTitleRight.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.share));
        // Old cookies are cleared before the app's cookies are copied, and both happen before
        // go(), so the first page request carries only the current session.
        AgentWebConfig.removeAllCookies();
        setCookie();
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(layout_container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setAgentWebWebSettings(new AgentWebSettingsImpl() {
                    @Override
                    public IAgentWebSettings toSetting(WebView webView) {
                        IAgentWebSettings iAgentWebSettings = super.toSetting(webView);
                        WebSettings webSettings = iAgentWebSettings.getWebSettings();
                        // Same test as after the builder: content not starting with http is
                        // treated as HTML and gets a fixed 250 percent text zoom.
                        if (!TextUtils.isEmpty(loadUrl) && !loadUrl.startsWith("http")) {
                            webSettings.setTextZoom(250);
                        }
                        webSettings.setDatabaseEnabled(true);
                        webSettings.setGeolocationEnabled(true);
                        // Geolocation data is kept in an app-private directory (mode 0).
                        webSettings.setGeolocationDatabasePath(getApplicationContext().getDir("database", 0).getPath());

                        webSettings.setDomStorageEnabled(true);
                        return iAgentWebSettings;
                    }

                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(loadUrl);
        // go() has already been given the string; for HTML content this call loads the markup with
        // BASE_URL as its base, so relative links resolve against the API host.
        if (!TextUtils.isEmpty(loadUrl) && !loadUrl.startsWith("http")) {
            mAgentWeb.getUrlLoader().loadDataWithBaseURL(ApiPaths.BASE_URL, loadUrl, "text/html", "UTF-8", null);
        }
    }

    private void setCookie() {
        // Only cookies the shared HTTP client holds for BASE_URL are copied.
        List<Cookie> cookies = HttpClient.getInstance().getCookieJar().getCookieStore().getCookie(HttpUrl.parse(ApiPaths.BASE_URL));
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies are removed before the copy.
        cookieManager.removeSessionCookie();
        for (Cookie cookie : cookies) {
            // Each cookie is passed as name=value only, so its domain, path and expiry are not
            // carried over.
            AgentWebConfig.syncCookie(ApiPaths.BASE_URL, String.format("%s=%s", cookie.name(), cookie.value()));
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_details_v2;
    }

    @Override
    public void showContentView(String url, BaseVo data) {
    }

    @Override
    public void onDestroy() {
        // AgentWeb is torn down before the activity's own destroy runs.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // AgentWeb gets each key first, for example back to step through web history; only keys it
        // does not consume reach the activity.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    public void onRestart() {
        // Returning to this activity reloads the page.
        mAgentWeb.getWebCreator().getWebView().reload();
        super.onRestart();
    }

    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    private void share() {
    }

    @OnClick(R.id.iv_title_right)
    public void onViewClicked() {
        share();
    }
}
