// Stands in for the IM SDK's group manager (in-memory IM replacement, see ImServer).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps groups and their members in ImServer's static maps and changes them at once under the
 * class lock. None of these calls raise events for other members, as the IM SDK's group listener
 * would.
 */
public class V2TIMGroupManager {
    private static final int PAGE = 100;

    V2TIMGroupManager() {
    }

    /** The creator becomes owner; the listed users join at once. */
    public void createGroup(V2TIMGroupInfo info, List<V2TIMCreateGroupMemberInfo> memberList, V2TIMValueCallback<String> callback) {
        if (V2TIMManager.loggedOut(callback)) return;
        String id;
        synchronized (ImServer.class) {
            // Without a given ID, the stub builds one from "group" and a counter; in the IM SDK
            // the server assigns group IDs.
            id = info.groupID != null && !info.groupID.isEmpty() ? info.groupID : "group" + (++ImServer.seq);
            if (ImServer.groups.containsKey(id)) {
                ImServer.fail(callback, 10025, "group id in use");
                return;
            }
            V2TIMGroupInfo g = new V2TIMGroupInfo();
            g.groupID = id;
            g.groupType = info.groupType == null ? "Work" : info.groupType;
            g.merge(info);
            g.owner = ImServer.current;
            Map<String, V2TIMGroupMemberFullInfo> m = new LinkedHashMap<>();
            m.put(g.owner, new V2TIMGroupMemberFullInfo(g.owner, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER));
            if (memberList != null) for (V2TIMCreateGroupMemberInfo c : memberList) {
                ImServer.user(c.userID);
                m.putIfAbsent(c.userID, new V2TIMGroupMemberFullInfo(c.userID, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER));
            }
            ImServer.groups.put(id, g);
            ImServer.members.put(id, m);
        }
        ImServer.ok(callback, id);
    }

    /** The groups the logged-in user is in, live rooms left out. */
    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        if (V2TIMManager.loggedOut(callback)) return;
        List<V2TIMGroupInfo> l = new ArrayList<>();
        synchronized (ImServer.class) {
            for (V2TIMGroupInfo g : ImServer.groups.values())
                if (!"AVChatRoom".equals(g.groupType) && ImServer.members(g.groupID).containsKey(ImServer.current)) l.add(g);
        }
        ImServer.ok(callback, l);
    }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        if (V2TIMManager.loggedOut(callback)) return;
        List<V2TIMGroupInfoResult> l = new ArrayList<>();
        synchronized (ImServer.class) {
            for (String id : groupIDList) {
                V2TIMGroupInfoResult r = new V2TIMGroupInfoResult();
                r.groupInfo = ImServer.groups.get(id);
                l.add(r);
            }
        }
        ImServer.ok(callback, l);
    }

    /** Members change name, notice, introduction and face; the fields left null stay. */
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        if (V2TIMManager.loggedOut(callback)) return;
        synchronized (ImServer.class) {
            V2TIMGroupInfo g = ImServer.groups.get(info.groupID);
            if (g == null || !ImServer.members(info.groupID).containsKey(ImServer.current)) {
                ImServer.fail(callback, 10007, "not a member of the group");
                return;
            }
            g.merge(info);
        }
        ImServer.ok(callback);
    }

    /** opt 0 receive and notify, 1 refuse, 2 receive without notice. */
    public void setReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        if (V2TIMManager.loggedOut(callback)) return;
        synchronized (ImServer.class) {
            // The group is not checked for existence or membership, so an option is stored for any
            // ID; the IM SDK refuses an unknown group.
            ImServer.recvOpts.computeIfAbsent(ImServer.current, k -> new java.util.HashMap<>()).put(groupID, opt);
        }
        ImServer.ok(callback);
    }

    /** Pages of 100 in join order; nextSeq is where the next page starts, 0 at the end. */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        if (V2TIMManager.loggedOut(callback)) return;
        V2TIMGroupMemberInfoResult r = new V2TIMGroupMemberInfoResult();
        synchronized (ImServer.class) {
            if (!ImServer.groups.containsKey(groupID)) {
                ImServer.fail(callback, 10010, "no such group");
                return;
            }
            List<V2TIMGroupMemberFullInfo> all = new ArrayList<>();
            for (V2TIMGroupMemberFullInfo m : ImServer.members(groupID).values()) {
                int f = m.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER ? 1 : m.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN ? 2 : 4;
                if (filter == 0 || (filter & f) != 0) all.add(m);
            }
            int from = (int) Math.min(nextSeq, all.size()), to = Math.min(from + PAGE, all.size());
            r.memberInfoList = new ArrayList<>(all.subList(from, to));
            r.nextSeq = to < all.size() ? to : 0;
        }
        ImServer.ok(callback, r);
    }

    /** Members may invite; invited users join at once. */
    public void inviteUserToGroup(String groupID, List<String> userList, V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        if (V2TIMManager.loggedOut(callback)) return;
        List<V2TIMGroupMemberOperationResult> l = new ArrayList<>();
        synchronized (ImServer.class) {
            Map<String, V2TIMGroupMemberFullInfo> m = ImServer.members.get(groupID);
            if (m == null || !m.containsKey(ImServer.current)) {
                ImServer.fail(callback, 10007, "not a member of the group");
                return;
            }
            // Invites are accepted for every group type here, live rooms included, although the IM
            // SDK does not allow invitations into AVChatRoom groups.
            for (String id : userList) {
                boolean in = m.containsKey(id);
                if (!in) m.put(id, new V2TIMGroupMemberFullInfo(id, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER));
                ImServer.user(id);
                l.add(new V2TIMGroupMemberOperationResult(in ? V2TIMGroupMemberOperationResult.OPERATION_RESULT_INVALID : V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC));
            }
        }
        ImServer.ok(callback, l);
    }

    /** The owner and admins remove members of a lower role. */
    public void kickGroupMember(String groupID, List<String> memberList, String reason, V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        if (V2TIMManager.loggedOut(callback)) return;
        List<V2TIMGroupMemberOperationResult> l = new ArrayList<>();
        synchronized (ImServer.class) {
            Map<String, V2TIMGroupMemberFullInfo> m = ImServer.members.get(groupID);
            V2TIMGroupMemberFullInfo me = m == null ? null : m.get(ImServer.current);
            if (me == null || me.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER) {
                ImServer.fail(callback, 10004, "only the owner or an admin may remove members");
                return;
            }
            // The reason argument is ignored, and kicked users get no notice.
            for (String id : memberList) {
                V2TIMGroupMemberFullInfo x = m.get(id);
                boolean ok = x != null && x.role < me.role;
                if (ok) m.remove(id);
                l.add(new V2TIMGroupMemberOperationResult(ok ? V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC : V2TIMGroupMemberOperationResult.OPERATION_RESULT_FAIL));
            }
        }
        ImServer.ok(callback, l);
    }

    /** The owner hands the group to another member and becomes a plain member. */
    public void transferGroupOwner(String groupID, String userID, V2TIMCallback callback) {
        if (V2TIMManager.loggedOut(callback)) return;
        synchronized (ImServer.class) {
            V2TIMGroupInfo g = ImServer.groups.get(groupID);
            V2TIMGroupMemberFullInfo to = ImServer.members(groupID).get(userID);
            if (g == null || !ImServer.current.equals(g.owner) || to == null) {
                ImServer.fail(callback, 10004, "only the owner may hand the group to a member");
                return;
            }
            ImServer.members(groupID).get(g.owner).role = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;
            to.role = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER;
            g.owner = userID;
        }
        ImServer.ok(callback);
    }
}
