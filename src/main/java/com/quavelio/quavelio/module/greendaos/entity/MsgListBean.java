/*
 * Holds one pushed message entry with its platform fields, title, descriptions, images and times.
 * The thirteen fields from id to time make up the constructed state and have getter/setter pairs.
 * text_push_body and news_push_body are plain public lists with no accessors, and both
 * constructors leave them null. Being an EntityIml, the class is Serializable, so the body objects
 * in those lists must also be serializable whenever the lists are non-null.
 */
package com.quavelio.quavelio.module.greendaos.entity;

import java.util.List;

/**
 * 推送消息列表
 */
public class MsgListBean implements EntityIml {
    public Long id;
    /**
     * A boxed Long separate from id; the two are set independently and may differ or be null.
     */
    public Long MsgListID;
    public String platform_num;
    public String pid;
    public int type;
    public String title;
    public String brief_description;
    /**
     * A second description field alongside brief_description; both are stored and set separately.
     */
    public String brief_descriptionV2;
    public String platform_image;
    public String platform_picture;
    public String create_time;
    /**
     * create_time and show_create_time are both Strings set independently; nothing here derives
     * one from the other or from time.
     */
    public String show_create_time;
    public long time;

    // Not stored in this table: the bodies have their own tables, keyed by this entry's id.
    public List<TextPushBodyBean> text_push_body;
    public List<NewsPushBodyBean> news_push_body;

    /**
     * Leaves every field at its default: references null, type and time 0.
     */
    public MsgListBean() {
    }

    /**
     * Thirteen positional arguments, many of them adjacent Strings, so a swapped pair still
     * compiles; match the field order exactly.
     */
    public MsgListBean(Long id, Long MsgListID, String platform_num, String pid, int type, String title, String brief_description, String brief_descriptionV2, String platform_image, String platform_picture, String create_time, String show_create_time, long time) {
        this.id = id;
        this.MsgListID = MsgListID;
        this.platform_num = platform_num;
        this.pid = pid;
        this.type = type;
        this.title = title;
        this.brief_description = brief_description;
        this.brief_descriptionV2 = brief_descriptionV2;
        this.platform_image = platform_image;
        this.platform_picture = platform_picture;
        this.create_time = create_time;
        this.show_create_time = show_create_time;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMsgListID() {
        return MsgListID;
    }

    public void setMsgListID(Long MsgListID) {
        this.MsgListID = MsgListID;
    }

    public String getPlatform_num() {
        return platform_num;
    }

    public void setPlatform_num(String platform_num) {
        this.platform_num = platform_num;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief_description() {
        return brief_description;
    }

    public void setBrief_description(String brief_description) {
        this.brief_description = brief_description;
    }

    public String getBrief_descriptionV2() {
        return brief_descriptionV2;
    }

    public void setBrief_descriptionV2(String brief_descriptionV2) {
        this.brief_descriptionV2 = brief_descriptionV2;
    }

    public String getPlatform_image() {
        return platform_image;
    }

    public void setPlatform_image(String platform_image) {
        this.platform_image = platform_image;
    }

    public String getPlatform_picture() {
        return platform_picture;
    }

    public void setPlatform_picture(String platform_picture) {
        this.platform_picture = platform_picture;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getShow_create_time() {
        return show_create_time;
    }

    public void setShow_create_time(String show_create_time) {
        this.show_create_time = show_create_time;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
