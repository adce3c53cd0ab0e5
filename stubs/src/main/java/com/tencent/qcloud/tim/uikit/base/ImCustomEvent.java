// Stands in for the chat UI kit's click on a red envelope or transfer message, posted on the
// EventBus (chat UI kit replacement). custom_state is an interned string.
package com.tencent.qcloud.tim.uikit.base;

public class ImCustomEvent {
    public String custom_state;
    public String sid;
    /** 0 small change, 1 block chain. */
    public int type;
    public boolean isOneself;

    public ImCustomEvent(String custom_state, String sid, int type, boolean isOneself) {
        this.custom_state = custom_state == null ? null : custom_state.intern();
        this.sid = sid;
        this.type = type;
        this.isOneself = isOneself;
    }
}
