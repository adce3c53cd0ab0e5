/*
 * Holds a page of ListBean entries with page_size. Each entry has a string user_id, an int id,
 * header image, nick name, create time and an isAddFriend flag that starts false.
 */
package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class InviterListVo extends BaseVo {
    public List<ListBean> list;
    public int page_size;

    public static class ListBean implements Serializable {
        public boolean isAddFriend;
        public String user_id;
        public int id;
        public String header_image;
        public String nick_name;
        public String create_time;
    }
}
