// Stands in for the IM SDK's group member with role and join time (in-memory IM replacement).
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    public static final int V2TIM_GROUP_MEMBER_FILTER_ALL = 0;
    public static final int V2TIM_GROUP_MEMBER_FILTER_OWNER = 1;
    public static final int V2TIM_GROUP_MEMBER_FILTER_ADMIN = 2;
    public static final int V2TIM_GROUP_MEMBER_FILTER_COMMON = 4;
    public static final int V2TIM_GROUP_MEMBER_ROLE_MEMBER = 200;
    public static final int V2TIM_GROUP_MEMBER_ROLE_ADMIN = 300;
    public static final int V2TIM_GROUP_MEMBER_ROLE_OWNER = 400;
    int role;
    long joinTime;

    /**
     * joinTime comes from this device's clock at construction, not from a server.
     */
    V2TIMGroupMemberFullInfo(String userID, int role) {
        this.userID = userID;
        this.role = role;
        joinTime = System.currentTimeMillis() / 1000;
    }

    public int getRole() {
        return role;
    }

    /** Seconds. */
    public long getJoinTime() {
        return joinTime;
    }
}
