// Stands in for the chat UI kit's shared-link message body, sent as custom message JSON (chat UI kit
// replacement; fields as the app reads and writes them).
package com.tencent.qcloud.tim.uikit.modules.vo;

import java.io.Serializable;

public class ShareFriendVo implements Serializable {
    public String id;
    public String messageType;
    public String title;
    public String url;
    public String describe;
    public String imgUrl;
    public int is_cps;
    public String platform_number;
    public String platform_name;
    public String platform_img;
}
