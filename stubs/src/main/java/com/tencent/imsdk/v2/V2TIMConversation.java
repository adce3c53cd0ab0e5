// Stands in for the IM SDK's conversation (in-memory IM replacement). Each user has their own
// conversation objects; shown name and face come from the current profiles.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;
    int type;
    String userID;
    String groupID;
    int unreadCount;
    final List<V2TIMMessage> messages = new ArrayList<>();

    public String getConversationID() {
        return type == V2TIM_C2C ? "c2c_" + userID : "group_" + groupID;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    /** The friend remark, else nickname, else user id; the group name for groups. */
    public String getShowName() {
        if (type == V2TIM_GROUP) {
            V2TIMGroupInfo g = ImServer.groups.get(groupID);
            return g == null || g.groupName == null ? groupID : g.groupName;
        }
        String s = ImServer.remark(userID);
        if (s == null || s.isEmpty()) s = ImServer.user(userID).getNickName();
        return s == null || s.isEmpty() ? userID : s;
    }

    public String getFaceUrl() {
        if (type == V2TIM_C2C) return ImServer.user(userID).getFaceUrl();
        V2TIMGroupInfo g = ImServer.groups.get(groupID);
        return g == null ? null : g.faceUrl;
    }

    public String getGroupType() {
        V2TIMGroupInfo g = type == V2TIM_GROUP ? ImServer.groups.get(groupID) : null;
        return g == null ? null : g.groupType;
    }

    /** The group receive option of the logged-in user (0 for one-to-one chats). */
    public int getRecvOpt() {
        return type == V2TIM_GROUP ? ImServer.recvOpt(ImServer.current, groupID) : 0;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
