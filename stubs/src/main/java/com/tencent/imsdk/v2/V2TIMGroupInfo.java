// Stands in for the IM SDK's group profile (in-memory IM replacement). setGroupInfo copies only the
// fields that were set.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {
    String groupID;
    String groupType;
    String groupName;
    String notification;
    String introduction;
    String faceUrl;
    String owner;

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupID() {
        return groupID;
    }

    /** "Work", "Public", "Meeting" or "AVChatRoom". */
    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public String getNotification() {
        return notification;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getOwner() {
        return owner;
    }

    public int getMemberCount() {
        return ImServer.members(groupID).size();
    }

    /** The logged-in user's receive option: 0 receive and notify, 1 refuse, 2 receive silently. */
    public int getRecvOpt() {
        return ImServer.recvOpt(ImServer.current, groupID);
    }

    void merge(V2TIMGroupInfo o) {
        if (o.groupName != null) groupName = o.groupName;
        if (o.notification != null) notification = o.notification;
        if (o.introduction != null) introduction = o.introduction;
        if (o.faceUrl != null) faceUrl = o.faceUrl;
    }
}
