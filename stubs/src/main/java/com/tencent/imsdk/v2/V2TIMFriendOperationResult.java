// Stands in for the IM SDK's per-user result of a friend operation (in-memory IM replacement).
package com.tencent.imsdk.v2;

public class V2TIMFriendOperationResult {
    String userID;
    int resultCode;
    String resultInfo;

    V2TIMFriendOperationResult(String userID, int resultCode, String resultInfo) {
        this.userID = userID;
        this.resultCode = resultCode;
        this.resultInfo = resultInfo;
    }

    public String getUserID() {
        return userID;
    }

    /** 0 done; otherwise resultInfo says why. */
    public int getResultCode() {
        return resultCode;
    }
}
