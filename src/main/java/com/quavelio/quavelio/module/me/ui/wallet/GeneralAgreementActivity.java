/*
 * Shows an HTML agreement page in a WebView. The launching intent carries a type and an optional
 * HTML string, and initView reads both and sets up the WebView. loadData then branches on the
 * type. Type 0 posts a request for the invite rules, whose content arrives through
 * showContentView. Any other type renders the passed HTML at once. Both paths end in setData,
 * which loads the HTML string itself rather than a URL.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.vo.InviteRuleVo;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;

import me.winds.widget.usage.TitleView;

import lib.common.base.ui.util.DensityUtil;

/**
 * 使用规则
 */
public class GeneralAgreementActivity extends WrapperStatusActivity<CommonPresenter> {

    public static final int TYPE_KEY = 1;//key协议
    public static final int TYPE_RULES = 0;//使用规则
    @BindView(R.id.mWebView)
    public WebView mWebView;

    /**
     * Holds the intent's type extra, which defaults to 0 when absent, so the rules path is the
     * default.
     */
    public int type;
    public String agreement;

    /**
     * Launching without extras gives TYPE_RULES and a null agreement, so the page fetches its
     * content from the server.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, GeneralAgreementActivity.class);
    }

    public static Intent getIntent(Context context, int type, String agreement) {
        return new Intent(context, GeneralAgreementActivity.class)
                .putExtra("type", type)
                .putExtra("agreement", agreement);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_invitation_rules;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView mTitle, Intent intent) {
        super.initView(savedInstanceState, mTitle, intent);
        mTitle.setTitle(getString(R.string.s_rules));

        // loadData branches on type and setData renders agreement, so both fields keep the
        // launching intent's values for the activity's lifetime.
        type = getIntent().getIntExtra("type", 0);
        agreement = getIntent().getStringExtra("agreement");
        initWebView();
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // Only type 0 queries the server. Every other value, TYPE_KEY included, renders the
        // intent's HTML, which is null when the extra is absent.
        if (type == TYPE_RULES) {
            getData();
        } else {
            // Called directly because no response will reach showContentView on this path.
            processShowContentView();
            setData(agreement);
        }
    }

    private void getData() {
        // Loads without a progress dialog, and the result comes back through showContentView keyed
        // by this URL.
        presenter.setNeedDialog(false);
        presenter.postData("api/invite/get_invite_rule.html", new RequestHeaderBuilder().build(), new FormParams().build(), InviteRuleVo.class);
    }

    @Override
    public void showContentView(String url, BaseVo model) {
        super.showContentView(url, model);
        // Responses to posted requests arrive here with their URL, so the substring picks out the
        // rules request.
        if (url.contains("api/invite/get_invite_rule.html")) {
            InviteRuleVo resultInfoVo = (InviteRuleVo) model;
            setData(resultInfoVo.content);
        }
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Scales a base of 180 percent by the system font scale, so a font scale of 1.2 gives
        // setTextZoom(216).
        webSettings.setTextZoom((int) (180 * DensityUtil.getFontScale()));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setFocusable(true);
        // Links tapped inside the page load into this same WebView, and returning true tells the
        // WebView the navigation was handled here.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.requestFocus();
        mWebView.setFocusableInTouchMode(true);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
    }

    private void setData(String html) {
        // Passes a null base URL and a null history URL, so the string is rendered as UTF-8
        // text/html with no page address.
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

}
