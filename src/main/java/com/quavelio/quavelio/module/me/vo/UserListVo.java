/*
 * Holds a list of ListBean users with a has_more_data int. Each entry has user_id, aid,
 * is_attention, header image and nick name.
 */
package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class UserListVo extends BaseVo {
    public int has_more_data;
    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public String user_id;
        public int aid;
        public int is_attention;
        public String header_image;
        public String nick_name;
    }
}
