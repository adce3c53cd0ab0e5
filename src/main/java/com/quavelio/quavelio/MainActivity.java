/*
 * Hosts the app's five-tab home screen and drives startup work around it: it sets up the
 * third-party SDKs, builds the tab bar and pager, and keeps daily counters for ads, watch time and
 * activation in MMKV. Network requests run in a fixed chain: a token fetch (at load or on
 * reconnect) triggers a config fetch, and the config result drives the update dialogs and a
 * refresh of the home tab. Child fragments receive result codes and permission results through
 * their onActivityResult and onRequestPermissionsResult, routed by tab id through getIsShow.
 * EventBus subscribers update tab badges, cache IM group members and parse QR payloads. The tab
 * list built in initView must exist before any routing method can reach a fragment.
 */
package com.quavelio.quavelio;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import butterknife.BindView;

import com.alibaba.security.realidentity.RPVerify;
import com.easyder.wrapper.base.adapter.TabAdapter;
import com.easyder.wrapper.base.view.WrapperActivity;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.easyder.wrapper.vo.PlatformBaseVo;
import com.google.gson.Gson;
import com.tencent.bugly.Bugly;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.uikit.base.ImGroupEvent;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.tencent.rtmp.TXLiveBase;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.found.FoundFragment;
import com.quavelio.quavelio.module.greendaos.entity.GroupInfoVo;
import com.quavelio.quavelio.module.home.HomeFragment;
import com.quavelio.quavelio.module.im.ImFragment;
import com.quavelio.quavelio.module.im.ui.AddFriendActivity;
import com.quavelio.quavelio.module.im.ui.ChatActivity;
import com.quavelio.quavelio.module.im.vo.QrVo;
import com.quavelio.quavelio.module.live.LiveActivity;
import com.quavelio.quavelio.module.me.MeFragment;
import com.quavelio.quavelio.module.me.vo.TabVo;
import com.quavelio.quavelio.module.news.MessageFragmentV3;
import com.quavelio.quavelio.module.webview.ui.WebViewActivity;
import com.quavelio.quavelio.videoplayer.event.LoginSuccessEvent;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjInterstitialAd;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;

import java.util.ArrayList;
import java.util.List;

import app.config.ApiPaths;
import app.config.AppConstants;
import app.config.data.cache.BookUserCache;
import app.config.event.model.ImEvent;
import app.config.event.model.MainTableEvent;
import app.config.util.DateUtils;
import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import common.app.core.storage.CacheStore;
import app.main.core.video.player.MediaPlayerTool;
import app.videoplayer.VideoSdk;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.dialog.holder.DialogViewHolder;
import common.app.core.storage.CacheStore;
import app.videoplayer.common.util.ResourceUtils;
import com.gyf.immersionbar.ImmersionBar;

