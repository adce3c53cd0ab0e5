/*
 * Holds one DataBean with the invitation code, the invited and maximum counts as strings, and the
 * share title, image, URL and description. It also has a nested ParentUserBean giving the parent
 * user's header image and nick name.
 */
package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;

public class InviteBaseInfo extends BaseVo {
    public DataBean data;

    public static class DataBean implements Serializable {
        public String invitation_code;
        public String invited_count;
        public String invite_max_count;
        public ParentUserBean parent_user;
        public String share_title;
        public String share_image;
        public String share_url;
        public String share_description;

        public static class ParentUserBean implements Serializable {
            public String header_image;
            public String nick_name;
        }
    }
}
