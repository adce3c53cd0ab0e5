/*
 * Holds app-wide state in static fields and sets up the IM SDK. Configs, member, user info and red
 * envelope are loaded lazily from CacheStore on the first get. The save methods write each value
 * to both the field and CacheStore, so the fields act as an in-memory copy of what is stored.
 * onCreate records the instance and sets up language and networking. initIm is a separate, later
 * step that needs configs carrying im_sdkappid; it skips all setup once imManager is set. IM
 * connection, friend and conversation callbacks become ImEvent posts on the EventBus, and a
 * lifecycle tracker switches offline push between foreground and background.
 */
package com.quavelio.quavelio;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.easyder.wrapper.vo.ConfigsVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendshipListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.quavelio.quavelio.module.greendaos.entity.MessageVo;
import com.quavelio.quavelio.module.greendaos.entity.NewFriendVo;
import com.quavelio.quavelio.module.im.vo.RedEnvelopeVo;
import com.quavelio.quavelio.module.me.vo.MemberVo;
import com.quavelio.quavelio.thirdpush.HUAWEIHmsMessageService;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.ArrayList;
import java.util.List;

import app.config.ApiPaths;
import app.config.AppConstants;
import app.config.NotificationHelper;
import app.config.data.cache.BookUserCache;
import app.config.event.model.ImEvent;
import common.app.core.storage.CacheStore;
import common.net.client.NetConfig;
import lib.ui.base.util.LanguageUtils;

import ui.kit.base.style.ThemeColors;
import account.core.data.user.UserSession;

public class WrapperApplication extends Application {
    /**
     * Static caches shared across the process; a null field means not loaded yet, so the matching
     * getter falls back to CacheStore.
     */
    public static ConfigsVo configs;
    public static MemberVo member;

    /**
     * Obtained lazily through defaultMMKV, which needs MMKV.initialize (see initMMKV) to have run
     * before the first getMMKV call.
     */
    public static MMKV mmkv;
    public static UserInfoVo userInfo;

    public static V2TIMManager imManager;
    public static RedEnvelopeVo redEnvelope;
    /**
     * Both instance and application are assigned in onCreate; before that, getInstance,
     * getApplication and getAppContext return null.
     */
    public static WrapperApplication instance;
    public static Application application;
    /**
     * hasImUserSig reads the stored "im_user_sig" value from CacheStore, not this field.
     */
    public static String imUserSig;

    public static Application getApplication() {
        return application;
    }

    /**
     * Only the first call reads CacheStore. If CacheStore also returns null, the field stays null
     * and the next call reads storage again.
     */
    public static ConfigsVo getConfigs() {
        if (configs == null) {
            configs = CacheStore.getConfigs();
        }
        return configs;
    }

    public static Application getAppContext() {
        return application;
    }

    public static MemberVo getMember() {
        if (member == null) {
            member = CacheStore.getMember();
        }
        return member;

    }

    /**
     * Reads CacheStore on every call; the result is not kept in a field.
     */
    @Deprecated
    public static MessageVo getMessageVo() {
        return CacheStore.getMessage();
    }

    /**
     * Later calls return the same instance held in the static field.
     */
    public static MMKV getMMKV() {
        if (mmkv == null) {
            mmkv = MMKV.defaultMMKV();

        }
        return mmkv;
    }

    public static RedEnvelopeVo getRedEnvelope() {
        if (redEnvelope == null) {
            redEnvelope = CacheStore.getRedEnvelope();
        }
        return redEnvelope;
    }

    public static UserInfoVo getUserInfo() {
        if (userInfo == null) {
            userInfo = CacheStore.getUserInfo();
        }
        return userInfo;
    }

    public static V2TIMManager getImManager() {
        return imManager;
    }

    public static WrapperApplication getInstance() {
        return instance;
    }

    public static void initMMKV(){
        MMKV.initialize(WrapperApplication.getAppContext());
    }
    /**
     * True when a member is held in memory or can be loaded from CacheStore through getMember.
     */
    public static boolean isLoggedIn() {
        return getMember() != null;
    }

    /**
     * Reads the stored string on every call with an empty default, so a missing or empty signature
     * yields false.
     */
    public static boolean hasImUserSig() {
        return !TextUtils.isEmpty((String) CacheStore.get("im_user_sig", ""));
    }

    /**
     * Does nothing when no configs can be loaded.
     */
    public static void applyTheme() {
        ConfigsVo config = getConfigs();
        if (config != null) {
            ThemeColors.setColors(config.app_theme_color, config.app_menu_un_selected, config.app_menu_selected, config.app_menu_bg);
            // Uses the member field directly, not getMember, so the user id is empty if the member
            // has not been loaded yet.
            UserSession.setUserId(member != null ? member.user_id : "");
        }
    }

    public static void saveMessage(MessageVo messageVo) {
        CacheStore.saveMessage(messageVo);
    }

    public static void saveConfigs(ConfigsVo configs) {
        // The field is set before persisting, so getConfigs returns the new value without reading
        // storage again.
        WrapperApplication.configs = configs;
        CacheStore.saveConfigs(configs);
    }

