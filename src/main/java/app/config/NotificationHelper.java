/*
 * Shows system notifications for incoming IM messages. One eagerly created instance sets up a
 * common channel and a call channel on Android O and later. onMessageReceived applies mute rules
 * from the local BookUserCache and, for groups, from an SDK group-info lookup. It then calls
 * showNotification, which picks a title and text from offline push info, sender or group names, or
 * parsed custom JSON, and targets either MainActivity for call invitations or ChatActivity for
 * chats. Call and common notifications each use one fixed tag and ID, so a newer one of a kind
 * replaces the older one. On devices older than O, a shared Handler holds a delayed missed-call
 * update that each later showNotification and cancelPending clear.
 */
package app.config;

import android.app.Notification;
import android.app.Notification.Builder;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.model.CallModel;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.vo.CustomVo;
import com.tencent.qcloud.tim.uikit.modules.vo.ShareFriendVo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitUtils;
import com.quavelio.quavelio.MainActivity;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.module.greendaos.entity.ImVo;
import com.quavelio.quavelio.module.im.ui.ChatActivity;

import java.util.ArrayList;
import java.util.List;

import app.config.data.cache.BookUserCache;

public class NotificationHelper {
    /**
     * The channel ID strings also serve as notification tags, so each tag and ID pair names one
     * notification slot.
     */
    public static final String COMMON_CHANNEL_ID = "tuikit_common_msg";
    public static final int COMMON_NOTIFY_ID = 520;
    public static final String CALL_CHANNEL_ID = "tuikit_call_msg";
    public static final int CALL_NOTIFY_ID = 521;
    public static final int NOTIFY_TIMEOUT_MS = 30000;
    /**
     * Created during class initialization, so WrapperApplication.getAppContext() must already
     * return a context when the class is first used.
     */
    public static NotificationHelper INSTANCE = new NotificationHelper();
    public static final String TAG = "g";
    public Context context;
    /**
     * new Handler() binds to the Looper of the thread that initializes the class. On a thread
     * without a Looper, construction throws.
     */
    public Handler handler = new Handler();
    public NotificationManager notificationManager;

    public NotificationHelper() {
        Context appContext = WrapperApplication.getAppContext();
        this.context = appContext;
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        this.notificationManager = manager;
        if (manager != null) {
            // Channels are created only when a NotificationManager exists. createChannel adds its
            // own Android O check.
            createChannel(false);
            createChannel(true);
        }
    }

