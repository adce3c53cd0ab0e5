/*
 * Page of live rooms: the list, max_rid, has_more_data and welcome_info at the top level. Each
 * ListDTO carries the room's ids, cover, name, play, push and share fields, the same platform,
 * extend and paihangban fields as LiveDetailVo, plus live_end and a messageVoList of chat lines.
 */
package com.quavelio.quavelio.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class PlayInfoListVo extends BaseVo {
    public List<ListDTO> list;
    public String max_rid;
    public int has_more_data;
    public String welcome_info;

    public static class ListDTO extends BaseVo {
        public String room_id;
        public String user_count;
        public String cover_image;
        public String room_name;
        public String nick_name;
        public String share_url;
        public String share_title;
        public String share_image;
        public String share_desc;
        public String live_id;
        public String push_url;
        public int open_gift;
        public int reply_reward;
        public String platform_name;
        public String platform_num;
        public String platform_picture;
        public String extend_title;
        public String extend_url;
        public int extend_icon;
        public int is_attention;
        public String agree_count;
        public List<LiveCustomMessageVo.PaihangbanDTO> paihangban;
        public int status;
        /**
         * live_end and messageVoList have no counterpart in LiveDetailVo; both start as false and
         * null.
         */
        public boolean live_end;
        public String user_id;
        public List<MessageVo> messageVoList;
        public String play_url;
        public String header_image;
        public String room_num;
        /**
         * welcom_info is spelled differently from the top-level welcome_info, so a reply parsed by
         * field name must use each spelling exactly.
         */
        public String welcom_info;
    }
}