    public static void saveMember(MemberVo member) {
        WrapperApplication.member = member;
        // Keeps UserSession in step with the cached member; a null member sets an empty id.
        UserSession.setUserId(member != null ? member.user_id : "");
        CacheStore.saveMember(member);
    }

    public static void saveRedEnvelope(RedEnvelopeVo redEnvelope) {
        WrapperApplication.redEnvelope = redEnvelope;
        CacheStore.saveRedEnvelope(redEnvelope);
    }

    public static void initFont() {
        // Layouts inflated after this use the bundled PingFang asset by default; R.attr.fontPath
        // lets a view name its own font.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/PINGFANG_MEDIUM.TTF")
                                .setFontAttrId(R.attr.fontPath)
                                .build()
                        )
                ).build()
        );
    }

    public static void saveUserInfo(UserInfoVo userInfo) {
        WrapperApplication.userInfo = userInfo;
        CacheStore.saveUserInfo(userInfo);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, before onCreate, makes classes from secondary dex files loadable when
        // the rest of startup runs.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the static getters used by later startup steps return this application.
        application = this;
        instance = this;
        LanguageUtils.applyLanguage(this);
        // Configures the shared network client with the API base URL, the WeChat API URL and the
        // log directory.
        NetConfig.getInstance().init(this).setBaseUrl(ApiPaths.BASE_URL).setWechatUrl("https://api.weixin.qq.com/").initHttp().setLogDir(AppConstants.LOG_DIR, false, false);

    }

    public void initIm() {
        // Acts as a guard: setup, listeners and the lifecycle tracker are registered only while
        // imManager is null.
        if (imManager == null) {
            // TUIKit gets fresh default SDK, face and general configs. getConfigs must be non-null
            // here because im_sdkappid is read from it directly.
            TUIKitConfigs configs1 = TUIKit.getConfigs();
            configs1.setSdkConfig(new V2TIMSDKConfig());
            configs1.setCustomFaceConfig(new CustomFaceConfig());
            configs1.setGeneralConfig(new GeneralConfig());
            ConfigsVo configsVo = getConfigs();
            TUIKit.init(WrapperApplication.getAppContext(), configsVo.im_sdkappid, configs1);

            imManager = V2TIMManager.getInstance();
            // A second config with log level 4 is used for the initSDK call below.
            V2TIMSDKConfig sdkConfig = new V2TIMSDKConfig();
            sdkConfig.setLogLevel(4);
            imManager.initSDK(application, configsVo.im_sdkappid, sdkConfig, new V2TIMSDKListener() {
                // Connection states map to ImEvent codes 0 to 5: connecting 0, connected 1, failed
                // 2, kicked offline 3, signature expired 4, own profile updated 5. The failure
                // code and message are not forwarded.
                @Override
                public void onConnecting() {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ImEvent(0));
                }

                @Override
                public void onConnectSuccess() {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ImEvent(1));
                }

                @Override
                public void onConnectFailed(int code, String error) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ImEvent(2));
                }

                @Override
                public void onKickedOffline() {
                    super.onKickedOffline();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ImEvent(3));
                }

                @Override
                public void onUserSigExpired() {
                    super.onUserSigExpired();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ImEvent(4));
                }

                @Override
                public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
                    super.onSelfInfoUpdated(info);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ImEvent(5));
                }

            });
            getImManager();
            // Friend events update the stored new-friend counter and the new-friend records, then
            // notify the UI through ImEvent 6 and 14.
            V2TIMManager.getFriendshipManager().setFriendListener(new V2TIMFriendshipListener() {
                @Override
                public void onFriendApplicationListAdded(List<V2TIMFriendApplication> applicationList) {
                    super.onFriendApplicationListAdded(applicationList);
                    String msg = "onFriendApplicationListAdded onSuccess" + (applicationList.get(0).getAddWording());
                    List<V2TIMFriendApplication> list = new ArrayList<>();

                    // Only incoming applications are added to the stored new-friend count.
                    for (int i = 0; i < applicationList.size(); i++) {
                        if ((applicationList.get(i).getType() == V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN)) {
                            list.add(applicationList.get(i));
                        }
                    }
                    // The count accumulates in MMKV across calls. Example: stored 2, and a batch
                    // of 3 of which 2 are incoming, gives 4. Event 6 fires whenever the total is
                    // non-zero, even if this batch added none.
                    int newFriend = getMMKV().decodeInt("new_friend_number", 0) + list.size();
                    getMMKV().encode("new_friend_number", newFriend);
                    if (newFriend != 0) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ImEvent(6));
                    }
                }

                @Override
                public void onFriendListAdded(List<V2TIMFriendInfo> userInfoList) {
                    super.onFriendListAdded(userInfoList);
                    if (userInfoList == null || userInfoList.size() == 0) {
                        return;
                    }
                    // Builds a toast naming every new friend, separated by commas.
                    StringBuilder sb = new StringBuilder();
                    sb.append("已和");
                    for (V2TIMFriendInfo friendInfo : userInfoList) {
                        sb.append(friendInfo.getUserProfile().getNickName()).append(",");
                        BookUserCache.onFriendAdded(friendInfo.getUserID());
                        NewFriendVo vo = new NewFriendVo();
                        vo.isFriend = 1;
                        vo.isAdd = 1;
                        vo.user_id = (friendInfo.getUserID());
                        // Add time is stored in seconds, not milliseconds.
                        vo.addTime = (System.currentTimeMillis() / 1000);
                        vo.faceUrl = (friendInfo.getUserProfile().getFaceUrl());
                        vo.nickName = (friendInfo.getUserProfile().getNickName());
                        // The add wording is taken from whatever is stored under the
                        // "this_add_friend_user_id" key, or is empty.
                        vo.addWording = getMMKV().decodeString("this_add_friend_user_id", "");
                        vo.type = V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_BOTH;
                        BookUserCache.saveNewFriend(vo);
                    }
                    // Removes the trailing comma. The list is known to be non-empty here, so at
                    // least one comma exists; for nicknames A and B the toast reads "已和A,B成为好友".
                    sb.deleteCharAt(sb.length() - 1);
                    sb.append("成为好友");
                    ToastUtil.toastLongMessage(sb.toString());
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ImEvent(14));
                }
            });

            getImManager();
            V2TIMManager.getConversationManager().setConversationListener(new V2TIMConversationListener() {
                @Override
                public void onConversationChanged(List<V2TIMConversation> conversationList) {
                    super.onConversationChanged(conversationList);
                    getImManager();
                    // Fetches the first page, starting at 0 with up to 100 conversations. Event 8
                    // carries the changed list passed to onConversationChanged, not the fetched
                    // page. It is posted on errors too.
                    V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
                        @Override
                        public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new ImEvent(8, conversationList));
                        }

                        @Override
                        public void onError(int code, String desc) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new ImEvent(8, conversationList));
                        }
                    });

                }
            });
            // Registered inside the guard, so the tracker is added only when IM setup runs.
            registerActivityLifecycleCallbacks(new AppLifecycleTracker());
        }
    }

    /**
     * Counts started activities to tell when the app moves between foreground and background,
     * ignoring stop/start pairs caused by configuration changes.
     */
    public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {
        public int startedCount = 0;
        /**
         * Set in onActivityStopped from isChangingConfigurations and cleared after the next start,
         * so it covers just the start that follows a configuration-change stop.
         */
        public boolean wasChangingConfig; // 配置是否改变

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // 页面由保存的状态恢复时，从启动页重新进入
            if (savedInstanceState != null && !wasChangingConfig) {
                // Restores caused by a configuration change are excluded through
                // wasChangingConfig. FLAG_ACTIVITY_NEW_TASK is required because startActivity runs
                // on the application context, not on an activity.
                Intent intent = new Intent(activity, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            // A count of 1 means this start follows a point where no activity was started, for
            // example the transition from 0 to 1.
            if (startedCount == 1) {
                // 第一个页面启动，应用从后台切到前台
                if (!wasChangingConfig) {
                    V2TIMManager.getOfflinePushManager().doForeground(new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(int code, String desc) {
                        }
                    });
                    // Back in the foreground, the background message and unread listeners are
                    // removed and notifications that are still pending are cancelled.
                    TUIKit.removeIMEventListener(imEventListener);
                    ConversationManagerKit.getInstance().removeUnreadWatcher(unreadWatcher);
                    NotificationHelper.getInstance().cancelPending();
                }
            }
            // Reset after every start so the flag never carries over to a later, real
            // background-to-foreground switch.
            wasChangingConfig = false;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            // Reaching 0, for example from 1 to 0, marks the move to the background, unless the
            // next start clears the state first.
            if (startedCount == 0) {
                // 已启动页面数为零，说明无页面在前台
                // 表示应用程序进入后台，调用doBackground
                int unreadCount = ConversationManagerKit.getInstance().getUnreadTotal();
                // The current unread total is passed to doBackground; the callback results are
                // ignored.
                V2TIMManager.getOfflinePushManager().doBackground(unreadCount, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
                // While in the background, the listeners below handle new messages and unread
                // changes. The same instances are removed again on the next foreground.
                TUIKit.addIMEventListener(imEventListener);
                ConversationManagerKit.getInstance().addUnreadWatcher(unreadWatcher);
            }
            wasChangingConfig = activity.isChangingConfigurations(); // 记录配置是否改变
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        /**
         * A field of the tracker, so the add and remove calls above act on the same listener
         * object.
         */
        public IMEventListener imEventListener = new IMEventListener() {
            @Override
            public void onNewMessage(V2TIMMessage msg) {
                // 后台收到新消息时交给通知助手处理
                NotificationHelper.getInstance().onMessageReceived(msg);
            }
        };

        public ConversationManagerKit.MessageUnreadWatcher unreadWatcher = new ConversationManagerKit.MessageUnreadWatcher() {
            @Override
            public void updateUnread(int count) {
                // 把未读数同步给华为推送服务
                HUAWEIHmsMessageService.setUnreadCount(getApplication(), count);
            }
        };
    }
}
