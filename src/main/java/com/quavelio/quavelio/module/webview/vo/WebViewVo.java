package com.quavelio.quavelio.module.webview.vo;

import java.util.List;

/**
 * Carries a general web-page message: an event name, a callback and a value whose fields cover
 * several event kinds, including sharing, platform details, image URL lists, daily-count and
 * next-time values, and callback links.
 */
public class WebViewVo {

    public String event;
    public ValueBean value;
    public String callback;

    /**
     * ValueBean is an inner, non-static class, so each instance belongs to an enclosing WebViewVo
     * and cannot be created without one.
     */
    public class ValueBean {
        public String user_id;
        public String platform_num;
        public String platform_name;
        public String platform_image;

        public String url;
        public String title;
        public String album;
        public String description;
        public String img_url;
        public List<String> btns;

        public String id;
        public int one_day_times;
        /**
         * next_time is a long, unlike the other numeric fields, so it holds values beyond int
         * range.
         */
        public long next_time;
        public String type;
        public String uid;

        public String adid;

        public List<String> show_btns;
        public List<String> img_list_url;
        public String str;
        public int is_collection;
        public String weixin_callback;
        // 朋友圈callback
        public String weixin_pyq_callback;
        public String qq_callback;
        public String friend_callback;
        public String qzone_callback;
        public String callback_link;
        public String callback_name;
    }
}
