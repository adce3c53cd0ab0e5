// The in-memory chat service behind the IM SDK replacement: every user's profile, friends,
// applications, black list, groups, conversations and messages live here for the whole process.
// Events for a user who is not logged in wait and are delivered when that user logs in.
// importAccount, openRoom and sendAs stand in for the chat service's server-side calls (the app's
// server sets each member's chat profile, opens each live room's group, sends in a user's name).
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImServer {
    static String current;
    static long seq;
    static final Map<String, V2TIMUserFullInfo> users = new HashMap<>();
    /** user -> friend -> remark ("" when none). */
    static final Map<String, Map<String, String>> friends = new HashMap<>();
    static final Map<String, List<V2TIMFriendApplication>> applications = new HashMap<>();
    static final Map<String, Set<String>> blacks = new HashMap<>();
    static final Map<String, V2TIMGroupInfo> groups = new LinkedHashMap<>();
    static final Map<String, Map<String, V2TIMGroupMemberFullInfo>> members = new HashMap<>();
    /** user -> group -> receive option. */
    static final Map<String, Map<String, Integer>> recvOpts = new HashMap<>();
    /** user -> conversation id -> conversation. */
    static final Map<String, Map<String, V2TIMConversation>> conversations = new HashMap<>();
    static final Map<String, List<Runnable>> pending = new HashMap<>();
    static final List<V2TIMSimpleMsgListener> simpleListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMAdvancedMsgListener> advancedListeners = new CopyOnWriteArrayList<>();
    static V2TIMSDKListener sdkListener;
    static V2TIMFriendshipListener friendListener;
    static V2TIMConversationListener conversationListener;
    private static Handler handler;

    static synchronized V2TIMUserFullInfo user(String id) {
        V2TIMUserFullInfo u = users.get(id);
        if (u == null) {
            u = new V2TIMUserFullInfo();
            u.userID = id;
            users.put(id, u);
        }
        return u;
    }

    /** Sets a chat account's nickname, picture and app number, as the app's server does. */
    public static synchronized void importAccount(String id, String nick, String faceUrl, String appNo) {
        V2TIMUserFullInfo u = user(id);
        u.setNickname(nick);
        u.setFaceUrl(faceUrl);
        u.customInfo.put("appNo", appNo.getBytes());
    }

    static Map<String, String> friends(String id) {
        return friends.computeIfAbsent(id, k -> new LinkedHashMap<>());
    }

    /** Whether a and b are friends, each in the other's friend list, as the chat service's server API tells the app's server. */
    public static synchronized boolean friends(String a, String b) {
        return friends(a).containsKey(b) && friends(b).containsKey(a);
    }

    static List<V2TIMFriendApplication> applications(String id) {
        return applications.computeIfAbsent(id, k -> new ArrayList<>());
    }

    static Set<String> blacks(String id) {
        return blacks.computeIfAbsent(id, k -> new LinkedHashSet<>());
    }

    static Map<String, V2TIMGroupMemberFullInfo> members(String groupID) {
        Map<String, V2TIMGroupMemberFullInfo> m = members.get(groupID);
        return m == null ? Collections.emptyMap() : m;
    }

    static int recvOpt(String user, String groupID) {
        Map<String, Integer> m = user == null ? null : recvOpts.get(user);
        Integer o = m == null ? null : m.get(groupID);
        return o == null ? 0 : o;
    }

    /** The remark the logged-in user gave userID; null when not a friend. */
    static String remark(String userID) {
        return current == null || userID == null ? null : friends(current).get(userID);
    }

    static Map<String, V2TIMConversation> conversations(String user) {
        return conversations.computeIfAbsent(user, k -> new LinkedHashMap<>());
    }

    static V2TIMConversation conversation(String user, int type, String id) {
        V2TIMConversation c = new V2TIMConversation();
        c.type = type;
        if (type == V2TIMConversation.V2TIM_C2C) c.userID = id; else c.groupID = id;
        return conversations(user).computeIfAbsent(c.getConversationID(), k -> c);
    }

    static V2TIMFriendInfo friendInfo(String owner, String userID) {
        V2TIMFriendInfo f = new V2TIMFriendInfo();
        f.userID = userID;
        f.friendRemark = friends(owner).get(userID);
        return f;
    }

    /** Runs r on the main looper when there is one (Robolectric: when the looper is idled), else now. */
    static void post(Runnable r) {
        Looper l = Looper.getMainLooper();
        if (l == null) {
            r.run();
            return;
        }
        if (handler == null || handler.getLooper() != l) handler = new Handler(l);
        handler.post(r);
    }

    /** Delivers r now if user is logged in, else when user next logs in. */
    static synchronized void toUser(String user, Runnable r) {
        if (user.equals(current)) post(r);
        else pending.computeIfAbsent(user, k -> new ArrayList<>()).add(r);
    }

    static synchronized void flush(String user) {
        List<Runnable> l = pending.remove(user);
        if (l != null) for (Runnable r : l) post(r);
    }

    static <T> void ok(V2TIMValueCallback<T> cb, T value) {
        if (cb != null) post(() -> cb.onSuccess(value));
    }

    static void ok(V2TIMCallback cb) {
        if (cb != null) post(cb::onSuccess);
    }

    static void fail(V2TIMValueCallback<?> cb, int code, String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    static void fail(V2TIMCallback cb, int code, String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    static void friendsAdded(String owner, String... ids) {
        List<V2TIMFriendInfo> l = new ArrayList<>();
        for (String id : ids) l.add(friendInfo(owner, id));
        toUser(owner, () -> {
            if (friendListener != null) friendListener.onFriendListAdded(l);
        });
    }

    static void conversationChanged(String user, V2TIMConversation c) {
        toUser(user, () -> {
            if (conversationListener != null) conversationListener.onConversationChanged(Collections.singletonList(c));
        });
    }

    /** Stores a sent message in each party's conversation and tells each party's listeners. */
    static synchronized int deliver(V2TIMMessage m, String receiver, String groupID) {
        return deliver(m, current, receiver, groupID, false);
    }

    /**
     * Sends a message in from's name, as the chat service's server API does for the app's server:
     * every party hears it, the sender's own logged-in client too.
     */
    public static synchronized void sendAs(String from, V2TIMMessage m, String receiver, String groupID) {
        deliver(m, from, receiver, groupID, true);
    }

    /** Opens a live room's chat group (AVChatRoom), as the app's server does for each room; it stays while the room does. */
    public static synchronized void openRoom(String groupID, String owner) {
        if (groups.containsKey(groupID)) return;
        V2TIMGroupInfo g = new V2TIMGroupInfo();
        g.groupID = groupID;
        g.groupName = groupID;
        g.groupType = "AVChatRoom";
        g.owner = owner;
        groups.put(groupID, g);
        members.put(groupID, new LinkedHashMap<>());
    }

    private static int deliver(V2TIMMessage m, String from, String receiver, String groupID, boolean toSender) {
        List<String> to = new ArrayList<>();
        V2TIMGroupInfo g = null;
        if (groupID != null && !groupID.isEmpty()) {
            g = groups.get(groupID);
            if (g == null) return 10010;
            if (!members(groupID).containsKey(from)) return 10007;
            m.groupID = groupID;
            to.addAll(members(groupID).keySet());
        } else if (receiver != null && !receiver.isEmpty()) {
            if (blacks(receiver).contains(from)) return 20007;
            m.receiver = receiver;
            user(receiver);
            to.add(from);
            if (!receiver.equals(from)) to.add(receiver);
        } else {
            return 6017;
        }
        m.sender = from;
        m.seq = ++seq;
        m.msgID = from + "-" + m.seq;
        m.timestamp = System.currentTimeMillis() / 1000;
        for (String u : to) {
            boolean self = u.equals(from);
            // A live room keeps no history: its members in the room hear the message, and that is all.
            if (g != null && "AVChatRoom".equals(g.groupType)) {
                if (!self || toSender) toUser(u, () -> receive(m, null));
                continue;
            }
            if (g != null && !self && recvOpt(u, groupID) == 1) continue;
            V2TIMConversation c = conversation(u, g != null ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C,
                    g != null ? groupID : self ? receiver : from);
            c.messages.add(m);
            if (self && !toSender) {
                conversationChanged(u, c);
            } else {
                if (!self) c.unreadCount++;
                toUser(u, () -> receive(m, c));
            }
        }
        return 0;
    }

    private static void receive(V2TIMMessage m, V2TIMConversation c) {
        for (V2TIMAdvancedMsgListener l : advancedListeners) l.onRecvNewMessage(m);
        for (V2TIMSimpleMsgListener l : simpleListeners) {
            if (m.groupID == null) {
                V2TIMUserInfo s = user(m.sender);
                if (m.textElem != null) l.onRecvC2CTextMessage(m.msgID, s, m.textElem.text);
                if (m.customElem != null) l.onRecvC2CCustomMessage(m.msgID, s, m.customElem.data);
            } else {
                V2TIMGroupMemberInfo s = members(m.groupID).get(m.sender);
                if (s == null) s = new V2TIMGroupMemberFullInfo(m.sender, 0);
                if (m.textElem != null) l.onRecvGroupTextMessage(m.msgID, m.groupID, s, m.textElem.text);
                if (m.customElem != null) l.onRecvGroupCustomMessage(m.msgID, m.groupID, s, m.customElem.data);
            }
        }
        if (c != null && conversationListener != null) conversationListener.onConversationChanged(Collections.singletonList(c));
    }
}
