// Stands in for the IM SDK's group member (in-memory IM replacement); names come from the current profile.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {
    String userID;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return ImServer.user(userID).getNickName();
    }

    public String getFaceUrl() {
        return ImServer.user(userID).getFaceUrl();
    }

    /** The remark the logged-in user gave this member, if a friend. */
    public String getFriendRemark() {
        return ImServer.remark(userID);
    }
}
