// Stands in for the chat UI kit's red envelope / transfer message body, sent as custom message JSON
// (chat UI kit replacement; fields as the app and the chat layout read them).
package com.tencent.qcloud.tim.uikit.modules.vo;

public class CustomVo {
    /** What happened, e.g. "send_single_small_change_red_envelope". */
    public String method;
    public String sid;
    public String title;
    public String brief;
    public String send_user_id;
    public String send_user_nick_name;
    public String to_user_id;
    public String to_user_nick_name;
}
