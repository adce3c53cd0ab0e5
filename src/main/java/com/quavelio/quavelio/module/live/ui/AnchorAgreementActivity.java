/*
 * Shows an agreement whose HTML comes from the server in a WebView, and once the user agrees,
 * checks camera permission before opening the live screen. loadData posts the agreement request,
 * and showContentView passes the reply's content to initWebView. Tapping agree runs
 * PermissionHelper.checkPermission, which calls back havePermission to go live or applyPermission
 * to ask for the permission. When app_verify in the app configs is non-zero, a denial is stored in
 * MMKV under CAMERA_STR along with its time. Another attempt within
 * AppConstants.PERMISSION_RETRY_INTERVAL of that time then shows a toast and closes this screen
 * instead of asking again.
 */
package com.quavelio.quavelio.module.live.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.tencent.mmkv.MMKV;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.live.LiveActivity;
import com.quavelio.quavelio.module.live.vo.LiveAgreementVo;

import app.config.AppConstants;
import app.config.request.FormParams;
import app.config.common.util.PermissionHelper;
import app.config.request.RequestHeaderBuilder;
import app.config.common.util.PermissionHelper;

import me.winds.widget.usage.TitleView;

import lib.common.base.ui.util.DensityUtil;

public class AnchorAgreementActivity extends WrapperStatusActivity<CommonPresenter> implements PermissionHelper.PermissionCallback {

  /**
   * Application-wide key-value store holding the camera-denial flag and its timestamp, read by
   * applyPermission and written by onRequestPermissionsResult.
   */
  public MMKV mmkv = WrapperApplication.getMMKV();

  @BindView(R.id.mWebView)
  public WebView mwebView;


  /**
   * Static, so all instances share it; showPermissionDialog replaces it and onDestroy dismisses
   * and clears it.
   */
  public static AlertDialog mPermissionDialog;

  private void getData() {
    // Sends empty form params; the reply comes back through showContentView with this path in its
    // url and is cast there to LiveAgreementVo.
    presenter.postData("api/live/get_live_agreement.html",
        new RequestHeaderBuilder().build(),
        new FormParams().build(),LiveAgreementVo.class);
  }


  @Override public int getViewLayout() {
    return R.layout.activity_anchor_agreement;
  }

  public static Intent getIntent(Context context) {
    return new Intent(context,AnchorAgreementActivity.class);
  }

