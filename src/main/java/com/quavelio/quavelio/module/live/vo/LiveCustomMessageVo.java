/*
 * Payload of a custom live-room message: user id, nickname and avatar, gift name, quantity and
 * picture, live_id, a method string, like and gift counts, the extend link fields, the platform
 * fields and a paihangban list of user ids with avatars.
 */
package com.quavelio.quavelio.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class LiveCustomMessageVo extends BaseVo {
    public String user_id;
    public String gift_name;
    public int gift_qty;
    public String header_image;
    public String nick_name;
    public String gift_picture;
    public String live_id;
    public String method;
    public String agree_count;
    public String gift_count;
    public String extend_url;
    public String extend_title;
    public int extend_icon;
    public String platform_name;
    public String platform_num;
    public String platform_picture;
    public List<PaihangbanDTO> paihangban;

    public static class PaihangbanDTO implements Serializable {
        public String user_id;
        public String header_image;
    }
}
