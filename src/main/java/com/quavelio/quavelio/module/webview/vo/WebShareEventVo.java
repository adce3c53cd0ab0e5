package com.quavelio.quavelio.module.webview.vo;

import java.util.List;

/**
 * Describes a share event sent from a web page: an event name, a callback name and a value with
 * share text, URL, album, platform details, button lists and one callback name per share channel.
 */
public class WebShareEventVo {
    public String callback;
    public String event;
    public ValueBean value;

    public static class ValueBean {
        public String description;
        public List<String> show_btns;
        public String id;
        public String album;
        public String weixin_callback;
        // 朋友圈callback
        public String weixin_pyq_callback;
        public String qq_callback;
        public String qzone_callback;
        public String title;
        public String type;
        public String platform_num;
        public String platform_name;
        public String platform_image;
        public String url;
        public String user_id;

        public List<String> btns;
        /**
         * Held as an int flag rather than a boolean, matching the int flags used in the other
         * models here.
         */
        public int is_collection;
    }
}