  @Override public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
    super.initView(savedInstanceState, titleView, intent);
   titleView.setTitle("主播协议");
  }

  /**
   * 加载加载页面内容
   */
  @Override public void loadData(Bundle savedInstanceState, Intent intent) {
    getData();
  }

  @Override public void showContentView(String url, BaseVo vo) {
    super.showContentView(url, vo);
    // Replies are told apart by a substring of the request url; any other url gets only the base
    // handling above.
    if (url.contains("api/live/get_live_agreement.html")) {
      LiveAgreementVo liveAgreementVo=(LiveAgreementVo)vo;
      initWebView(mwebView,liveAgreementVo.content);
    }
  }

  private void initWebView(WebView webView,String html) {
    WebSettings webSettings = webView.getSettings();
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    // Text zoom is 180 percent times DensityUtil.getScale(), truncated to int; for example, a
    // scale of 1.0 gives 180 and 0.5 gives 90.
    webSettings.setTextZoom((int) (DensityUtil.getScale() * 180));
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    webView.setFocusable(true);
    // Loading the tapped url here and returning true keeps link navigation inside this WebView.
    webView.setWebViewClient(new WebViewClient(){
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //在当前的webview中跳转到新的url
        view.loadUrl(url);
        return true;
      }
    });
    webView.requestFocus();
    webView.setFocusableInTouchMode(true);
    webView.setBackgroundColor(Color.TRANSPARENT);
    //加载需要显示的网页
    webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
  }


  @OnClick(R.id.tv_agree)
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_agree:
        // Request code 32 is the one onRequestPermissionsResult handles; checkPermission answers
        // through havePermission or applyPermission.
        PermissionHelper.checkPermission(getPackageManager(), 32, this, Manifest.permission.CAMERA);
        break;
      default:
        break;
    }
  }

  @Override
  public void applyPermission(String[] permissions, int requestCode) {
    // With app_verify at 0, the system dialog is always requested and no denial history is
    // consulted.
    if (WrapperApplication.getConfigs().app_verify==0) {
      new PermissionHelper();
      PermissionHelper.requestPermission(mActivity, permissions, requestCode);
    } else {
      // The defaults of false and 0 mean no denial was recorded, which leads to the plain request
      // in the last branch.
      boolean permission_camera = mmkv.decodeBool("CAMERA_STR",false);
      long camera_time = mmkv.decodeLong("CAMERA_STR_TIME",0);
      if (permission_camera) {
        // The system dialog is requested again only when more than PERMISSION_RETRY_INTERVAL
        // milliseconds have passed since the recorded denial; sooner than that, the screen closes
        // with a toast.
        if (System.currentTimeMillis() - camera_time > AppConstants.PERMISSION_RETRY_INTERVAL) {
          new PermissionHelper();
          PermissionHelper.requestPermission(mActivity, permissions, requestCode);
        } else {
          showToast(getString(R.string.s_camera_permissions));
          finish();
        }
      } else {
        new PermissionHelper();
        PermissionHelper.requestPermission(mActivity, permissions, requestCode);
      }
    }
  }

  @Override
  public void havePermission(int requestCode) {
    // The permission is already held, so the live screen opens and this one finishes, so Back does
    // not return to the agreement.
    startActivity(LiveActivity.getIntent(mActivity));
    finish();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    boolean hasPermissionDismiss = false;
    // Any PERMISSION_DENIED entry counts as a denial. An empty array leaves the flag false.
    for (int grantResult : grantResults) {
      //如果有禁止的权限
      if (grantResult == PackageManager.PERMISSION_DENIED) {
        hasPermissionDismiss = true;
        break;
      }
    }
    // Only request code 32 is handled; results for other codes reach only the superclass.
    if (requestCode == 32) {
      //如果没有 禁止的权限
      if (!hasPermissionDismiss) {
        // A grant clears the stored denial, so later checks in applyPermission request directly;
        // this branch opens the live screen but does not finish this activity.
        mmkv.encode("CAMERA_STR",false);
        mmkv.encode("CAMERA_STR_TIME",0);
        startActivity(LiveActivity.getIntent(mActivity));
      } else {
       if (WrapperApplication.getConfigs().app_verify==0) {
          showPermissionDialog("您已禁止相机权限,需要使用该功能，请手动设置开启权限",32);
        } else {
          // This reads the previous denial's time before the code below overwrites it. With no
          // earlier denial it is 0, so the difference equals the current time and the settings
          // dialog appears.
          long camera_time=mmkv.decodeLong("CAMERA_STR_TIME",0);
          if (System.currentTimeMillis() - camera_time > AppConstants.PERMISSION_RETRY_INTERVAL) {
            showPermissionDialog("您已禁止相机权限,需要使用该功能，请手动设置开启权限",32);
          } else {
            showToast(getString(R.string.s_camera_permissions));
            finish();
          }
         // The denial and its time are recorded after the check above, so the next attempt inside
         // the interval is refused in applyPermission.
         mmkv.encode("CAMERA_STR",true);
         mmkv.encode("CAMERA_STR_TIME",System.currentTimeMillis());
        }
      }
    }
  }

  @Override
  protected void onDestroy() {
    // Dismissing before super.onDestroy keeps the dialog from staying attached to the destroyed
    // window, and nulling the shared static lets the next instance start with none.
    if (mPermissionDialog != null) {
      mPermissionDialog.dismiss();
      mPermissionDialog = null;
    }
    super.onDestroy();
  }

  private void showPermissionDialog(String hintContent, int requestCode) {
    // Cancels any earlier prompt so only the newest one is showing.
    if (mPermissionDialog != null) {
      mPermissionDialog.cancel();
    }
     mPermissionDialog = new AlertDialog.Builder(mActivity)
        .setMessage(hintContent)
        .setPositiveButton(getString(R.string.s_settings), new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            // A package: URI with ACTION_APPLICATION_DETAILS_SETTINGS opens this app's page in
            // system settings, where the camera permission can be turned on by hand.
            Uri packageURI = Uri.parse("package:" + getPackageName());
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
            startActivity(intent);
            mPermissionDialog.cancel();
          }
        })
        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            // Cancelling also finishes the activity, which leaves this flow without opening the
            // live screen.
            mPermissionDialog.cancel();
            finish();
          }
        })
        .create();
    // The dialog is built in every case but shown only while the activity is not finishing, since
    // a dialog cannot attach to a closing window.
    if (!isFinishing()) {
      mPermissionDialog.show();
    }
  }

}
