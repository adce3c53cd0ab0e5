/*
 * Shows the about screen: it sets the title and a version label, then sends taps on four rows
 * either to a web page or to the feedback screen. Three rows open WebViewActivity with a relative
 * page path joined to ApiPaths.BASE_URL, and the fourth starts FeedBackActivity. The ButterKnife
 * binding routes every row to onViewClicked, which switches on the view id. loadData and
 * showContentView are empty because this screen sends no presenter requests.
 */
package com.quavelio.quavelio.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.webview.ui.WebViewActivity;

import me.winds.widget.usage.TitleView;

/**
 * description: 关于应用
 */

public class AboutAppActivity extends WrapperMvpActivity<CommonPresenter> {
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.iv_is_new)
    public ImageView ivIsNew;

    public static Intent getIntent(Context context) {
        return new Intent(context, AboutAppActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_about_app;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_about_app));
        // The version is a string literal, so the label reads "V1.7.1" and does not follow the
        // installed package version; it must be edited here to change.
        tvVersion.setText(String.format("V%1$s", "1.7.1"));
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void showContentView(String url, BaseVo vo) {

    }

    @OnClick({R.id.ll_Function_introduced,
            R.id.ll_service_agreement,
            R.id.ll_privacy,
            R.id.ll_feedback})
    public void onViewClicked(View view) {
        // Each case must match an id listed in @OnClick above; an id missing from that list never
        // reaches this switch.
        switch (view.getId()) {
            case R.id.ll_Function_introduced:
                startWebView(getString(R.string.s_function_introduced), "mobile/aboutus/version_list.html");
                break;
            case R.id.ll_service_agreement:
                startWebView(getString(R.string.s_software), "mobile/aboutus/app_user_agreement.html");
                break;
            case R.id.ll_privacy:
                startWebView(getString(R.string.s_privacy_guidelines), "mobile/aboutus/app_privacy_agreement.html");
                break;
            case R.id.ll_feedback:
                startActivity(FeedBackActivity.getIntent(mActivity, 1));
                break;
            default:
                break;
        }
    }

    /**
     * Builds the parameter object WebViewActivity reads: a display title and a full URL.
     */
    private void startWebView(String mTitle, String loadUrl){
        WebParameterVo webParameterVo = new WebParameterVo();
        webParameterVo.title = mTitle;
        // The two parts are joined with no separator, so BASE_URL has to end with "/" for a path
        // such as "mobile/aboutus/version_list.html" to land under it.
        webParameterVo.loadUrl = String.format("%1$s%2$s", app.config.ApiPaths.BASE_URL, loadUrl);
        startActivity(WebViewActivity.getIntent(mActivity,webParameterVo,3));
    }
}
