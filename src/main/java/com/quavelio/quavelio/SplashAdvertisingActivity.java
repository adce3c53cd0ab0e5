/*
 * Shows a full-screen splash ad from the ad SDK, using the ad key from the saved configs, then
 * routes onward the same way as the splash screen's non-ad path. On Android M and later, the SDK
 * checks permissions first and the ad is fetched only once they are granted. A refusal builds a
 * dialog listing the denied permission groups, which either opens the system settings page or
 * closes the screen. Dismiss, error, end of countdown and load timeout all lead to startHome. Each
 * onZjAdShow raises the daily open count that SplashActivity checks against its cap.
 */
package com.quavelio.quavelio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.webview.ui.WebViewActivity;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAd;
import com.zj.zjsdk.ad.ZjSplashAdListener;

import java.util.List;

import common.app.core.storage.CacheStore;
import com.gyf.immersionbar.ImmersionBar;

import me.winds.widget.usage.TitleView;

public class SplashAdvertisingActivity extends WrapperMvpActivity<CommonPresenter> implements ZjSplashAdListener {
    /**
     * Bound so ImmersionBar can use it as the status bar's spacer view.
     */
    @BindView(R.id.status_bar_view)
    public View status_bar_view;
    /**
     * Static so the dismiss listener can compare it with the dialog being closed and clear it only
     * when they are the same instance.
     */
    public static AlertDialog mPermissionDialog;
    public ViewGroup container;
    public ZjSplashAd splashAd;
    /**
     * initView resets this to false, so fetchSplashAD shows the ad into container rather than only
     * fetching it.
     */
    public boolean loadAdOnly = false;
    public String zj_adId;


    public static Intent getIntent(Context context) {
        return new Intent(context, SplashAdvertisingActivity.class);
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarView(status_bar_view).init();
        container = this.findViewById(R.id.splash_container);
        loadAdOnly = false;
        zj_adId = WrapperApplication.getConfigs().ad_app_start_key;
        show();
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
    }

    private void show() {
        if (TextUtils.isEmpty(zj_adId)) {
            zj_adId = "YOUR_SPLASH_AD_ID";
        }
        splashAd = new ZjSplashAd(this, this, zj_adId, 3);
        // Before M there are no runtime permissions, so the ad is fetched directly. On M and
        // later, when checkAndRequestPermission returns false, the fetch waits for
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (splashAd.checkAndRequestPermission()) {
                fetchSplashAD();
            }
        } else {
            fetchSplashAD();
        }
    }

    private void fetchSplashAD() {
        if (loadAdOnly) {
            splashAd.fetchAdOnly();
        } else {
            splashAd.fetchAndShowIn(container);
        }
    }

    /**
     * Routes only while the activity is not finishing, since several ad callbacks below lead here.
     */
    private void startWebView() {
        if (!isFinishing()) {
            startHome();
        }
    }

    /**
     * Same routing as the non-ad branch of SplashActivity.startActivity: the advertising page when
     * links exist, else the main screen plus the optional default platform page, then back-press
     * handling closes this screen.
     */
    private void startHome() {
        List<ConfigsVo.Link> links = WrapperApplication.getConfigs().links;
        if (links != null && links.size() != 0) {
            startActivity(AdvertisingActivity.getIntent(mActivity));
        } else {
            startActivity(MainActivity.getIntent(mActivity));
            if (WrapperApplication.getConfigs().open_default_platform == 1) {
                ConfigsVo.PlatformDataBean platformVo = WrapperApplication.getConfigs().default_platform_info;
                WebParameterVo vo = new WebParameterVo();
                vo.id = vo.platform_num = platformVo.platform_num;
                vo.title = platformVo.platform_name;
                vo.loadUrl = platformVo.platform_web_url;
                vo.imgUrl = platformVo.platform_picture;
                startActivity(WebViewActivity.getIntent(mActivity, vo, 2));
            }
        }
        onBackPressedSupport();
    }

    @Override
    public void onZjAdDismissed() {
        showStatus("onZjAdDismissed:");
        showStatus("onZjAdDismissed:");
        startWebView();

    }

    @Override
    public void onZjAdError(ZjAdError zjAdError) {
        showStatus("onZjAdError1:" + zjAdError.getErrorMsg());
        startWebView();

    }

    @Override
    public void onZjAdLoaded() {
        showStatus("onZjAdLoaded:");
    }

    @Override
    public void onZjAdClicked() {
        showStatus("onZjAdClicked:");

    }

    @Override
    public void onZjAdShow() {
        showStatus("onZjAdShow:");
        // For example, a stored count of 2 becomes 3, which with a cap of 3 stops SplashActivity
        // from opening this screen again today.
        int this_ad_opening = (int) CacheStore.get("this_ad_opening", 0);
        CacheStore.put("this_ad_opening", this_ad_opening + 1);
    }

    @Override
    public void onZjAdTickOver() {
        showStatus("onZjAdTickOver:");
        startWebView();
    }

    @Override
    public void onZjAdLoadTimeOut() {
        showStatus("onZjAdLoadTimeOut:");
        startWebView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // If every requested permission was granted, the fetch that show() held back now runs.
        if (splashAd.hasAllPermissionsGranted(requestCode, grantResults)) {
            fetchSplashAD();
        } else {
            // Builds a list of denied groups, each followed by a slash, such as 存储/定位/.
            StringBuffer permission = new StringBuffer();

            PackageManager pm = getPackageManager();

            // The storage group counts as denied when either the read or the write permission is
            // missing.
            if (pm.checkPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE, "com.quavelio.quavelio") != PackageManager.PERMISSION_GRANTED
                    || pm.checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, "com.quavelio.quavelio") != PackageManager.PERMISSION_GRANTED) {
                permission.append("存储");
                permission.append("/");
            }
            if (pm.checkPermission(android.Manifest.permission.READ_PHONE_STATE, "com.quavelio.quavelio") != PackageManager.PERMISSION_GRANTED) {
                permission.append("电话");
                permission.append("/");
            }
            if (pm.checkPermission(android.Manifest.permission.ACCESS_FINE_LOCATION, "com.quavelio.quavelio") != PackageManager.PERMISSION_GRANTED) {
                permission.append("定位");
                permission.append("/");
            }
            showPermissionDialog(permission.toString());
        }

    }


    /**
     * Cuts the last character of the list, so 存储/定位/ becomes 存储/定位. An empty list falls back to a
     * fixed text that is cut the same way.
     */
    private void showPermissionDialog(String permission) {
        if (TextUtils.isEmpty(permission)) {
            permission = "权限限";
        }
        mPermissionDialog = new AlertDialog.Builder(mActivity)
                .setMessage("您已禁止 " + permission.substring(0, permission.length() - 1) + " 权限,需要使用该功能，请手动设置开启权限")
                .setPositiveButton(getString(R.string.s_settings), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling sets off the dismiss listener, which clears the static
                        // reference before the settings page opens and this screen finishes.
                        mPermissionDialog.cancel();
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);
                        finish();
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPermissionDialog.cancel();
                        finish();
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Clears the reference only if it still points at this dialog, so a newer
                        // dialog is not dropped.
                        if (mPermissionDialog == dialog) {
                            mPermissionDialog = null;
                        }
                    }
                }).create();

        mPermissionDialog.show();

    }

    private void showStatus(String str) {
    }

    @Override
    public void showContentView(String access, BaseVo response) {
    }


}
