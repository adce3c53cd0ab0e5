/*
 * User event whose user_status takes UserEventIm codes. No constructor sets user_id, so it is
 * assigned directly; fields left unset stay 0 or null.
 */
package com.quavelio.quavelio.videoplayer.event;

public class UserEvent {
    public int is_attention;
    public int user_status;
    public String user_id;

    public UserEvent() {
    }

    public UserEvent(int user_status) {
        this.user_status = user_status;
    }

    public UserEvent(int user_status, int is_attention) {
        this.user_status = user_status;
        this.is_attention = is_attention;
    }
}
