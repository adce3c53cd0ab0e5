// Stands in for the IM SDK's entry point (in-memory IM replacement, see ImServer). Several users
// live in one process; login switches the current user. Results come back on the main looper.
package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs every call against ImServer's static state in this process instead of a server. The manager
 * getters return fixed singletons shared by all logins.
 */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMFriendshipManager FRIENDSHIP = new V2TIMFriendshipManager();
    private static final V2TIMGroupManager GROUP = new V2TIMGroupManager();
    private static final V2TIMConversationManager CONVERSATION = new V2TIMConversationManager();
    private static final V2TIMMessageManager MESSAGE = new V2TIMMessageManager();
    private static final V2TIMOfflinePushManager PUSH = new V2TIMOfflinePushManager();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return FRIENDSHIP;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return PUSH;
    }

    /** Connects at once: the listener hears onConnecting then onConnectSuccess. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        // context, sdkAppID and config are ignored and no connection is made; the IM SDK connects
        // to its servers asynchronously.
        ImServer.sdkListener = listener;
        if (listener != null) ImServer.post(() -> {
            listener.onConnecting();
            listener.onConnectSuccess();
        });
        return true;
    }

    /** Makes userID the current user (creating the account on first login) and delivers what waited for it. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        // Any non-empty userSig is accepted, whereas the IM SDK has its server check the signature
        // against the app's key.
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            ImServer.fail(callback, 6017, "invalid user id or sig");
            return;
        }
        synchronized (ImServer.class) {
            ImServer.current = userID;
            ImServer.user(userID);
            ImServer.ok(callback);
            ImServer.flush(userID);
        }
    }

    public void logout(V2TIMCallback callback) {
        ImServer.current = null;
        ImServer.ok(callback);
    }

    public int getLoginStatus() {
        return ImServer.current == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    public String getLoginUser() {
        return ImServer.current;
    }

    static boolean loggedOut(Object callback) {
        if (ImServer.current != null) return false;
        if (callback instanceof V2TIMCallback) ImServer.fail((V2TIMCallback) callback, 6014, "not logged in");
        if (callback instanceof V2TIMValueCallback) ImServer.fail((V2TIMValueCallback<?>) callback, 6014, "not logged in");
        return true;
    }

    /** Copies the fields set in info into the own profile. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loggedOut(callback)) return;
        V2TIMUserFullInfo me = ImServer.user(ImServer.current);
        me.merge(info);
        ImServer.ok(callback);
        V2TIMSDKListener l = ImServer.sdkListener;
        if (l != null) ImServer.post(() -> l.onSelfInfoUpdated(me));
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (loggedOut(callback)) return;
        List<V2TIMUserFullInfo> l = new ArrayList<>();
        for (String id : userIDList) if (ImServer.users.containsKey(id)) l.add(ImServer.user(id));
        ImServer.ok(callback, l);
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        ImServer.simpleListeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        ImServer.simpleListeners.remove(listener);
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        ImServer.advancedListeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        ImServer.advancedListeners.remove(listener);
    }

    /**
     * priority is ignored here; the text goes through MESSAGE.send like any other text message.
     */
    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage m = MESSAGE.createTextMessage(text);
        return MESSAGE.send(m, null, groupID, callback);
    }

    /** Joins a group (a live room's is opened by the app's server, see ImServer.openRoom). */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        // message is ignored and the user joins at once whatever the group type, while the IM SDK
        // does not let users join a Work group on their own.
        if (loggedOut(callback)) return;
        synchronized (ImServer.class) {
            if (!ImServer.groups.containsKey(groupID)) {
                ImServer.fail(callback, 10010, "no such group");
                return;
            }
            ImServer.members.get(groupID).putIfAbsent(ImServer.current,
                    new V2TIMGroupMemberFullInfo(ImServer.current, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER));
        }
        ImServer.ok(callback);
    }

    /** Leaves a group; an owner who leaves hands the group to the longest member, the last one out closes it (a live room stays). */
    public void quitGroup(String groupID, V2TIMCallback callback) {
        if (loggedOut(callback)) return;
        synchronized (ImServer.class) {
            java.util.Map<String, V2TIMGroupMemberFullInfo> m = ImServer.members.get(groupID);
            V2TIMGroupMemberFullInfo me = m == null ? null : m.remove(ImServer.current);
            if (me == null) {
                ImServer.fail(callback, 10007, "not a member of the group");
                return;
            }
            if (m.isEmpty() && !"AVChatRoom".equals(ImServer.groups.get(groupID).groupType)) {
                ImServer.groups.remove(groupID);
                ImServer.members.remove(groupID);
            } else if (me.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER) {
                V2TIMGroupMemberFullInfo next = m.values().iterator().next();
                next.role = me.role;
                ImServer.groups.get(groupID).owner = next.userID;
            }
        }
        ImServer.ok(callback);
    }

    /** Only the owner may dismiss; the group and its members are gone, conversations stay. */
    public void dismissGroup(String groupID, V2TIMCallback callback) {
        if (loggedOut(callback)) return;
        synchronized (ImServer.class) {
            V2TIMGroupInfo g = ImServer.groups.get(groupID);
            if (g == null || !ImServer.current.equals(g.owner)) {
                ImServer.fail(callback, 10004, "only the owner may dismiss the group");
                return;
            }
            ImServer.groups.remove(groupID);
            ImServer.members.remove(groupID);
        }
        ImServer.ok(callback);
    }
}