    /**
     * Once a channel exists, the system ignores later sound and vibration settings passed with the
     * same ID, so changes made here take effect only where the channel is new.
     */
    private void createChannel(boolean isCall) {
        NotificationManager manager = this.notificationManager;
        if (manager != null && VERSION.SDK_INT >= VERSION_CODES.O) {
            NotificationChannel notificationChannel;
            if (isCall) {
                notificationChannel = new NotificationChannel(CALL_CHANNEL_ID, "音视频邀请消息通知", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE), null);
                notificationChannel.setDescription("当程序处于后台时新的来电消息会通过通知栏提醒用户");
                // The pattern means a 0 ms wait, then 1000 ms of vibration, 1000 ms off, 1000 ms
                // of vibration and 1000 ms off.
                notificationChannel.setVibrationPattern(new long[]{0, 1000, 1000, 1000, 1000});
            } else {
                notificationChannel = new NotificationChannel(COMMON_CHANNEL_ID, "新普通消息通知", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription("当程序处于后台时新消息会通过通知栏提醒用户");
            }
            notificationChannel.enableVibration(true);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            this.notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public static NotificationHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Group messages need a group-info lookup to decide on muting first. One-to-one messages go
     * to showNotification with no group name, unless the sender is muted in the local cache.
     */
    public void onMessageReceived(V2TIMMessage msg) {
        if (!TextUtils.isEmpty(msg.getGroupID())) {
            notifyGroupMessage(msg);
            return;
        }
        ImVo imVo = BookUserCache.getImVo(msg.getSender());
        // A cached messageNoDisturb of 1 silences this sender. A missing cache entry or any other
        // value lets the message through.
        if (imVo != null && imVo.messageNoDisturb == 1) return;
        showNotification(msg, (String) null);
    }

    private void notifyGroupMessage(final V2TIMMessage message) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(message.getGroupID());
        WrapperApplication.getImManager();
        // The lookup is asynchronous, so the notification, if any, is posted from the SDK
        // callback.
        V2TIMManager.getGroupManager().getGroupsInfo(arrayList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                // An empty result list produces no notification.
                if (v2TIMGroupInfoResults.size() != 0) {
                    V2TIMGroupInfo groupInfo = v2TIMGroupInfoResults.get(0).getGroupInfo();
                    groupInfo.getRecvOpt();
                    ImVo imVo = BookUserCache.findByGroupId(message.getGroupID());
                    // Groups whose ID starts with "live_" never notify.
                    if (groupInfo.getGroupID().startsWith("live_")) {
                    } else if (imVo == null || imVo.messageNoDisturb == -1) {
                        if (groupInfo.getRecvOpt() == 0) {
                            NotificationHelper.this.showNotification(message, groupInfo.getGroupName());
                        }
                    } else if (imVo.messageNoDisturb != 1) {
                        NotificationHelper.this.showNotification(message, groupInfo.getGroupName());
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private void showNotification(V2TIMMessage v2Message, String groupName) {
        if (this.notificationManager != null && !TUIKitUtils.ignoreNotification(v2Message)) {
            MessageInfo msg = MessageInfoUtil.createMessageInfo(v2Message);
            // Skips messages that cannot be converted and messages sent by the logged-in user.
            if (msg != null && !msg.getFromUser().equals(WrapperApplication.getImManager().getLoginUser())) {
                String notificationTag;
                int notificationId;
                // Clears any pending pre-O missed-call update, so a new message stops an earlier
                // call from being rewritten as missed.
                this.handler.removeCallbacksAndMessages((Object) null);
                CallModel model = CallModel.convert2VideoCallData(v2Message);
                // Only a CallModel with action 1 counts as a call. Other call actions are shown as
                // common messages.
                boolean isCall = model != null && model.action == 1;
                if (isCall) {
                    notificationTag = CALL_CHANNEL_ID;
                    notificationId = CALL_NOTIFY_ID;
                } else {
                    notificationTag = COMMON_CHANNEL_ID;
                    notificationId = COMMON_NOTIFY_ID;
                }
                Builder builder;
                if (VERSION.SDK_INT >= VERSION_CODES.O) {
                    if (isCall) {
                        builder = new Builder(this.context, CALL_CHANNEL_ID);
                    } else {
                        builder = new Builder(this.context, COMMON_CHANNEL_ID);
                    }
                    // On Android O and later, the system removes the notification after 30 s.
                    builder.setTimeoutAfter(30000);
                } else {
                    builder = new Builder(this.context);
                }
                builder.setTicker("收到一条新消息").setWhen(System.currentTimeMillis());
                V2TIMOfflinePushInfo offlinePushInfo = v2Message.getOfflinePushInfo();
                String contentTitle = null;
                String contentText = null;
                if (offlinePushInfo != null) {
                    contentTitle = offlinePushInfo.getTitle();
                    contentText = offlinePushInfo.getDesc();
                }
                // The title order is the push title first. For one-to-one messages it then falls
                // back to remark, nickname, then user ID. For groups it falls back to group name,
                // then group ID.
                if (TextUtils.isEmpty(contentTitle)) {
                    if (TextUtils.isEmpty(v2Message.getGroupID())) {
                        if (!TextUtils.isEmpty(v2Message.getFriendRemark())) {
                            contentTitle = v2Message.getFriendRemark();
                        } else if (!TextUtils.isEmpty(v2Message.getNickName())) {
                            contentTitle = v2Message.getNickName();
                        } else {
                            contentTitle = v2Message.getUserID();
                        }
                    } else if (!TextUtils.isEmpty(groupName)) {
                        contentTitle = groupName;
                    } else {
                        contentTitle = v2Message.getGroupID();
                    }
                }
                builder.setContentTitle(contentTitle);
                if (TextUtils.isEmpty(contentText)) {
                    // A non-empty group name selects the group text format. A group whose name
                    // came back empty falls through to the one-to-one format below.
                    if (!TextUtils.isEmpty(groupName)) {
                        if (!TextUtils.isEmpty(v2Message.getNickName())) {
                            if (msg.getTimMessage().getCustomElem() == null || msg.getTimMessage().getCustomElem().getData() == null) {
                                // Messages without custom data show "nickname:" followed by the
                                // message's extra text.
                                builder.setContentText(v2Message.getNickName() + ":" + msg.getExtra().toString());
                            } else {
                                // The same JSON is parsed as both CustomVo and ShareFriendVo. A
                                // non-empty method wins, then a non-empty platform_number gives
                                // the link label. Malformed JSON falls back to the plain text.
                                String customData = new String(msg.getTimMessage().getCustomElem().getData());
                                CustomVo customVo = null;
                                if (!TextUtils.isEmpty(customData)) {
                                    try {
                                        customVo = new Gson().fromJson(customData, CustomVo.class);
                                    } catch (JsonParseException e) {
                                        customVo = null;
                                    }
                                }
                                ShareFriendVo sfv = null;
                                if (!TextUtils.isEmpty(customData)) {
                                    try {
                                        sfv = new Gson().fromJson(customData, ShareFriendVo.class);
                                    } catch (JsonParseException e) {
                                        sfv = null;
                                    }
                                }
                                if (customVo == null || TextUtils.isEmpty(customVo.method)) {
                                    if (sfv == null || TextUtils.isEmpty(sfv.platform_number)) {
                                        builder.setContentText(v2Message.getNickName() + ":" + msg.getExtra().toString());
                                    } else {
                                        builder.setContentText(v2Message.getNickName() + ":" + linkSummary(sfv));
                                    }
                                } else {
                                    builder.setContentText(v2Message.getNickName() + ":" + describeCustomMessage(customVo));
                                }
                            }
                        } else {
                            // A group message without a sender nickname shows the extra text
                            // rendered as HTML.
                            builder.setContentText(Html.fromHtml(msg.getExtra().toString()));
                        }
                    } else if (msg.getTimMessage().getCustomElem() == null || msg.getTimMessage().getCustomElem().getData() == null) {
                        builder.setContentText(msg.getExtra().toString());
                    } else {
                        // One-to-one text gets no nickname prefix, except in the shared-link case.
                        String customData2 = new String(msg.getTimMessage().getCustomElem().getData());
                        CustomVo customVo2 = null;
                        if (!TextUtils.isEmpty(customData2)) {
                            try {
                                customVo2 = new Gson().fromJson(customData2, CustomVo.class);
                            } catch (JsonParseException e) {
                                customVo2 = null;
                            }
                        }
                        ShareFriendVo sfv2 = null;
                        if (!TextUtils.isEmpty(customData2)) {
                            try {
                                sfv2 = new Gson().fromJson(customData2, ShareFriendVo.class);
                            } catch (JsonParseException e) {
                                sfv2 = null;
                            }
                        }
                        if (customVo2 == null || TextUtils.isEmpty(customVo2.method)) {
                            if (sfv2 == null || TextUtils.isEmpty(sfv2.platform_number)) {
                                builder.setContentText(msg.getExtra().toString());
                            } else {
                                builder.setContentText(v2Message.getNickName() + ":" + linkSummary(sfv2));
                            }
                        } else {
                            // Example: method "send_group_small_change_red_envelope" with title
                            // "T" gives the text "[零钱红包]T".
                            builder.setContentText(describeCustomMessage(customVo2));
                        }
                    }
                } else {
                    builder.setContentText(contentText);
                }
                builder.setSmallIcon(R.mipmap.ic_launcher);
                Intent clickIntent = null;
                if (isCall) {
                    // Call intents carry the CallModel under the same "chatInfo" extra key that
                    // chat intents use for a ChatInfo, so the receiver must check the extra's
                    // type.
                    clickIntent = new Intent(this.context, MainActivity.class);
                    clickIntent.putExtra("chatInfo", model);
                    clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    ChatInfo msgInfo = new ChatInfo();
                    if (!TextUtils.isEmpty(v2Message.getGroupID())) {
                        msgInfo.setId(v2Message.getGroupID());
                        msgInfo.setChatName(groupName);
                        msgInfo.setType(V2TIMConversation.V2TIM_GROUP);
                    } else {
                        msgInfo.setId(v2Message.getUserID());
                        msgInfo.setChatName(v2Message.getNickName());
                        msgInfo.setType(V2TIMConversation.V2TIM_C2C);
                    }
                    // Overrides the chat names set just above, so the chat opens under the same
                    // title the notification showed.
                    msgInfo.setChatName(contentTitle);
                    clickIntent = new Intent(this.context, ChatActivity.class);
                    clickIntent.putExtra("chatInfo", msgInfo);
                    clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // The request code comes from uptime in milliseconds, so successive PendingIntents
                // get different codes and FLAG_UPDATE_CURRENT does not overwrite an earlier one's
                // extras. The int cast wraps negative after about 24.8 days of uptime (2^31 ms),
                // which is still a valid code.
                builder.setContentIntent(PendingIntent.getActivity(this.context, (int) SystemClock.uptimeMillis(), clickIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                Notification notification = builder.build();
                if (isCall) {
                    // The sound repeats until the user acts.
                    notification.flags = Notification.FLAG_INSISTENT;
                    // Devices older than O have no channels, so sound and vibration are set on the
                    // notification itself, using the same ringtone and pattern as the call
                    // channel.
                    if (VERSION.SDK_INT < VERSION_CODES.O) {
                        notification.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                        notification.vibrate = new long[]{0, 1000, 1000, 1000, 1000};
                        // The builder is captured so the delayed task can rebuild the same
                        // notification with new text.
                        final Builder delayedBuilder = builder;
                        // Replace an unanswered call notification once the timeout passes
                        this.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Cancels and then re-posts under the same call tag and ID,
                                // replacing the ringing notification with a single-alert one.
                                NotificationHelper.this.notificationManager.cancel(NotificationHelper.CALL_CHANNEL_ID, NotificationHelper.CALL_NOTIFY_ID);
                                delayedBuilder.setContentText("通话失去响应");
                                Notification missedNotification = delayedBuilder.build();
                                missedNotification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
                                missedNotification.defaults = Notification.DEFAULT_ALL;
                                NotificationHelper.this.notificationManager.notify(NotificationHelper.CALL_CHANNEL_ID, NotificationHelper.CALL_NOTIFY_ID, missedNotification);
                            }
                        }, 30000);
                    }
                } else {
                    // Any common message also removes the current call notification.
                    this.notificationManager.cancel(CALL_CHANNEL_ID, CALL_NOTIFY_ID);
                    // Common messages share one ID, so with FLAG_ONLY_ALERT_ONCE a burst of
                    // messages updates one notification, and only the first alerts while it is
                    // still showing.
                    notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
                    if (VERSION.SDK_INT < VERSION_CODES.O) {
                        notification.defaults = Notification.DEFAULT_ALL;
                    }
                }
                this.notificationManager.notify(notificationTag, notificationId, notification);
            }
        }
    }

    /**
     * Returns the same label for any share, whatever its fields.
     */
    private String linkSummary(ShareFriendVo sfv) {
        return "[链接]";
    }

    /**
     * Maps each listed payment method to a label prefix plus the message title. Any other method
     * gives "", so a group message shows just "nickname:". The callers check that method is
     * non-empty before calling, which keeps the switch away from a null string.
     */
    private String describeCustomMessage(CustomVo cv) {
        String desc;
        switch (cv.method) {
            case "send_single_small_change_red_envelope":
            case "send_group_small_change_red_envelope":
            case "open_single_small_change_red_envelope":
            case "open_group_small_change_red_envelope":
                desc = "[零钱红包]" + cv.title;
                break;
            case "send_single_block_chain_red_envelope":
            case "send_group_block_chain_red_envelope":
                desc = "[通证红包]" + cv.title;
                break;
            case "send_small_change_transfer_accounts":
            case "return_small_change_transfer_accounts":
            case "confirm_small_change_transfer_accounts":
                desc = "[零钱转账]" + cv.title;
                break;
            case "send_block_chain_transfer_accounts":
            case "return_block_chain_transfer_accounts":
            case "confirm_block_chain_transfer_accounts":
                desc = "[通证转账]" + cv.title;
                break;
            default:
                desc = "";
                break;
        }
        return desc;
    }

    /**
     * Drops every pending task on the shared handler, including a scheduled missed-call update.
     */
    public void cancelPending() {
        this.handler.removeCallbacksAndMessages((Object) null);
    }
}