import me.winds.widget.cluster.tabbar.NormalTabItem;
import me.winds.widget.cluster.tabbar.TabBar;
import me.winds.widget.component.ScrollableViewPager;
import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends WrapperMvpActivity<CommonPresenter> implements NetBroadcastReceiver.NetStateListener, ZjInterstitialAdListener {
    /**
     * Timestamps of the last two back presses, oldest first, used by onBackPressedSupport to
     * detect a double press.
     */
    public long[] times = new long[2];
    /**
     * Static, so it outlives a single instance; onDestroy dismisses it and sets it to null so the
     * dialog and its activity are not kept alive.
     */
    public static AlertDialog mPermissionDialog;

    /**
     * Push device token from the last successful registration; also written to MMKV under
     * "deviceToken" and cleared when the server-side token update completes.
     */
    public static String deviceToken;
    @BindView(R.id.mTabBar)
    public TabBar mTabBar;
    @BindView(R.id.mViewPager)
    public ScrollableViewPager mViewPager;
    @BindView(R.id.status_bar_view)
    public View status_bar_view;

    /**
     * Tab descriptors in display order; the index in this list is the pager and tab bar position,
     * while the id is what routing code searches for.
     */
    public List<TabVo> tabVoList = new ArrayList<>();
    public List<WrapperMvpFragment> list;
    public TabAdapter adapter;
    public MMKV mmkv;
    public ZjInterstitialAd interstitialAd;
    /**
     * The "type" intent extra; 3 means the activity was reopened after the session was ended, and
     * the being-kicked dialog is shown.
     */
    public int type;
    /**
     * Counts permission results for request code 33 in home mode 3; the first result is swallowed,
     * and onResume forwards later ones only once this is at least 1.
     */
    public int resumeNumber;
    /**
     * The "position" intent extra, read as a tab id rather than an index; 0 means no preference.
     */
    public int position;
    public ConfigsVo configsVo;
    public BaseDialog versionUpdateDialog;
    public BaseDialog kickedDialog;


    /**
     * 初始化第三方SDK
     */
    private void initThirdPartySdks() {
        // Runs on each initView, so every new MainActivity instance repeats these initialisations.
        WrapperApplication.initFont();

        // 初始化key-value框架
        MMKV.initialize(WrapperApplication.getAppContext());
        MultiDex.install(WrapperApplication.getAppContext());
        RPVerify.init(WrapperApplication.getAppContext());
        // Sets up the video SDK with the API base URL and log directory; build() must come before
        // initialize().
        VideoSdk.getInstance()
                .init(WrapperApplication.getAppContext())
                .setBaseUrl(ApiPaths.BASE_URL)
                .setWechatUrl("https://api.weixin.qq.com/")
                .build()
                .initialize(AppConstants.LOG_DIR, false, false);


        // Analytics and push share this initialisation, which must run before the push agent below
        // is registered.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE,
                "YOUR_UMENG_MESSAGE_SECRET");
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");//集成QQ
        /* 注册推送服务 */
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // Registration reports back on a non-UI thread, so the success path hops to the UI thread
        // before touching shared state; failures are ignored.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(final String deviceToken1) {
                //注册成功会返回deviceToken
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stored both in the static field for direct access and in MMKV so the
                        // token survives process restarts.
                        MainActivity.deviceToken = deviceToken1;
                        WrapperApplication.getMMKV().encode("deviceToken", MainActivity.deviceToken);
                    }
                });
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
        //推送消息处理
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // Custom push actions only show their custom payload as a long toast; the other
                // click types keep the default handling.
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
            }

            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        // Incoming push messages are delivered to YouMengPushIntentService.
        mPushAgent.setPushIntentServiceClass(YouMengPushIntentService.class);
        // Reports the app start to the push agent so it counts this launch; it uses the
        // application context rather than the activity.
        PushAgent.getInstance(WrapperApplication.getAppContext()).onAppStart();
        //bugly 错误捕捉
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        // The video licence must be set before the player is initialised on the next line.
        TXLiveBase.getInstance().setLicence(this, AppConstants.VOD_LICENSE_URL, AppConstants.VOD_LICENSE_KEY);
        MediaPlayerTool.getInstance().initPlayer();
    }

    /**
     * Starts MainActivity as the only activity in a fresh task; NEW_TASK with CLEAR_TASK removes
     * everything already on the back stack.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }


    /**
     * Same as the plain intent, plus a "type" extra; callers pass 3 to show the being-kicked
     * dialog, as showContentView does after the token update.
     */
    public static Intent getIntent(Context context, int type) {
        Intent intent = new Intent(context, MainActivity.class).putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * Opens the task cleared like the other builders and asks for the tab whose id equals
     * position, resolved in currentItem.
     */
    public static Intent getIntentV2(Context context, int position) {
        Intent intent = new Intent(context, MainActivity.class).putExtra("position", position);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        // Must run first, because the next line reads MMKV, which is initialised only inside
        // initThirdPartySdks.
        initThirdPartySdks();
        mmkv = WrapperApplication.getMMKV();
        // Both extras default to 0, meaning no kicked dialog and the default tab.
        type = getIntent().getIntExtra("type", 0);
        position = getIntent().getIntExtra("position", 0);
        if (type == 3) {
            showBeingKickedDialog();
        }

        // Built before configsVo is assigned below; the intercept listener reads configsVo only
        // when a tab is tapped, by which time it is set.
        initTab();
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        // 注册广播
        netBroadcastReceiver = new NetBroadcastReceiver();
        // Listens for connectivity changes so the token fetch can be retried through netContent
        // when the network comes back.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Unregistered in onDestroy; the field is nulled there so a second destroy does not
        // unregister twice.
        registerReceiver(netBroadcastReceiver, filter);
        // 通过设置监听得到网络状态的改变
        netBroadcastReceiver.setListener(this::netContent);

        // Starts caching joined IM groups and their member avatars in the background.
        getJoinedGroupList();
        configsVo = WrapperApplication.getConfigs();
        // Color.parseColor throws IllegalArgumentException for a value it cannot parse, so
        // app_menu_bg must be a colour string such as "#RRGGBB".
        mTabBar.setBackgroundColor(Color.parseColor(configsVo.app_menu_bg));

        // 清除观看累计看时长  每天
        long recording_current_days = mmkv.decodeLong("Watch_time");
        //如果天数对不上  就是第二天了
        if (recording_current_days != 0) {
            // A stored timestamp from an earlier day resets the accumulated watch duration; a
            // value of 0 means no timestamp, and nothing is reset.
            if (!DateUtils.isToday(recording_current_days)) {
                mmkv.encode("Watch_duration", 0L);
            }
        }

        // Starts as true and is cleared only when today's interstitial count has reached the
        // configured daily limit.
        boolean if_ad = true;
        // A daily limit of 0 turns the count check off, leaving if_ad true.
        if (configsVo.ad_app_index_one_day_times != 0) {
            //广告次数控制
            long this_ad_time = (long) CacheStore.get("this_ad_time", 0L);
            int this_ad_plaque = 0;
            // A new day, or no stored day (0), restarts the count: the stored day becomes now and
            // the counter becomes 0.
            if (!DateUtils.isToday(this_ad_time)) {
                //当天 改为当天时间
                CacheStore.put("this_ad_time", System.currentTimeMillis());
                //重置广告次数
                WrapperApplication.getMMKV().encode("this_ad_plaque", 0);
                this_ad_plaque = 0;
            } else {
                //是同一天
                //当前观看次数 累计
                this_ad_plaque = WrapperApplication.getMMKV().decodeInt("this_ad_plaque");
                // Example: with a limit of 3 and a stored count of 3 shown today, 3 >= 3 and no ad
                // is loaded.
                if (this_ad_plaque >= configsVo.ad_app_index_one_day_times) {
                    if_ad = false;
                }
            }
        }
        if (if_ad) {
            // Reads the configuration again into a local that hides the field; the ad key and
            // status come from this fresh copy.
            ConfigsVo configsVo = WrapperApplication.getConfigs();
            String ad_app_index_key = configsVo.ad_app_index_key;
            if (configsVo.ad_app_index_status == 1) {
                //插屏上次打开时间
                long lastInterstitialOpenTime = WrapperApplication.getMMKV().decodeLong("this_ad_plaque_last_open_time");
                //2 当前时间与打开时间差

                if (System.currentTimeMillis() - lastInterstitialOpenTime > configsVo.ad_app_index_next_time * 1000L) {
                    // ad_app_index_next_time is in seconds; with 300, at least 300000 ms must have
                    // passed since the last shown ad. A never-shown ad has time 0, so the gap
                    // always passes. The ad is shown from onZjAdLoaded.
                    interstitialAd = new ZjInterstitialAd(this, ad_app_index_key, this);
                    interstitialAd.loadAd();
                }
            }
        }

        // 保存看视频时间
        long this_look_video_start_time = mmkv.decodeLong("this_look_video_start_time");
        // Each launch stamps the video start time as now; the daily red-time total is cleared only
        // on the first launch ever or on the first launch of a new day.
        if (this_look_video_start_time != 0) {
            if (!DateUtils.isToday(this_look_video_start_time)) {
                //当天 改为当天时间
                mmkv.encode("this_look_video_start_time", System.currentTimeMillis());
                //清除今日累计观看时间
                mmkv.encode("THIS_LOOK_RED_TIME", 0);
            } else {
                mmkv.encode("this_look_video_start_time", System.currentTimeMillis());
            }
        } else {
            mmkv.encode("this_look_video_start_time", System.currentTimeMillis());
            //清除今日累计观看时间
            mmkv.encode("THIS_LOOK_RED_TIME", 0);
        }

        // 保存看直播时间
        long this_look_video_time_start_live = mmkv.decodeLong("this_look_video_time_start_live");
        // Same daily reset pattern as the video block, applied to the live-stream timestamp and
        // its daily total.
        if (this_look_video_time_start_live != 0) {
            if (!DateUtils.isToday(this_look_video_time_start_live)) {
                //当天 改为当天时间
                mmkv.encode("this_look_video_time_start_live", System.currentTimeMillis());
                //清除今日累计观看时间
                mmkv.encode("THIS_LOOK_live_TIME", 0);
            } else {
                mmkv.encode("this_look_video_time_start_live", System.currentTimeMillis());
            }
        } else {
            mmkv.encode("this_look_video_time_start_live", System.currentTimeMillis());
            //清除今日累计观看时间
            mmkv.encode("THIS_LOOK_live_TIME", 0);
        }


    }

    /**
     * Returns the tab index to open first. A nonzero position picks the tab with that id;
     * otherwise, or if no tab has that id, index 0 is used when the first tab's id is 0, else the
     * last index. Example: position 4 gives index 4; position 9 matches nothing and gives 0.
     */
    private int currentItem() {
        if (position != 0) {
            for (int i = 0; i < tabVoList.size(); i++) {
                if (tabVoList.get(i).id == position) {
                    return i;
                }
            }
        }
        if (tabVoList.get(0).id == 0) {
            return 0;
        }
        // Unreachable with the current tab list, whose first tab always has id 0.
        return tabVoList.size() - 1;
    }


    /**
     * Throws IndexOutOfBoundsException for an index outside tabVoList.
     */
    private int getTabId(int currentItem) {
        return tabVoList.get(currentItem).id;
    }

    private void initTab() {
        // Home mode 3 turns off WrapperActivity's invalid-click handling.
        if (WrapperApplication.getConfigs().app_home_mode == 3) {
            WrapperActivity.setInvalidClick(false);
        }
        // Ids 0 to 4 are added in order, so each id equals its index in this list; routing still
        // looks tabs up by id through getIsShow.
        tabVoList.add(new TabVo(0, R.drawable.selector_tab_home, getString(R.string.s_home), HomeFragment.newInstance()));
        tabVoList.add(new TabVo(1, R.drawable.selector_tab_book, getString(R.string.s_book), ImFragment.newInstance()));
        tabVoList.add(new TabVo(2, R.drawable.selector_tab_found, getString(R.string.s_found), FoundFragment.newInstance(0)));
        tabVoList.add(new TabVo(3, R.drawable.selector_tab_news, getString(R.string.s_news), MessageFragmentV3.newInstance()));
        tabVoList.add(new TabVo(4, R.drawable.selector_tab_me, getString(R.string.s_me), MeFragment.newInstance()));


        //创建导航栏
        list = new ArrayList<>();
        // The fragment list and tab bar items are filled in the same order, so index i names the
        // same tab in both.
        for (int i = 0; i < tabVoList.size(); i++) {
            TabVo tabVo = tabVoList.get(i);
            list.add(tabVo.fragment);
            mTabBar.addItem(new NormalTabItem(mActivity).setData(tabVo.id, tabVo.img, tabVo.name));
        }
        adapter = new TabAdapter(getSupportFragmentManager(), list);

        mViewPager.setAdapter(adapter);
        //预加载
        mViewPager.setOffscreenPageLimit(list.size());
        int item = currentItem();
        // Indexes 1 and 3 (ids 1 and 3) require login; a logged-out user is sent to login and the
        // home tab is opened instead.
        if (item == 1 || item == 3) {
            if (WrapperApplication.isLoggedIn()) {
                mViewPager.setCurrentItem(item);
                mTabBar.setCurrentItem(item);
            } else {
                startActivity(LoginActivity.getIntent(mActivity));
                mViewPager.setCurrentItem(0);
                mTabBar.setCurrentItem(0);
            }
        } else {
            mViewPager.setCurrentItem(item);
            mTabBar.setCurrentItem(item);
        }
        mTabBar.setOnTabSelectedListener(new TabBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index, int prevIndex) {
                // Guards against taps before the adapter is set or after the view is unbound.
                if (mViewPager == null || mViewPager.getAdapter() == null) {
                    return;
                }
                onTabClick(index, prevIndex);
            }

            @Override
            public boolean onInterceptTabSelect(int index, int prevIndex) {
                // Returning true blocks the switch, and the current tab stays selected.
                int id = getTabId(index);
                switch (id) {
                    //消息
                    case 1:
                        // IM tab: blocked with a toast when IM is off; when it is on, it also
                        // needs an IM user signature and a login, otherwise the login screen
                        // opens.
                        if (configsVo.im_open_status == 0) {
                            showToast(getString(R.string.s_im_not));
                            return true;
                        } else {
                            if (!WrapperApplication.hasImUserSig() || !WrapperApplication.isLoggedIn()) {
                                startActivity(LoginActivity.getIntent(mActivity));
                                return true;
                            }
                        }
                        break;
                    //发现
                    case 2:
                        // Found tab: 0 platforms shows a toast; exactly 1 opens that platform's
                        // web page directly and stays on the current tab; more than 1 lets the tab
                        // open.
                        if (configsVo.platform_count == 0) {
                            showToast("未找到配置的平台");
                            return true;
                        } else if (configsVo.platform_count == 1) {
                            PlatformBaseVo platformBaseVo = configsVo.platform_data;
                            WebParameterVo vo = new WebParameterVo();
                            // The platform number is copied into both platform_num and id of the
                            // web parameters.
                            vo.id = (vo.platform_num = platformBaseVo.platform_num);
                            vo.title = platformBaseVo.platform_name;
                            vo.loadUrl = platformBaseVo.platform_web_url;
                            vo.imgUrl = platformBaseVo.platform_picture;
                            startActivity(WebViewActivity.getIntent(mActivity, vo, 2));
                            return true;
                        }
                        break;
                    // Tab id 3 opens only for a logged-in user; otherwise the login screen opens.
                    case 3:
                        //消息
                        if (!WrapperApplication.isLoggedIn()) {
                            startActivity(LoginActivity.getIntent(mActivity));
                            return true;
                        }
                        break;
                    default:
                        break;
                }
                // Any other id, and any checks that passed, let the selection go ahead.
                return false;
            }


            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onTabUnselected(int index) {

            }
        });
    }


    /**
     * Keeps the pager and tab bar on the same index; prevIndex is not used.
     */
    private void onTabClick(int index, int prevIndex) {
        mViewPager.setCurrentItem(index);
        mTabBar.setCurrentItem(index);
    }

    /**
     * Counts the network as available only if there is an active network and it reports as
     * available; no active network gives false.
     */
    public boolean isNetworkConnected() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            return activeNetworkInfo.isAvailable();
        }
        return false;
    }


    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // The token fetch starts the request chain that also loads the configuration; offline it
        // waits for netContent.
        if (isNetworkConnected()) {
            getToken();
        }
        // 保存APP激活时间
        long this_active_time = mmkv.decodeLong("this_active_time");
        // Same daily stamp as the watch timers: a new day or no stamp resets the "submitted today"
        // flag to false.
        if (this_active_time != 0) {
            if (!DateUtils.isToday(this_active_time)) {
                mmkv.encode("this_active_time", System.currentTimeMillis());
                mmkv.encode("this_active_time_ok", false);
            } else {
                mmkv.encode("this_active_time", System.currentTimeMillis());
            }
        } else {
            mmkv.encode("this_active_time", System.currentTimeMillis());
            mmkv.encode("this_active_time_ok", false);
        }
        // Reports activity at most once a day for a logged-in user; the flag turns true only when
        // the request succeeds in showContentView.
        if (WrapperApplication.isLoggedIn()) {
            boolean this_active_time_ok = mmkv.decodeBool("this_active_time_ok", false);
            if (!this_active_time_ok) {
                presenter.postData("api/common/submit_user_active.html", new RequestHeaderBuilder().build(),
                        new FormParams().build(), BaseVo.class);
            }
        }
    }

    /**
     * The presenter may still be null if the network callback fires before it exists, so the fetch
     * is skipped then.
     */
    private void getToken() {
        if (presenter != null) {
            // Runs with no loading dialog, since it can be triggered by connectivity changes in
            // the background.
            presenter.setNeedDialog(false);
            presenter.postData("api/tokens/get_token.html", new RequestHeaderBuilder().build(), null, BaseVo.class);
        }
    }

    /**
     * 获取配置
     */
    private void getConfigs(boolean showNetStatus) {
        // showNetStatus decides whether the presenter shows its loading dialog; the token chain
        // passes false.
        presenter.setNeedDialog(showNetStatus);
        presenter.postData("api/common/get_app_configs.html", new RequestHeaderBuilder().build(), null, ConfigsVo.class);
    }

    private void setConfigs(ConfigsVo vo) {
        if (vo != null) {
            // Carries the locally held city and province fields from the previous configuration
            // into the new one, so replacing it keeps those values.
            ConfigsVo configsVo1 = WrapperApplication.getConfigs();
            if (configsVo1 != null) {
                vo.local_city = configsVo1.local_city;
                vo.local_city_code = configsVo1.local_city_code;
                vo.local_province = configsVo1.local_province;
                vo.local_province_code = configsVo1.local_province_code;
            }
            this.configsVo = vo;
            // Mandatory updates always show the dialog without a cancel button; otherwise an
            // update is offered only when android_app_version is above 17001 and a download URL is
            // present.
            if (vo.is_mandatory == 1) {
                showVersionUpdateV2(vo);
            } else {
                if (vo.android_app_version > 17001) {
                    if (!TextUtils.isEmpty(vo.android_app_download_url)) {
                        showVersionUpdate(vo);
                    }
                }
            }
        }
    }

    /**
     * Returns the list index of the tab with this id, or -1 if there is none; routing callers skip
     * the fragment on -1.
     */
    private int getIsShow(int id) {
        for (int i = 0; i < tabVoList.size(); i++) {
            if (tabVoList.get(i).id == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBackPressedSupport() {
        // Shifts the press history left and records the current press last. Example: presses at
        // 10000 and 11000 ms leave times[0] = 10000, which is above 11000 - 1500 = 9500, so the
        // activity exits; a gap of 1500 ms or more only shows the toast.
        System.arraycopy(times, 1, times, 0, times.length - 1);
        times[times.length - 1] = SystemClock.uptimeMillis();
        if (times[0] > SystemClock.uptimeMillis() - 1500) {
            super.onBackPressedSupport();
        } else {
            showToast(getString(R.string.s_exit_application));
        }
    }


    @Override
    public void netContent(boolean isNetConnect) {
        // On reconnection the token is fetched again, which also refetches the configuration.
        if (isNetConnect) {
            getToken();
        }
    }

    @Override
    public void showContentView(String url, BaseVo vo) {
        // Responses are told apart by substring match on the request URL.
        if (url.contains("api/tokens/get_token.html")) {
            CacheStore.put("Token", vo.dataStr);
            getConfigs(false);
        } else if (url.contains("api/common/get_app_configs.html")) {
            // The cast relies on the configuration request having been posted with
            // ConfigsVo.class.
            setConfigs((ConfigsVo) vo);
            // Result code 1 tells the home fragment (id 0) that the configuration has been
            // refreshed.
            if (list != null && list.size() != 0) {
                int isShow = getIsShow(0);
                if (isShow > -1) {
                    list.get(isShow).onActivityResult(0, 1, null);
                }
            }

        } else if (url.contains("api/common/update_um_token.html")) {
            // Completing the token update ends the local session: it clears user info, announces
            // logout, wipes the device token and IM signature, and restarts the task with type 3
            // to show the kicked dialog.
            WrapperApplication.saveUserInfo(null);
            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginSuccessEvent(false));
            WrapperApplication.getMMKV().encode("deviceToken", "");
            CacheStore.put("im_user_sig", "");
            startActivity(getIntent(mActivity, 3));
        } else if (url.contains("api/common/submit_user_active.html")) {
            // The daily activation report succeeded, so loadData skips it until the date changes.
            mmkv.encode("this_active_time", System.currentTimeMillis());
            mmkv.encode("this_active_time_ok", true);
        }
    }

    @Subscribe
    public void onImEvent(ImEvent imEvent) {
        // Type 11 sets the unread count on the tab with id 3; type 3 starts the logout flow
        // through setDeviceToken; type 6 shows the stored new-friend count; type 16 refreshes one
        // group's member avatars.
        if (imEvent.type == 11) {
            for (int i = 0; i < mTabBar.getCount(); i++) {
                if (mTabBar.getItem(i).getTabId() == 3) {
                    mTabBar.getItem(i).setMessage(imEvent.count);
                }
            }
        } else if (imEvent.type == 3) {
            setDeviceToken();
        } else if (imEvent.type == 6) {
            //好友
            int newFriendNumber = WrapperApplication.getMMKV().decodeInt("new_friend_number", 0);
            // Uses index 1 directly rather than looking up an id; with the current list that is
            // the IM tab.
            mTabBar.getItem(1).setMessage(newFriendNumber);
        } else if (imEvent.type == 16) {
            getGroupFriendList(imEvent.groupId);
        }
    }

    @Subscribe
    public void onImGroupEvent(ImGroupEvent imGroupEvent) {
        // States 1 and 2 cache the group if it is not cached yet and refresh its member avatars;
        // state 8 passes the QR payload to identifyQr.
        if (imGroupEvent.imGroup_state == 1 || imGroupEvent.imGroup_state == 2) {
            String groupID = imGroupEvent.groupID;
            if (!BookUserCache.hasGroup(groupID)) {
                GroupInfoVo groupInfoVo = new GroupInfoVo();
                groupInfoVo.groupId = groupID;
                groupInfoVo.groupName = imGroupEvent.groupName;
                BookUserCache.saveGroup(groupInfoVo);
            }
            getGroupFriendList(groupID);
        } else if (imGroupEvent.imGroup_state == 8) {
            String qr_data = imGroupEvent.qr_data;
            identifyQr(qr_data);
        }
    }


    /**
     * Sends an empty push token for this Android device; the response handler in showContentView
     * then clears the session.
     */
    private void setDeviceToken() {
        presenter.postData("api/common/update_um_token.html", new RequestHeaderBuilder().build(),
                new FormParams().withCommon().put("system", "android").put("um_token", "").build(), BaseVo.class);
    }

    @Subscribe
    public void onMainTableEvent(MainTableEvent mainTableEvent) {
        // Any MainTableEvent switches to the Found tab (id 2).
        onTabClickFound();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results that arrive before the tabs exist are dropped, because routing needs the
        // fragment list.
        if (list == null) {
            return;
        }
        // Request codes map to tab ids: 17 to 1, 37 to 3, 33 and 36 to 0; 32 is the camera request
        // for going live and is handled here.
        if (requestCode == 17) {
            onRequestPermissionsResult(1, requestCode, permissions, grantResults);
        } else if (requestCode == 37) {
            onRequestPermissionsResult(3, requestCode, permissions, grantResults);
        } else if (requestCode == 32) {
            // An empty grantResults array, such as from an interrupted request, is ignored.
            if (grantResults.length == 0) {
                return;
            }
            boolean isAllGranted = true;

            // 判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                // A single denied permission marks the whole request as not granted.
                if (grant == PackageManager.PERMISSION_DENIED) {
                    isAllGranted = false;
                    break;
                }
            }
            // 若所有权限均授予了 直接进入我要直播
            if (requestCode == 32) {
                // Full grant clears the stored denial flag and time and opens the live screen.
                if (isAllGranted) {
                    // 如果所有的权限都授予了, 则进入直播
                    mmkv.encode("CAMERA_STR", false);
                    mmkv.encode("CAMERA_STR_TIME", 0);
                    startActivity(LiveActivity.getIntent(mActivity));
                } else {
                    // 显示提示对话框
                    if (WrapperApplication.getConfigs().app_verify == 0) {
                        // When app_verify is 0 the settings dialog is always shown after a denial.
                        String message = "您已禁止相机权限,需要使用该功能，请手动设置开启权限";
                        showPermissionDialog(message, 32);
                    } else {
                        // Otherwise the dialog appears only if the last denial was more than
                        // AppConstants.DEFAULT_DELAY_MS ago; a stored time of 0 always passes.
                        // Repeated denials inside that window only show a toast.
                        long thisCameraTime = System.currentTimeMillis() - (Long) mmkv.decodeLong("CAMERA_STR_TIME", 0L);
                        if (thisCameraTime > AppConstants.DEFAULT_DELAY_MS) {
                            String message = "您已禁止相机权限,需要使用该功能，请手动设置开启权限";
                            showPermissionDialog(message, 32);
                        } else {
                            showToast(getString(R.string.s_camera_permissions));
                        }
                        // Each denial records the flag and the time, which starts the window for
                        // the next check.
                        mmkv.encode("CAMERA_STR", true);
                        // 保存本次拒绝的时间
                        mmkv.encode("CAMERA_STR_TIME", System.currentTimeMillis());
                    }
                }
            }
        } else if (requestCode == 33) {
            // In home mode 3 the first result for code 33 is swallowed and only increments
            // resumeNumber; later results are forwarded to the home tab.
            if (WrapperApplication.getConfigs().app_home_mode == 3) {
                if (resumeNumber == 0) {
                    resumeNumber++;
                    return;
                }
            }
            onRequestPermissionsResult(0, requestCode, permissions, grantResults);
        } else if (requestCode == 36) {
            onRequestPermissionsResult(0, requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the first code-33 result, each resume forwards code 33 to the home tab again with
        // null arrays, so the fragment must accept null permissions and results.
        if (WrapperApplication.getConfigs().app_home_mode == 3 && (resumeNumber >= 1)) {
            onRequestPermissionsResult(0, 33, null, null);
        }
    }

    public void onTabClickFound() {
        // Loops over every tab and switches to each one with id 2; with the current list that is
        // one tab.
        for (int i = 0; i < tabVoList.size(); i++) {
            if (tabVoList.get(i).id == 2) {
                onTabClick(i, i);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ZXing returns null when the result is not from a scan; a non-empty scan is treated as a
        // QR payload.
        com.google.zxing.integration.android.IntentResult scanResult = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null && !TextUtils.isEmpty(scanResult.getContents())) {
            identifyQr(scanResult.getContents());
        }
        if (list != null && list.size() != 0) {
            // Any result code other than 7 also reaches tab 4, so code 6 reaches both tab 2 and
            // tab 4, and code 21 reaches tab 4 twice.
            if (resultCode == 6) {
                refreshTab(2, resultCode);
            }
            if (resultCode == 7) {
                refreshTab(1, resultCode);
            } else {
                refreshTab(4, resultCode);
            }
        }
        // Request code 8 is the login started from the kicked dialog; its return closes that
        // dialog.
        if (requestCode == 8) {
            kickedDialog.dismiss();
        }
        // Code 20 is the only case whose Intent data is passed through, to the home tab.
        if (resultCode == 20) {
            refreshTab(0, resultCode, data);
        }
        if (resultCode == 21) {
            refreshTab(4, resultCode);
        }

        if (resultCode == 123) {
            showToast("水电费");
        }
    }

    private void identifyQr(String groupID) {
        try {
            // Parses the payload as JSON into QrVo. Malformed JSON, or an empty payload that Gson
            // turns into null, throws and ends in the "not supported" toast.
            Gson gson = new Gson();
            QrVo qrVo = gson.fromJson(groupID, QrVo.class);
            String app_label = qrVo.app_label;
            // The code is accepted only if its app_label equals the current configuration's label
            // and its type is 1, which opens the friend lookup for chat_id.
            if (app_label.equals(configsVo.app_label)) {
                if (qrVo.type == 1) {
                    getFriendList(qrVo.chat_id);
                } else {
                    showToast(getString(R.string.s_invalid_qr_code));
                }
            } else {
                showToast(getString(R.string.s_user_added_has));
            }
        } catch (Exception e) {
            showToast(getString(R.string.s_not_supported_yet));
        }
    }

    /**
     * Forwards the result to the fragment of the tab with this id with request code 0; an unknown
     * id does nothing.
     */
    private void refreshTab(int id, int resultCode, Intent data) {
        int isShow = getIsShow(id);
        if (isShow > -1) {
            list.get(isShow).onActivityResult(0, resultCode, data);
        }
    }

    /**
     * Same as the three-argument version, with no Intent data.
     */
    private void refreshTab(int id, int resultCode) {
        int isShow = getIsShow(id);
        if (isShow > -1) {
            list.get(isShow).onActivityResult(0, resultCode, null);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Returns before routing when the fragment list is missing or empty.
        if (list == null || list.size() == 0) {
            return;
        }
        // Code 1 tells the Found and id-3 tabs to refresh when the activity comes back to the
        // front.
        refreshTab(2, 1);
        refreshTab(3, 1);
    }

    private NetBroadcastReceiver netBroadcastReceiver;

    @Override
    public void onDestroy() {
        // Result code 22 notifies the home fragment before the receiver and dialog are released.
        refreshTab(0, 22);
        if (netBroadcastReceiver != null) {
            // Set to null after unregistering so a repeated onDestroy does not unregister again.
            unregisterReceiver(netBroadcastReceiver);
            netBroadcastReceiver = null;
        }
        if (mPermissionDialog != null) {
            mPermissionDialog.dismiss();
            mPermissionDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Sends the permission result to the fragment of the tab with this id; it does nothing when no
     * tab has it.
     */
    private void onRequestPermissionsResult(int id, int requestCode, String[] permissions, int[] grantResults) {
        int isShow = getIsShow(id);
        if (isShow > -1) {
            list.get(isShow).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void showPermissionDialog(String content, int requestCode) {
        // The dialog is held in a static field until onDestroy. Any earlier one is cancelled before
        // a new one replaces it, and nothing is shown while the activity is finishing.
        if (mPermissionDialog != null) {
            mPermissionDialog.cancel();
        }
        mPermissionDialog = new AlertDialog.Builder(mActivity).setMessage(content).setPositiveButton(getString(R.string.s_settings),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's system settings page so the user can grant the
                        // permission by hand.
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);
                        mPermissionDialog.cancel();
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPermissionDialog.cancel();
                // For request code 33, cancelling also closes this activity.
                if (requestCode == 33) {
                    finish();
                }
            }
        }).create();
        if (!isFinishing()) {
            mPermissionDialog.show();
        }
    }

    private void showStatus(final String status) {
        String msg = "msg==" + status;
        msg += "当前包名" + getPackageName();
    }

    @Override
    public void onZjAdLoaded() {
        // The interstitial is shown as soon as it loads; the ad is counted in onZjAdShow.
        showStatus("onZjAdLoaded:");
        if (interstitialAd != null) {
            interstitialAd.showAd();
        }
    }

    @Override
    public void onZjAdError(ZjAdError zjAdError) {
        showStatus("onZjAdShowError:" + zjAdError.getErrorCode() + "-" + zjAdError.getErrorMsg());
    }

    @Override
    public void onZjAdShow() {
        showStatus("onZjAdShow:");
        //广告次数累计
        int interstitialShowCount = WrapperApplication.getMMKV().decodeInt("this_ad_plaque");
        WrapperApplication.getMMKV().encode("this_ad_plaque", interstitialShowCount += 1);
        WrapperApplication.getMMKV().encode("this_ad_plaque_last_open_time", System.currentTimeMillis());
    }

    @Override
    public void onZjAdClicked() {
        showStatus("onZjAdClicked:");

    }

    @Override
    public void onZjAdClosed() {
        showStatus("onZjAdClosed:");
    }

    /**
     * 显示版本更新 可以取消
     */
    private void showVersionUpdate(ConfigsVo vo) {
        // Returns without showing when the user dismissed this same version and the one-hour
        // silence has not passed; a timeout of 0 means no dismissal is stored.
        long timeOut = WrapperApplication.getMMKV().decodeLong("time_out");
        int dismissedVersion = WrapperApplication.getMMKV().decodeInt("version_number");
        if (vo.android_app_version == dismissedVersion && (timeOut != 0 && System.currentTimeMillis() < timeOut)) {
            return;
        }
        // Both update dialogs are kept in versionUpdateDialog, so whichever variant is built first is
        // the one shown by later calls from either method.
        if (versionUpdateDialog == null) {
            versionUpdateDialog = new BaseDialog(mActivity) {
                @Override
                public void setDialogParams(Dialog dialog) {
                    // The dialog cannot be closed by back or outside taps; only its buttons close
                    // it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    setDialogParams(dialog, lib.common.base.ui.util.DensityUtil.scaleWidth(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_version_update;
                }

                @Override
                public void help(DialogViewHolder holder) {
                    TextView tvCancel = holder.getView(R.id.tv_cancel);
                    // The cancel button is greyed out for mandatory updates, and its click does
                    // nothing then.
                    if (vo.is_mandatory > 0) {
                        tvCancel.setTextColor(ResourceUtils.getColor(R.color.textLesser));
                    }
                    holder.setClickListeners(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int id = v.getId();
                            if (id == R.id.tv_cancel) {
                                // 非强制更新时记录一小时内不再提示
                                if (vo.is_mandatory == 0) {
                                    // Dismissing hides the prompt for this version for 3600000 ms
                                    // (one hour); a newer version number shows it again at once.
                                    long time_out = System.currentTimeMillis() + 3600000L;
                                    WrapperApplication.getMMKV().encode("time_out", time_out);
                                    WrapperApplication.getMMKV().encode("version_number", vo.android_app_version);
                                    versionUpdateDialog.dismiss();
                                }

                            } else if (id == R.id.tv_confirm) {
                                // Opens the download URL with ACTION_VIEW; the dialog stays open.
                                Uri uri = Uri.parse(vo.android_app_download_url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        }
                    }, R.id.tv_cancel, R.id.tv_confirm);
                }
            };
        }
        if (!versionUpdateDialog.isShowing()) {
            versionUpdateDialog.show();
        }
    }

    /**
     * 强制版本更新 不可以取消
     */
    private void showVersionUpdateV2(ConfigsVo vo) {
        // Reuses versionUpdateDialog, so if the cancellable dialog was built first it is shown
        // here instead.
        if (versionUpdateDialog == null) {
            versionUpdateDialog = new BaseDialog(mActivity) {
                @Override
                public void setDialogParams(Dialog dialog) {
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    setDialogParams(dialog, lib.common.base.ui.util.DensityUtil.scaleWidth(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_version_update;
                }

                @Override
                public void help(DialogViewHolder holder) {
                    // Overrides the title, text and confirm label, and hides cancel, so confirm is
                    // the only action; confirm opens the download URL.
                    TextView tv_up_title = holder.getView(R.id.tv_up_title);
                    tv_up_title.setText("提示");
                    TextView tv_up_text = holder.getView(R.id.tv_up_text);
                    tv_up_text.setText("当前版本过低,请前往下载最新版本");

                    TextView tvCancel = holder.getView(R.id.tv_cancel);
                    tvCancel.setTextColor(ResourceUtils.getColor(R.color.textLesser));
                    tvCancel.setVisibility(View.GONE);

                    TextView tvConfirm = holder.getView(R.id.tv_confirm);
                    tvConfirm.setText("我知道了");
                    tvConfirm.setBackground(null);
                    holder.setClickListeners(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int id = v.getId();
                            if (id == R.id.tv_cancel) {

                            } else if (id == R.id.tv_confirm) {
                                Uri uri = Uri.parse(vo.android_app_download_url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        }
                    }, R.id.tv_cancel, R.id.tv_confirm);
                }
            };
        }
        if (!versionUpdateDialog.isShowing()) {
            versionUpdateDialog.show();
        }
    }

    private void showBeingKickedDialog() {
        // Built once and reused; showing it again does not rebuild its layout.
        if (kickedDialog == null) {
            kickedDialog = new BaseDialog(mActivity) {
                @Override
                public void setDialogParams(Dialog dialog) {
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    setDialogParams(dialog, lib.common.base.ui.util.DensityUtil.scaleWidth(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_being_kicked;
                }

                @Override
                public void help(DialogViewHolder holder) {
                    holder.setClickListeners(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int id = v.getId();
                            if (id == R.id.tv_cancel) {
                                // Cancel closes the whole activity as well as the dialog.
                                MainActivity.this.finish();
                                dismiss();

                            } else if (id == R.id.tv_determine) {
                                // Opens login with request code 8; onActivityResult dismisses this
                                // dialog when it returns.
                                startActivityForResult(LoginActivity.getIntent(mActivity), 8);
                            }
                        }
                    }, R.id.tv_cancel, R.id.tv_determine);
                }
            };
        }
        kickedDialog.show();
    }

    /**
     * 校验好友 如果不是通许录 调用用下级搜索
     */
    public void getFriendList(String groupID) {
        // Looks up the scanned id in the friend list; errors are ignored, so a failed lookup opens
        // nothing.
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMFriend> timFriendResults) {
                for (TIMFriend timFriendResult : timFriendResults) {
                    TIMUserProfile timUserProfile = timFriendResult.getTimUserProfile();
                    // A match opens a one-to-one chat named with the friend's nickname and stops
                    // the search.
                    if (timUserProfile.getIdentifier().equals(groupID)) {
                        ChatInfo info = new ChatInfo();
                        info.setType(V2TIMConversation.V2TIM_C2C);
                        info.setId(timUserProfile.getIdentifier());
                        info.setChatName(timUserProfile.getNickName());
                        startActivity(ChatActivity.getIntent(mActivity, info, 1));
                        return;
                    }
                }
                // No matching friend opens the add-friend screen for the id.
                startActivity(AddFriendActivity.getIntent(mActivity, 0, groupID));
            }
        });
    }

    private void getJoinedGroupList() {
        // The return value is discarded; getImManager is called only before the static group
        // manager is used.
        WrapperApplication.getImManager();
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {
                List<GroupInfoVo> joinedGroups = new ArrayList<>();
                for (int i = 0; i < v2TIMGroupInfos.size(); i++) {
                    GroupInfoVo groupInfoVo = new GroupInfoVo();
                    groupInfoVo.groupId = v2TIMGroupInfos.get(i).getGroupID();
                    groupInfoVo.groupName = v2TIMGroupInfos.get(i).getGroupName();
                    joinedGroups.add(groupInfoVo);
                    // Every joined group is cached, overwriting entries that already exist, before
                    // member avatars are fetched for each one.
                    BookUserCache.saveGroup(groupInfoVo);
                }
                for (int i = 0; i < joinedGroups.size(); i++) {
                    getGroupFriendList(joinedGroups.get(i).groupId);
                }
            }
        });
    }

    private void getGroupFriendList(String groupID) {
        WrapperApplication.getImManager();
        // Requests all member roles starting from sequence 0; errors leave the cached avatars
        // unchanged.
        V2TIMManager.getGroupManager().getGroupMemberList(groupID, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, 0L, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                List<V2TIMGroupMemberFullInfo> data = v2TIMGroupMemberInfoResult.getMemberInfoList();
                List<String> groupUsers = new ArrayList<>();
                // Keeps at most the first nine members' face URLs. Example: 25 members store 9
                // URLs; 4 members store 4.
                int top = 9;
                if (data.size() <= top) {
                    top = data.size();
                }
                for (int i = 0; i < top; i++) {
                    V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo = data.get(i);
                    groupUsers.add(v2TIMGroupMemberFullInfo.getFaceUrl());
                }
                BookUserCache.saveGroupMembers(groupID, groupUsers);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private void joinGroup(String groupID) {
        // A successful join loads the group details, which open the group chat; a failed join does
        // nothing.
        WrapperApplication.getImManager().joinGroup(groupID, "是我", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                getGroupDetails(groupID);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private void getGroupDetails(String groupID) {
        List<String> groupIDList = new ArrayList<>();
        groupIDList.add(groupID);
        WrapperApplication.getImManager();
        V2TIMManager.getGroupManager().getGroupsInfo(groupIDList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                // An empty result list opens nothing; otherwise the first result opens the group
                // chat, caches the group if missing and refreshes its avatars.
                if (v2TIMGroupInfoResults.size() != 0) {
                    V2TIMGroupInfo groupInfo = v2TIMGroupInfoResults.get(0).getGroupInfo();
                    ChatInfo info = new ChatInfo();
                    info.setType(V2TIMConversation.V2TIM_GROUP);
                    info.setChatName(groupInfo.getGroupName());
                    info.setId(groupID);
                    startActivity(ChatActivity.getIntent(mActivity, info, 0));
                    if (!BookUserCache.hasGroup(groupID)) {
                        GroupInfoVo groupInfoVo = new GroupInfoVo();
                        groupInfoVo.groupId = groupInfo.getGroupID();
                        groupInfoVo.groupName = groupInfo.getGroupName();
                        BookUserCache.saveGroup(groupInfoVo);
                    }
                    getGroupFriendList(groupID);
                }
            }
        });
    }
}
