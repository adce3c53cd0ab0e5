// Stands in for the IM SDK's per-group lookup result (in-memory IM replacement).
package com.tencent.imsdk.v2;

public class V2TIMGroupInfoResult {
    V2TIMGroupInfo groupInfo;

    /** null when the group does not exist. */
    public V2TIMGroupInfo getGroupInfo() {
        return groupInfo;
    }
}
