/*
 * Shows the launch screen after checking the cached version code and host as a pair, and wipes
 * stored user data and cache when the pair differs from the expected one. Once enterHome runs, it
 * fetches the app configs from the server, or reuses cached configs when offline. startActivity
 * then checks the stored agreement flag, makes a single IM login attempt while position is 0,
 * initialises the ad SDK and routes to the splash ad, the advertising page or the main screen. A
 * failed config request shows a blocking dialog that ends the launch. The testing host picker
 * reruns the same pair check through onSelHost, using the host chosen there.
 */
package com.quavelio.quavelio;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.basic.DataCleanManager;
import com.quavelio.quavelio.module.webview.ui.WebViewActivity;
import com.zj.zjsdk.ZjSdk;

import java.io.File;

import common.app.core.storage.CacheStore;
import app.config.util.DateUtils;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.core.http.error.ApiError;
import common.app.core.storage.CacheStore;
import lib.wrapper.core.util.NetworkUtils;
import com.gyf.immersionbar.ImmersionBar;
import ui.kit.base.style.ThemeColors;
import lib.common.base.ui.util.DensityUtil;

import me.winds.widget.usage.TitleView;

/**
 * Implements the host picker's callback so TestingFragment can hand control back once a host has
 * been stored.
 */
public class SplashActivity extends WrapperMvpActivity<CommonPresenter> implements TestingFragment.OnSelHostListener {

    public ImmersionBar immersionBar;
    /**
     * IM 登录失败后置为 1，之后不再尝试 IM 登录
     * 0、尚未失败
     */
    public int position;

    @Override
    public int getViewLayout() {
        return R.layout.fragment_splash;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState, @Nullable TitleView titleView, @Nullable Intent intent) {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        // A second builder call reapplies the bar settings with a full-screen layout and dark
        // status-bar icons, on top of the default init above.
        ImmersionBar.with(this).fullScreen(true).statusBarDarkFont(true).init();
        // When the activity is not the root of its task, it finishes at once and skips both the
        // cache check and the splash loading.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // The cache keeps version code and host together as a pair. An empty store (code 0, no
        // host) is seeded with 17001 and the default host. A store holding 0 or 17001 with the
        // default host is left alone. Any other pair wipes app data, the cache and the saved user
        // and member, then reseeds. For example, a host saved earlier by the test picker differs
        // from the default, so the next normal launch clears it.
        int version_code = (int) CacheStore.get("version_code", 0);
        String app_host = (String) CacheStore.get("app_host", "");
        if (version_code == 0 && TextUtils.isEmpty(app_host)) {
            CacheStore.put("version_code", 17001);
            CacheStore.put("app_host", "https://app-host.example/");
        } else {
            if ((version_code == 0 || version_code == 17001) && app_host.equals("https://app-host.example/")) {
            } else {
                DataCleanManager.cleanApplicationData(WrapperApplication.getAppContext());
                CacheStore.clear();
                WrapperApplication.saveUserInfo(null);
                WrapperApplication.saveMember(null);
                CacheStore.clear();
                // The pair is reseeded after both clears. Writing it earlier would let
                // CacheStore.clear erase it, and every later launch would wipe again.
                CacheStore.put("version_code", 17001);
                CacheStore.put("app_host", "https://app-host.example/");
            }
        }

        loadView();
        setScheme();
    }

    @Override
    public void loadData(Bundle savedInstanceState, @Nullable Intent intent) {

    }

    /**
     * 测试用
     */
    public void loadSelHost() {
        // Passes this activity as the listener, so the picker's result comes back through
        // onSelHost.
        loadRootFragment(R.id.container, TestingFragment.newInstance(SplashActivity.this), false, false);

    }

    public void loadSplashPage() {
        loadRootFragment(R.id.container, SplashFragment.newInstance(), false, false);
    }

    private void loadView() {
        loadSplashPage();
    }

    /**
     * With a network, configs are always refreshed and routing continues in showContentView or
     * onError. Offline, routing uses configs saved by an earlier run. If there are none, it only
     * shows a toast and the user stays on the splash.
     */
    public void enterHome() {
        if (NetworkUtils.isNetworkAvailable()) {
            getConfigs(false);
        } else {
            if (WrapperApplication.getConfigs() != null) {
                startActivity();
            } else {
                showToast(getString(R.string.s_open_network));
            }
        }
    }

