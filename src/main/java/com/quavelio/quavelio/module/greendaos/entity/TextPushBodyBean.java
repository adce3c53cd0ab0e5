/*
 * Holds one text push: title and value strings keyed by two boxed Long ids, set by the
 * four-argument constructor or one at a time.
 */
package com.quavelio.quavelio.module.greendaos.entity;

/**
 * 文本推送
 */
public class TextPushBodyBean implements EntityIml {
    public Long id;

    /**
     * Separate from id and assigned without this., because the parameter differs only in case.
     */
    public Long TextPushBodyID;

    public String title;
    public String value;

/**
 * Leaves all four fields null.
 */
public TextPushBodyBean(){}

    public TextPushBodyBean(Long id, Long textPushBodyID, String title, String value) {
        this.id = id;
        TextPushBodyID = textPushBodyID;
        this.title = title;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public Long getTextPushBodyID() {
        return TextPushBodyID;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTextPushBodyID(Long textPushBodyID) {
        TextPushBodyID = textPushBodyID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
