// Stands in for the IM SDK's friend application list (in-memory IM replacement).
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMFriendApplicationResult {
    List<V2TIMFriendApplication> list;

    public List<V2TIMFriendApplication> getFriendApplicationList() {
        return list;
    }
}
