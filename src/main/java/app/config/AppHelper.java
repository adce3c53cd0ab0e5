/*
 * Static entry points that give other modules access to app-wide state held by WrapperApplication
 * (configs, the logged-in user, login status) and that open screens, dialogs and share targets.
 * Every method works in one step: it reads or saves through WrapperApplication, builds a small
 * value object, or passes its arguments to an activity's startIntent or a dialog's newInstance.
 * The class keeps no state of its own. Methods without a Context parameter start their screen from
 * WrapperApplication.getAppContext().
 */
package app.config;

import android.content.Context;

import androidx.collection.ArrayMap;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.easyder.wrapper.vo.ConfigsVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.easyder.wrapper.vo.VpRewardVo;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.quavelio.quavelio.LoginActivity;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.module.dialog.RealNameAuthenticationDialog;
import com.quavelio.quavelio.module.dialog.RewardDialog;
import com.quavelio.quavelio.module.im.ui.SendFriendActivity;
import com.quavelio.quavelio.module.live.LookLiveActivity;
import com.quavelio.quavelio.module.me.ui.ComplaintsActivity;
import com.quavelio.quavelio.module.me.ui.PromotionConnectionActivity;
import com.quavelio.quavelio.module.me.ui.RealActivity;
import com.quavelio.quavelio.module.me.ui.UserHomeActivity;
import com.quavelio.quavelio.module.webview.ui.WebViewActivity;
import com.quavelio.quavelio.videoplayer.activity.VideoDetailsActivityV2;
import com.quavelio.quavelio.videoplayer.vo.VideoListEncapsulation;

import java.io.Serializable;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.cytetra.db.ShareUtils;
import app.videoplayer.ShareInfo;
import app.videoplayer.UserInfo;
import app.videoplayer.location.LocationInfo;

public class AppHelper {
    /**
     * Uses the application context, so callers need no activity to open the complaint screen.
     */
    public static void openComplaint(String targetId, String targetName, String extra) {
        ComplaintsActivity.startIntent(WrapperApplication.getAppContext(), 3, targetId, targetName, extra);
    }

    public static ConfigsVo getConfig() {
        return WrapperApplication.getConfigs();
    }

    /**
     * Builds a new LocationInfo from the current configs on each call. The configs are
     * dereferenced directly, so a null result from getConfigs() throws NullPointerException. The
     * address is province then city joined by one space: "A" and "B" give "A B", and a null field
     * is formatted as "null".
     */
    public static LocationInfo getLocation() {
        LocationInfo locationInfo = new LocationInfo();
        ConfigsVo config = WrapperApplication.getConfigs();
        locationInfo.address = String.format("%1$s %2$s", new Object[]{config.local_province, config.local_city});
        locationInfo.provinceCode = config.local_province_code;
        locationInfo.cityCode = config.local_city_code;
        return locationInfo;
    }

    /**
     * Each call builds headers with a new RequestHeaderBuilder, so the map reflects state at the
     * time of the call.
     */
    public static ArrayMap<String, String> getHeaders() {
        return new RequestHeaderBuilder().build();
    }

    public static ArrayMap<String, Serializable> getSerializableParams() {
        return new FormParams().build();
    }

    /**
     * Dereferences the stored user info, so it needs a logged-in user whose info is not null.
     */
    public static String getUserId() {
        return WrapperApplication.getUserInfo().user_id;
    }

    /**
     * Copies only the head image and nickname into a new UserInfo. Other user fields are not
     * carried over.
     */
    public static UserInfo getUserProfile() {
        UserInfoVo userInfo = WrapperApplication.getUserInfo();
        UserInfo profile = new UserInfo();
        profile.headImage = userInfo.header_image;
        profile.nickName = userInfo.nick_name;
        return profile;
    }

    public static UserInfoVo getUserInfo() {
        return WrapperApplication.getUserInfo();
    }

    public static boolean isLoggedIn() {
        return WrapperApplication.isLoggedIn();
    }

    /**
     * Goes through the same WrapperApplication store that getConfig and getLocation read from.
     */
    public static void setConfig(ConfigsVo configsVo) {
        WrapperApplication.saveConfigs(configsVo);
    }

    /**
     * Wraps the title and URL in a WebParameterVo, which is the single argument WebViewActivity
     * takes.
     */
    public static void openWebView(Context context, String title, String loadUrl) {
        WebParameterVo webParameterVo = new WebParameterVo();
        webParameterVo.title = title;
        webParameterVo.loadUrl = loadUrl;
        WebViewActivity.startIntent(context, webParameterVo);
    }

    /**
     * shareInfo.id 0 to 3 maps to SHARE_MEDIA WEIXIN, WEIXIN_CIRCLE, QQ and QZONE in that order; any
     * other value returns without sharing.
     */
    public static void shareToPlatform(ShareInfo shareInfo) {
        // Every branch passes the same five ShareInfo fields, and only the SHARE_MEDIA value
        // differs.
        switch (shareInfo.id) {
            case 0:
                ShareUtils.share(shareInfo.activity, shareInfo.url, shareInfo.title, shareInfo.image, shareInfo.description, SHARE_MEDIA.WEIXIN);
                return;
            case 1:
                ShareUtils.share(shareInfo.activity, shareInfo.url, shareInfo.title, shareInfo.image, shareInfo.description, SHARE_MEDIA.WEIXIN_CIRCLE);
                return;
            case 2:
                ShareUtils.share(shareInfo.activity, shareInfo.url, shareInfo.title, shareInfo.image, shareInfo.description, SHARE_MEDIA.QQ);
                return;
            case 3:
                ShareUtils.share(shareInfo.activity, shareInfo.url, shareInfo.title, shareInfo.image, shareInfo.description, SHARE_MEDIA.QZONE);
                return;
            default:
                return;
        }
    }

    public static void openSendFriend(int type, String id, String nickName) {
        SendFriendActivity.startIntent(WrapperApplication.getAppContext(), type, id, nickName);
    }

    public static void showRealNameDialog(FragmentManager fragmentManager, String info) {
        // Both dialog helpers apply the no-title style with BottomDialogTheme before show. The tag
        // lets the FragmentManager look the dialog up by name later.
        DialogFragment newInstance = RealNameAuthenticationDialog.newInstance(info);
        newInstance.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        newInstance.show(fragmentManager, "RealNameAuthenticationDialog");
    }

    public static void showRewardDialog(FragmentManager fragmentManager, VpRewardVo vpRewardVo) {
        DialogFragment newInstance = RewardDialog.newInstance(vpRewardVo);
        newInstance.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        newInstance.show(fragmentManager, "RewardDialog");
    }

    public static void openPromotion(Context context) {
        PromotionConnectionActivity.startIntent(WrapperApplication.getAppContext());
    }

    public static void openLogin(Context context) {
        LoginActivity.startIntent(context);
    }

    public static void openLiveRoom(Context context) {
        LookLiveActivity.startIntent(context);
    }

    public static void openRealAuth(Context context, int type) {
        RealActivity.startIntent(context, type);
    }

    public static void openVideoDetails(Context context) {
        // Passes a new, empty VideoListEncapsulation rather than a list from the caller.
        VideoDetailsActivityV2.startIntent(context, 6, new VideoListEncapsulation());
    }

    /**
     * Starts from the application context, like openComplaint and openSendFriend.
     */
    public static void openUserHome(String userId) {
        UserHomeActivity.startIntent(WrapperApplication.getAppContext(), userId);
    }
}
