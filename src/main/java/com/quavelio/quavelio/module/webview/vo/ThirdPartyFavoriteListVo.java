/*
 * Models a paged list of favorites from other platforms: an int has-more flag and items that each
 * carry an id, title, user id, platform details, a URL and a list of links.
 */
package com.quavelio.quavelio.module.webview.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

public class ThirdPartyFavoriteListVo extends BaseVo {
    public int has_more_data;
    public List<ListBean> list;

    public static class ListBean {
        public String fid;
        public String title;
        public String user_id;
        public String platform_picture;
        public String platform_num;
        public String platform_name;
        public String url;
        /**
         * Starts as an empty list, so links can be added to a newly built item without a null
         * check.
         */
        public List<LinkBean> linkList = new ArrayList<>();

        public static class LinkBean {
            public String fid;
            public String title;
            public String url;

            /**
             * The underscored parameter names keep them apart from the fields, so plain assignment
             * works without this.
             */
            public LinkBean(String fid_, String title_, String url_) {
                fid = fid_;
                title = title_;
                url = url_;
            }
        }
    }
}
