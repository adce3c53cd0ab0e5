// Stands in for the IM SDK's older friend entry (in-memory IM replacement).
package com.tencent.imsdk.friendship;

import com.tencent.imsdk.TIMUserProfile;

public class TIMFriend {
    private final String remark;
    private final TIMUserProfile profile;

    public TIMFriend(String remark, TIMUserProfile profile) {
        this.remark = remark;
        this.profile = profile;
    }

    public String getIdentifier() {
        return profile.getIdentifier();
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public TIMUserProfile getTimUserProfile() {
        return profile;
    }
}
