// Stands in for the chat UI kit's description of the chat being opened (chat UI kit replacement).
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private int type;
    private String id;
    private String chatName;
    private String imgUrl;
    private int groupFriendNumber;

    /** V2TIMConversation.V2TIM_C2C or V2TIM_GROUP. */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The other user's id, or the group id. */
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getChatName() {
        return chatName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setGroupFriendNumber(int groupFriendNumber) {
        this.groupFriendNumber = groupFriendNumber;
    }

    public int getGroupFriendNumber() {
        return groupFriendNumber;
    }
}
