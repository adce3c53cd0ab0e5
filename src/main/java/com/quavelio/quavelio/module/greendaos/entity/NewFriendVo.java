/*
 * Holds one entry of a friend-request list: the other user's id, nickname, avatar URL, the request
 * wording, a long add time and three int flags. Fields are public and also have plain bean getters
 * and setters, so callers may use either; the accessors add no checks or conversions.
 */
package com.quavelio.quavelio.module.greendaos.entity;

/**
 * 新的朋友
 */
public class NewFriendVo implements EntityIml {
    public Long id;
    public String user_id;
    public String nickName;
    public String faceUrl;
    public String addWording;
    public long addTime;
    public int type;
    public int isAdd;
    public int isFriend;

    // Not stored: filled from the chat service or computed for display.
    public int isWithinThreeDays;

    /**
     * Leaves every field at its default: id null, strings null, numbers 0.
     */
    public NewFriendVo() {
    }

    /**
     * Sets the nine stored fields in order; isWithinThreeDays is not a parameter and stays 0 until
     * something assigns it.
     */
    public NewFriendVo(Long id, String user_id, String nickName, String faceUrl, String addWording, long addTime, int type, int isAdd, int isFriend) {
        this.id = id;
        this.user_id = user_id;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
        this.addWording = addWording;
        this.addTime = addTime;
        this.type = type;
        this.isAdd = isAdd;
        this.isFriend = isFriend;
    }

    /**
     * id is a boxed Long and can be null, unlike the primitive fields.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getAddWording() {
        return addWording;
    }

    public void setAddWording(String addWording) {
        this.addWording = addWording;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(int isAdd) {
        this.isAdd = isAdd;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }
}
