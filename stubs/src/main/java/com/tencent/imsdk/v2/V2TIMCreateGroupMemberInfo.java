// Stands in for the IM SDK's initial member of a new group (in-memory IM replacement).
package com.tencent.imsdk.v2;

public class V2TIMCreateGroupMemberInfo {
    String userID;

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
