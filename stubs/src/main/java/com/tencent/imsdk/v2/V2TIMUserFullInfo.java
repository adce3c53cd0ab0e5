// Stands in for the IM SDK's full user profile (in-memory IM replacement). Unset fields stay null and
// are left alone by setSelfInfo. Nothing sets custom fields, so they stay empty.
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

public class V2TIMUserFullInfo extends V2TIMUserInfo {
    String selfSignature;
    Integer gender;
    Integer allowType;
    final Map<String, byte[]> customInfo = new HashMap<>();

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setSelfSignature(String selfSignature) {
        this.selfSignature = selfSignature;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGender() {
        return gender == null ? 0 : gender;
    }

    /** 0 anyone may add, 1 needs confirmation (the default), 2 nobody may add. */
    public void setAllowType(int allowType) {
        this.allowType = allowType;
    }

    public int getAllowType() {
        return allowType == null ? 1 : allowType;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }

    void merge(V2TIMUserFullInfo o) {
        if (o.nickName != null) nickName = o.nickName;
        if (o.faceUrl != null) faceUrl = o.faceUrl;
        if (o.selfSignature != null) selfSignature = o.selfSignature;
        if (o.gender != null) gender = o.gender;
        if (o.allowType != null) allowType = o.allowType;
    }
}
