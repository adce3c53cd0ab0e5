/*
 * Holds one contact entry with nine public fields, from id and userName through mail_name, plus
 * the isSelected flag among them. Being an EntityIml, it is Serializable. Each field is public but
 * also reachable through a getter and setter pair. The full constructor sets all nine fields in
 * declaration order; the empty one leaves references null and isSelected false.
 */
package com.quavelio.quavelio.module.greendaos.entity;

/**
 * 通讯录
 */
public class BookUserVo implements EntityIml {
    public Long id;
    public String userName;
    public String phone;
    public String headLetterStr;
    public boolean isSelected;
    public String header_image;
    public String user_id;
    /**
     * A String, not a boolean, so callers compare text values rather than testing a flag.
     */
    public String is_friend;
    public String mail_name;

    public BookUserVo() {
    }

    /**
     * Arguments follow field order; callers must keep that order, since several adjacent ones
     * share the String type and a swap would still compile.
     */
    public BookUserVo(Long id, String userName, String phone, String headLetterStr, boolean isSelected, String header_image, String user_id, String is_friend, String mail_name) {
        this.id = id;
        this.userName = userName;
        this.phone = phone;
        this.headLetterStr = headLetterStr;
        this.isSelected = isSelected;
        this.header_image = header_image;
        this.user_id = user_id;
        this.is_friend = is_friend;
        this.mail_name = mail_name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeadLetterStr() {
        return headLetterStr;
    }

    public void setHeadLetterStr(String headLetterStr) {
        this.headLetterStr = headLetterStr;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getHeader_image() {
        return header_image;
    }

    public void setHeader_image(String header_image) {
        this.header_image = header_image;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(String is_friend) {
        this.is_friend = is_friend;
    }

    public String getMail_name() {
        return mail_name;
    }

    public void setMail_name(String mail_name) {
        this.mail_name = mail_name;
    }
}
