// Stands in for the chat UI kit's group tip message body, sent as custom message JSON (chat UI kit
// replacement); the chat layout shows opUser and content as a tip line.
package com.tencent.qcloud.tim.uikit.modules.message;

public class MessageCustom {
    public int version;
    public String businessID;
    public String opUser;
    public String content;
}
