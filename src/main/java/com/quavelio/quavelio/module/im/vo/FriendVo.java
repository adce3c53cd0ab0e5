/*
 * Mutable, serializable record of one contact, with public fields plus getters and setters,
 * ordered by its headLetter character. compareTo puts any entry whose headLetter is '#' after all
 * others and orders the rest by the char's numeric value, so sorting a list groups contacts by
 * first letter with '#' last. The selection flags are plain state that callers set and read.
 */
package com.quavelio.quavelio.module.im.vo;

import java.io.Serializable;

/**
 * Class: 用户相关
 */
public class FriendVo implements Comparable, Serializable {
    public String appNo;//用户唯一识别号
    public String nickName;//用户昵称
    public String faceUrl;//用户头像
    /**
     * headLetter and headLetterStr are set separately, and only headLetter is used by compareTo.
     */
    public char headLetter;//昵称首字母
    public String headLetterStr;//昵称首字母
    public String selfSignature;//个性签名
    public int gender;//性别
    public String Location;//地区
    public String identifier;

    public String remark;
    public int is_attention;
    public int show_btn;
    public long JoinTime;
    public int role;

    public boolean isSelected;//是否已选中
    public boolean isNoCanSelected;// 是否不可操作
    public String getAppNo() {
        return appNo;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }


    public String getHeadLetterStr() {
        return headLetterStr;
    }

    public char getHeadLetter() {
        return headLetter;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public int getGender() {
        return gender;
    }

    public String getLocation() {
        return Location;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
    public boolean isSelected() {
        return isSelected;
    }
    public void setAppNo(String appNo) {
        this.appNo = appNo;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setHeadLetterStr(String headLetterStr) {
        this.headLetterStr = headLetterStr;
    }

    public void setHeadLetter(char headLetter) {
        this.headLetter = headLetter;
    }

    public void setSelfSignature(String selfSignature) {
        this.selfSignature = selfSignature;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLocation(String location) {
        Location = location;
    }

    /**
     * Only headLetter is compared, so two friends with the same letter compare as 0 and a stable
     * sort keeps their input order.
     */
    @Override
    public int compareTo(Object o) {
        // The raw Comparable takes Object, so any other type, null included, fails instanceof and
        // gets a ClassCastException.
        if (!(o instanceof FriendVo)) {
            throw new ClassCastException();
        }
        FriendVo ar = (FriendVo) o;
        if (this.getHeadLetter() == '#') {
            if (ar.getHeadLetter() == '#') {
                return 0;
            }
            return 1;
        } else {
            // Only the other entry is '#', so this one sorts first: 'A' against '#' gives -1.
            if (ar.getHeadLetter() == '#') {
                return -1;
            } else if (ar.getHeadLetter() > this.getHeadLetter()) {
                return -1;
            } else if (ar.getHeadLetter() == this.getHeadLetter()) {
                return 0;
            }
        }
        // Reached when this letter is greater: 'C' against 'A' gives 1.
        return 1;
    }
}