    /**
     * With a null presenter no request is sent, so no callback follows and routing never starts.
     */
    private void getConfigs(boolean showDialog) {
        if (presenter != null) {
            presenter.setNeedDialog(showDialog);
            presenter.getData("api/common/get_app_configs.html", ConfigsVo.class);
        }
    }

    /**
     * Only a non-null config response moves on. Configs are saved before startActivity because
     * routing reads them back through WrapperApplication.getConfigs().
     */
    @Override
    public void showContentView(String access, BaseVo response) {
        if (access.contains("api/common/get_app_configs.html") && response != null) {
            WrapperApplication.saveConfigs((ConfigsVo) response);
            startActivity();
        }
    }

    /**
     * Sets allow type 1 on the current user's IM profile, then leaves the splash through
     * onBackPressedSupport whether the call succeeds or fails.
     */
    private void setAddFriendConfirm() {
        V2TIMUserFullInfo userFullInfo = new V2TIMUserFullInfo();
        userFullInfo.setAllowType(1);
        WrapperApplication.getImManager();
        V2TIMManager.getInstance().setSelfInfo(userFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                onBackPressedSupport();
            }

            @Override
            public void onError(int code, String desc) {
                onBackPressedSupport();
            }

        });
    }

    private void onPermissionGain() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                enterHome();
            }
        }, 10);
    }

    public void setScheme() {
        Uri uri = getIntent().getData();
        if (uri == null) return;

        String identifierId = uri.getQueryParameter("id");
    }

    /**
     * Parses the HTML and lets setLinkClickable lay a clickable span over each URLSpan it finds,
     * so the agreement text gets in-app link handling.
     */
    private CharSequence getClickableHtml(String html) {
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls) {

            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    /**
     * The new span copies the link's start, end and flags, so it covers exactly the link text. Any
     * URL containing the character 1 opens the privacy policy, and any other URL opens the user
     * agreement. In the agreement text the second link's href contains 1, so it opens the privacy
     * page.
     */
    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {   //设置文本超链接
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                //处理点击事件
                if (urlSpan.getURL().contains("1")) {
                    startWebView(getString(R.string.s_privacy_policy),
                            "mobile/aboutus/app_privacy_agreement.html");
                } else {
                    startWebView(getString(R.string.s_user_agreement),
                            "mobile/aboutus/app_user_agreement.html");
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Links are drawn in the theme colour with no underline.
                ds.setColor(Color.parseColor(ThemeColors.getThemeColor()));
                ds.setUnderlineText(false);
            }

        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }

    /**
     * The dialog cannot be cancelled by back or outside taps. The user leaves it only by agreeing,
     * which continues routing, or by the exit button, which finishes the activity.
     */
    private void showAgreement() {
        if (!isFinishing()) {
            new BaseDialog(mActivity) {

                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_agreement;
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    setDialogParams(dialog, DensityUtil.dp2px(580), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                }

                @Override
                public void help(DialogViewHolder holder) {

                    holder.setTextColor(R.id.iv_disagree_exit, Color.parseColor(ThemeColors.getThemeColor()));
                    TextView tv_agreement = holder.getView(R.id.iv_agreement);
                    tv_agreement.setText(getClickableHtml("我们将通过<a href=\"http://www.baidu.com.2\">《用户协议》</a>和<a href=\"http://www.baidu.com.1\">《隐私政策》</a>帮助你了解我们收集、使用、存储和共享个人信息的情况，特别是我们所采集的个人信息类型与用途的对应关系。此外，你还能了解到你所享有的权利及实现途径，以及我们为保护你的个人信息所采用的安全技术。你需充分阅读并理解本政策的内容，若你同意，请点击下方按钮开始接受我们的服务。"));
                    // Without LinkMovementMethod the clickable spans would be drawn but would
                    // ignore taps.
                    tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
                    // The selected state of this icon acts as the consent checkbox; tapping the
                    // ll_agreements row toggles it.
                    ImageView agreeIcon = holder.getView(R.id.iv_t_agreements);
                    holder.setClickListeners(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.ll_agreements:
                                    agreeIcon.setSelected(!agreeIcon.isSelected());
                                    break;
                                case R.id.iv_disagree_exit:
                                    finish();
                                    break;
                                case R.id.tv_agree:
                                    // Agreeing requires the icon to be selected. The flag is
                                    // stored before startActivity so its agreement check passes
                                    // and routing continues instead of reopening this dialog.
                                    if (!agreeIcon.isSelected()) {
                                        showToast(getString(R.string.s_please_agreement));
                                    } else {
                                        CacheStore.put("agreement", true);
                                        startActivity();
                                        dismiss();
                                    }
                                    break;
                                case R.id.tv_user_agreemens:
                                    startWebView(getString(R.string.s_user_agreement),
                                            "mobile/aboutus/app_user_agreement.html");
                                    break;
                                case R.id.tv_privacy_policys:
                                    startWebView(getString(R.string.s_privacy_policy),
                                            "mobile/aboutus/app_privacy_agreement.html");
                                    break;
                            }
                        }
                    }, R.id.ll_agreements, R.id.iv_disagree_exit, R.id.tv_agree, R.id.tv_privacy_policys, R.id.tv_user_agreemens);

                }
            }.show();
        }
    }

    /**
     * The page path is appended to the BASE_URL setting. For example,
     * "mobile/aboutus/app_user_agreement.html" becomes that host followed by the path.
     */
    private void startWebView(String title, String loadUrl) {
        WebParameterVo vo = new WebParameterVo();
        vo.title = title;
        vo.loadUrl = String.format("%1$s%2$s", app.config.ApiPaths.BASE_URL, loadUrl);
        // The third argument is 3 here and 2 for the default-platform page opened in
        // startActivity.
        startActivity(WebViewActivity.getIntent(mActivity, vo, 3));
    }

    /**
     * Runs the same pair check as initView, but against the host the picker saved under PRE_INPUT.
     * If PRE_INPUT is absent, host is null, the pair never matches and the wipe branch runs. After
     * a wipe, the picker's own input and selection are written back, because CacheStore.clear
     * removes them too.
     */
    @Override
    public void onSelHost() {
        String host = (String) CacheStore.get(TestingFragment.PRE_INPUT, null);
        int selIndex = (int) CacheStore.get(TestingFragment.PRE_SELECTED, -1);
        int version_code = (int) CacheStore.get("version_code", 0);
        String app_host = (String) CacheStore.get("app_host", "");
        if (version_code == 0 && TextUtils.isEmpty(app_host)) {
            CacheStore.put("version_code", 17001);
            CacheStore.put("app_host", host);
        } else {
            if ((version_code == 0 || version_code == 17001) && app_host.equals(host)) {
            } else {
                CacheStore.clear();
                WrapperApplication.saveUserInfo(null);
                WrapperApplication.saveMember(null);
                CacheStore.clear();
                CacheStore.put("version_code", 17001);
                CacheStore.put("app_host", host);
                DataCleanManager.cleanApplicationData(WrapperApplication.getAppContext());
                CacheStore.put(TestingFragment.PRE_INPUT, host);
                CacheStore.put(TestingFragment.PRE_SELECTED, selIndex);
            }
        }
        loadView();
        setScheme();
    }

    /**
     * Several callers reach this method: showContentView, the offline path of enterHome, the
     * agreement dialog and both IM login callbacks. Each call reruns IM init and theme setup. The
     * checks run in order: agreement first, then one IM login attempt while logged out, then ad
     * routing.
     */
    private void startActivity() {
        WrapperApplication.getInstance().initIm();
        WrapperApplication.applyTheme();
        boolean agreements = (boolean) CacheStore.get("agreement", false);
        if (!agreements) {
            showAgreement();
        } else {
            // imLogin calls back into this method from both of its outcomes. The failure path sets
            // position to 1 first, so this branch is skipped on the second pass.
            if(position==0&&WrapperApplication.getImManager().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGOUT){
                imLogin();
            }else {
                ConfigsVo configs = WrapperApplication.getConfigs();
                // Configs are non-null here because routing only starts after they have been saved
                // or found in the cache.
                ZjSdk.init(WrapperApplication.getAppContext(), configs.ad_media_id);
                // A daily cap of 0 means the ad is not limited. Otherwise, if the stored time is
                // today, the ad is allowed while this_ad_opening is below the cap; for example, a
                // cap of 3 with a count of 3 blocks it. A new day resets the time and the count to
                // 0 and allows the ad. SplashAdvertisingActivity increments the count each time
                // the ad shows.
                boolean ad_time_ad_app_start_one_day_times = true;
                if (configs.ad_app_start_one_day_times != 0) {
                    boolean today = DateUtils.isToday((long) CacheStore.get("this_ad_time", 0L));
                    if (today) {
                        int this_ad_opening = (int) CacheStore.get("this_ad_opening", 0);
                        if (this_ad_opening < configs.ad_app_start_one_day_times) {
                            ad_time_ad_app_start_one_day_times = true;
                        } else {
                            ad_time_ad_app_start_one_day_times = false;
                        }
                    } else {
                        ad_time_ad_app_start_one_day_times = true;
                        CacheStore.put("this_ad_time", System.currentTimeMillis());
                        CacheStore.put("this_ad_opening", 0);
                    }
                }

                // With status 1 and room under the cap, the splash ad screen opens and does its
                // own routing. Otherwise routing is direct: the advertising page when configs list
                // links, else the main screen, plus the default platform page on top when
                // open_default_platform is 1.
                if (configs.ad_app_start_status == 1 && ad_time_ad_app_start_one_day_times) {
                    startActivity(SplashAdvertisingActivity.getIntent(mActivity));
                    finish();
                } else {
                    if (configs.links != null && configs.links.size() != 0) {
                        startActivity(AdvertisingActivity.getIntent(mActivity));
                    } else {
                        startActivity(MainActivity.getIntent(mActivity));
                        if (WrapperApplication.getConfigs().open_default_platform == 1) {
                            ConfigsVo.PlatformDataBean platformVo = WrapperApplication.getConfigs().default_platform_info;
                            WebParameterVo vo = new WebParameterVo();
                            // Both the id and platform_num take the platform number.
                            vo.id = vo.platform_num = platformVo.platform_num;
                            vo.title = platformVo.platform_name;
                            vo.loadUrl = platformVo.platform_web_url;
                            vo.imgUrl = platformVo.platform_picture;
                            startActivity(WebViewActivity.getIntent(mActivity, vo, 2));
                        }
                    }
                    // Ends the splash through the back-press handler once the next screen has been
                    // started.
                    onBackPressedSupport();
                }
            }
        }
    }


    /**
     * A failed config request, or an error without a URL, shows the blocking dialog. Errors for
     * other URLs get only the base handling in super.
     */
    @Override
    public void onError(ApiError error) {
        super.onError(error);
        if (error != null && !TextUtils.isEmpty(error.getUrl())) {
            if (error.getUrl().contains("api/common/get_app_configs.html")) {
                showServerException();
            } else if (error.getUrl().contains("api/common/submit_user_active.html")) {
            }
        } else {
            showServerException();
        }
    }

    /**
     * The dialog cannot be dismissed by outside taps, and its only button finishes the activity,
     * so a failed config load ends the launch.
     */
    private void showServerException() {
        new BaseDialog(mActivity) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_prompt_v2;
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(false);
                setDialogParams(dialog, DensityUtil.dp2px(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

            @Override
            public void help(DialogViewHolder holder) {
                holder.setText(R.id.dialog_prompt, "网络异常 请稍后重新启动");
                holder.setText(R.id.tv_determine, getString(R.string.s_i_know));
                holder.setClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.tv_determine:
                                finish();
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_determine);
            }
        }.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 删除指定文件夹下的文件（不递归）
     *
     * @param path 要删除内容的文件夹路径
     */
    public static void deleteFilesByDirectory(File path) {
        // A null path, a missing path or a non-directory is ignored. Subdirectories only get
        // File.delete, which leaves non-empty ones in place.
        if (path == null) return;

        if (path.exists() && path.isDirectory()) {
            File[] files = path.listFiles();
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Runs initMMKV first, then logs in with the saved member's user_id (empty when no member is
     * saved) and the cached user signature. On success, routing continues and the IM profile is
     * then updated. On failure, position is set so startActivity skips login, routing runs, and
     * onBackPressedSupport follows.
     */
    private void imLogin() {
        WrapperApplication.initMMKV();
        String identifier = "";
        if (WrapperApplication.getMember() != null) {
            identifier = WrapperApplication.getMember().user_id;
        }
        String userSig = (String) CacheStore.get("im_user_sig", "");
        WrapperApplication.getImManager().login(identifier, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                startActivity();
                setAddFriendConfirm();
            }

            @Override
            public void onError(int code, String desc) {
                position = 1;
                startActivity();
                onBackPressedSupport();
            }

        });
    }
}
