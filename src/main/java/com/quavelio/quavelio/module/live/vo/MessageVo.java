/*
 * One chat line: group id, user id, nickname and text, all set by the constructor;
 * PlayInfoListVo.ListDTO keeps a list of these.
 */
package com.quavelio.quavelio.module.live.vo;

import java.io.Serializable;

public class MessageVo implements Serializable {
    public String groupID;
    public String userID;
    public String nickName;
    public String text;

    public MessageVo(String groupID, String userID, String nickName, String text) {
        this.groupID = groupID;
        this.userID = userID;
        this.nickName = nickName;
        this.text = text;
    }
}
