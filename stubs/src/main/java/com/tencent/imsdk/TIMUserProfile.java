// Stands in for the IM SDK's older user profile: a copy of the profile when it was read
// (in-memory IM replacement).
package com.tencent.imsdk;

import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The string getters give an empty string for a null field. The custom-info map is a fresh map,
 * but its byte arrays are shared with the source profile.
 */
public class TIMUserProfile implements Serializable {
    private final String identifier;
    private final String nickName;
    private final String faceUrl;
    private final String selfSignature;
    private final int gender;
    private final HashMap<String, byte[]> customInfo;

    public TIMUserProfile(V2TIMUserFullInfo info) {
        identifier = info.getUserID();
        nickName = info.getNickName();
        faceUrl = info.getFaceUrl();
        selfSignature = info.getSelfSignature();
        gender = info.getGender();
        customInfo = new HashMap<>(info.getCustomInfo());
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public String getFaceUrl() {
        return faceUrl == null ? "" : faceUrl;
    }

    public String getSelfSignature() {
        return selfSignature == null ? "" : selfSignature;
    }

    /** 0 unknown, 1 male, 2 female. */
    public int getGender() {
        return gender;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
