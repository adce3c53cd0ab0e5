// Stands in for the chat UI kit's group event, posted on the EventBus (chat UI kit replacement).
package com.tencent.qcloud.tim.uikit.base;

public class ImGroupEvent {
    public String groupID;
    public String groupName;
    public String qr_data;
    public int imGroup_state;

    public ImGroupEvent(String groupID, int imGroup_state) {
        this.groupID = groupID;
        this.imGroup_state = imGroup_state;
    }

    public ImGroupEvent(int imGroup_state, String qr_data) {
        this.imGroup_state = imGroup_state;
        this.qr_data = qr_data;
    }

    public ImGroupEvent(String groupID, String groupName, int imGroup_state) {
        this(groupID, imGroup_state);
        this.groupName = groupName;
    }
}
