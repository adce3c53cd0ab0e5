/*
 * Holds one message-list row. Ten fields form the constructed state and have getter/setter pairs.
 * The rest, from msg_list on, are set directly and have no accessors. Because EntityIml makes the
 * class Serializable, LastMessage and bitmap are transient and come back null after the object is
 * serialized and read again. msg_list travels with the object, since MsgListBean is also an
 * EntityIml.
 */
package com.quavelio.quavelio.module.greendaos.entity;

import android.graphics.Bitmap;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

/**
 * 平台推送消息
 */
public class MessageDataBean implements EntityIml {
    public Long id;
    public String platform_num;
    public String platform_name;
    public String platform_picture;
    public String title;
    public String create_time;
    /**
     * time is a long while create_time is a String; the constructor sets both independently, so
     * nothing here keeps them in step.
     */
    public long time;
    public int isNewMeg;
    public int type;
    public int is_system_platform;

    // Not stored: filled from the chat service or computed for display.
    public List<MsgListBean> msg_list;
    /**
     * Transient: Java serialization skips it, so a deserialized copy has it null.
     */
    public transient V2TIMMessage LastMessage;
    public transient Bitmap bitmap;
    public String FaceUrl;
    public String ShowName;
    public String conversationID;
    public int RecvOpt;
    public int UnreadCount;
    public int msgType;
    public int groupRecvMsgOpt;
    /**
     * An int here, whereas ImVo's placedTop is a boolean; converting between them is left to
     * callers.
     */
    public int placedTop;
    public int messageNoDisturb;
    public boolean isSelected;

    public MessageDataBean() {
    }

    /**
     * Sets only the ten accessor-backed fields; msg_list and the display fields stay null, 0 or
     * false.
     */
    public MessageDataBean(Long id, String platform_num, String platform_name, String platform_picture, String title, String create_time, long time, int isNewMeg, int type, int is_system_platform) {
        this.id = id;
        this.platform_num = platform_num;
        this.platform_name = platform_name;
        this.platform_picture = platform_picture;
        this.title = title;
        this.create_time = create_time;
        this.time = time;
        this.isNewMeg = isNewMeg;
        this.type = type;
        this.is_system_platform = is_system_platform;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPlatform_num() {
        return platform_num;
    }

    public void setPlatform_num(String platform_num) {
        this.platform_num = platform_num;
    }

    public String getPlatform_name() {
        return platform_name;
    }

    public void setPlatform_name(String platform_name) {
        this.platform_name = platform_name;
    }

    public String getPlatform_picture() {
        return platform_picture;
    }

    public void setPlatform_picture(String platform_picture) {
        this.platform_picture = platform_picture;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getIsNewMeg() {
        return isNewMeg;
    }

    public void setIsNewMeg(int isNewMeg) {
        this.isNewMeg = isNewMeg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_system_platform() {
        return is_system_platform;
    }

    public void setIs_system_platform(int is_system_platform) {
        this.is_system_platform = is_system_platform;
    }
}
