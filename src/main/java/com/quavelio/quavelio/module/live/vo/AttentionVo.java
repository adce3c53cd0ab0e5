/*
 * Reply holding a list of users, each with id, avatar, nickname and the int flags is_attention and
 * show_btn.
 */
package com.quavelio.quavelio.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class AttentionVo extends BaseVo {
    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public String user_id;
        public int is_attention;
        public String header_image;
        public String nick_name;
        public int show_btn;
    }
}
