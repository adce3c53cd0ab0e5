// Stands in for the IM SDK's friendship manager (in-memory IM replacement, see ImServer).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps friend lists, black lists and friend applications in ImServer's shared static state and
 * changes them at once under the ImServer class lock, with no server in between. Events meant for
 * another user go through ImServer.toUser.
 */
public class V2TIMFriendshipManager {
    public static final int V2TIM_FRIEND_TYPE_SINGLE = 1;
    public static final int V2TIM_FRIEND_TYPE_BOTH = 2;

    V2TIMFriendshipManager() {
    }

    public void setFriendListener(V2TIMFriendshipListener listener) {
        ImServer.friendListener = listener;
    }

    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        if (V2TIMManager.loggedOut(callback)) return;
        List<V2TIMFriendInfo> l = new ArrayList<>();
        synchronized (ImServer.class) {
            for (String id : ImServer.friends(ImServer.current).keySet()) l.add(ImServer.friendInfo(ImServer.current, id));
        }
        ImServer.ok(callback, l);
    }

    public void getFriendsInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendInfoResult>> callback) {
        if (V2TIMManager.loggedOut(callback)) return;
        List<V2TIMFriendInfoResult> l = new ArrayList<>();
        synchronized (ImServer.class) {
            String me = ImServer.current;
            for (String id : userIDList) {
                V2TIMFriendInfoResult r = new V2TIMFriendInfoResult();
                r.friendInfo = ImServer.friendInfo(me, id);
                l.add(r);
            }
        }
        ImServer.ok(callback, l);
    }

    /** Sets the remark of a friend. */
    public void setFriendInfo(V2TIMFriendInfo info, V2TIMCallback callback) {
        if (V2TIMManager.loggedOut(callback)) return;
        synchronized (ImServer.class) {
            if (!ImServer.friends(ImServer.current).containsKey(info.userID)) {
                ImServer.fail(callback, 30001, "not a friend");
                return;
            }
            if (info.friendRemark != null) ImServer.friends(ImServer.current).put(info.userID, info.friendRemark);
        }
        ImServer.ok(callback);
    }

    /**
     * Adds at once when the other user lets anyone add (allow type 0); otherwise leaves an
     * application with them (COME_IN) and with the sender (SEND_OUT), result code 0.
     */
    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        if (V2TIMManager.loggedOut(callback)) return;
        String me = ImServer.current, to = application.userID;
        V2TIMFriendOperationResult r;
        synchronized (ImServer.class) {
            V2TIMUserFullInfo target = ImServer.user(to);
            // Result codes 1 to 4 are this stub's own; the IM SDK reports these refusals with
            // server error codes in the 30000 range.
            if (to.equals(me)) r = new V2TIMFriendOperationResult(to, 1, "cannot add oneself");
            else if (ImServer.friends(me).containsKey(to)) r = new V2TIMFriendOperationResult(to, 2, "already a friend");
            else if (ImServer.blacks(to).contains(me)) r = new V2TIMFriendOperationResult(to, 3, "in the other user's black list");
            else if (target.getAllowType() == 2) r = new V2TIMFriendOperationResult(to, 4, "the other user takes no friends");
            else {
                // A pending application is also reported with code 0 here, while the IM SDK
                // reports a request that waits for confirmation with a nonzero code.
                r = new V2TIMFriendOperationResult(to, 0, "");
                if (target.getAllowType() == 0) {
                    befriend(me, to, true);
                } else {
                    apply(to, me, application.addWording, V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN);
                    apply(me, to, application.addWording, V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_SEND_OUT);
                }
            }
        }
        ImServer.ok(callback, r);
    }

    /**
     * The application is stored for the owner at once, and the owner's listener hears of it
     * through ImServer.toUser rather than through a server push.
     */
    private static void apply(String owner, String other, String wording, int type) {
        drop(owner, other);
        V2TIMUserFullInfo o = ImServer.user(other);
        V2TIMFriendApplication a = new V2TIMFriendApplication();
        a.userID = other;
        a.nickname = o.nickName;
        a.faceUrl = o.faceUrl;
        a.addWording = wording;
        a.addTime = System.currentTimeMillis() / 1000;
        a.type = type;
        ImServer.applications(owner).add(a);
        List<V2TIMFriendApplication> l = new ArrayList<>();
        l.add(a);
        ImServer.toUser(owner, () -> {
            if (ImServer.friendListener != null) ImServer.friendListener.onFriendApplicationListAdded(l);
        });
    }

    private static boolean drop(String owner, String other) {
        boolean found = false;
        for (Iterator<V2TIMFriendApplication> i = ImServer.applications(owner).iterator(); i.hasNext(); ) {
            if (i.next().userID.equals(other)) {
                i.remove();
                found = true;
            }
        }
        return found;
    }

    private static void befriend(String a, String b, boolean both) {
        if (ImServer.friends(b).putIfAbsent(a, "") == null) ImServer.friendsAdded(b, a);
        if (both && ImServer.friends(a).putIfAbsent(b, "") == null) ImServer.friendsAdded(a, b);
    }

    public void getFriendApplicationList(V2TIMValueCallback<V2TIMFriendApplicationResult> callback) {
        if (V2TIMManager.loggedOut(callback)) return;
        V2TIMFriendApplicationResult r = new V2TIMFriendApplicationResult();
        synchronized (ImServer.class) {
            r.list = new ArrayList<>(ImServer.applications(ImServer.current));
        }
        ImServer.ok(callback, r);
    }

    /** AGREE: the applicant gets this user as friend; AGREE_AND_ADD: both ways. */
    public void acceptFriendApplication(V2TIMFriendApplication application, int responseType, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        if (V2TIMManager.loggedOut(callback)) return;
        String me = ImServer.current, from = application.userID;
        synchronized (ImServer.class) {
            if (!drop(me, from)) {
                ImServer.fail(callback, 30001, "no such application");
                return;
            }
            drop(from, me);
            befriend(me, from, responseType == V2TIMFriendApplication.V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD);
        }
        ImServer.ok(callback, new V2TIMFriendOperationResult(from, 0, ""));
    }

    /** SINGLE drops them from the own list, BOTH from both lists. */
    public void deleteFromFriendList(List<String> userIDList, int deleteType, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        if (V2TIMManager.loggedOut(callback)) return;
        String me = ImServer.current;
        List<V2TIMFriendOperationResult> l = new ArrayList<>();
        List<String> gone = new ArrayList<>();
        synchronized (ImServer.class) {
            for (String id : userIDList) {
                boolean was = ImServer.friends(me).remove(id) != null;
                if (was) gone.add(id);
                if (deleteType == V2TIM_FRIEND_TYPE_BOTH && ImServer.friends(id).remove(me) != null) {
                    List<String> one = new ArrayList<>();
                    one.add(me);
                    ImServer.toUser(id, () -> {
                        if (ImServer.friendListener != null) ImServer.friendListener.onFriendListDeleted(one);
                    });
                }
                l.add(new V2TIMFriendOperationResult(id, was ? 0 : 1, was ? "" : "not a friend"));
            }
            if (!gone.isEmpty()) ImServer.toUser(me, () -> {
                if (ImServer.friendListener != null) ImServer.friendListener.onFriendListDeleted(gone);
            });
        }
        ImServer.ok(callback, l);
    }

    public void addToBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        if (V2TIMManager.loggedOut(callback)) return;
        List<V2TIMFriendOperationResult> l = new ArrayList<>();
        synchronized (ImServer.class) {
            for (String id : userIDList) {
                ImServer.blacks(ImServer.current).add(id);
                l.add(new V2TIMFriendOperationResult(id, 0, ""));
            }
        }
        ImServer.ok(callback, l);
    }

    public void deleteFromBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        if (V2TIMManager.loggedOut(callback)) return;
        List<V2TIMFriendOperationResult> l = new ArrayList<>();
        synchronized (ImServer.class) {
            for (String id : userIDList) {
                boolean was = ImServer.blacks(ImServer.current).remove(id);
                l.add(new V2TIMFriendOperationResult(id, was ? 0 : 1, was ? "" : "not in the black list"));
            }
        }
        ImServer.ok(callback, l);
    }

    public void getBlackList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        if (V2TIMManager.loggedOut(callback)) return;
        List<V2TIMFriendInfo> l = new ArrayList<>();
        synchronized (ImServer.class) {
            for (String id : ImServer.blacks(ImServer.current)) l.add(ImServer.friendInfo(ImServer.current, id));
        }
        ImServer.ok(callback, l);
    }
}
