/*
 * A page of comments with a has_more_data flag. Each top-level entry carries its replies in
 * childrens. ListBean is also the type of SubmitCommentsVo.row, so a newly submitted comment comes
 * back in the same shape.
 */
package com.quavelio.quavelio.videoplayer.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class CommentsVo extends BaseVo {
    public int has_more_data;
    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public int cid;
        public String header_image;
        public String nick_name;
        public int is_owner;
        public String reply_content;
        public String create_time;
        public List<ChildrensBean> childrens;
        public int open_reply;

        public static class ChildrensBean implements Serializable {
            public String header_image;
            public String nick_name;
            public String reply_content;
            public String create_time;
            public int is_owner;
        }
    }
}
