package com.quavelio.quavelio.module.webview.vo;

/**
 * Minimal web message: an event name, a callback and a value with platform name, number, picture
 * and a URL.
 */
public class WebVo {
    public String event;
    public ValueBean value;
    public String callback;

    public static class ValueBean {
        public String platform_name;
        public String platform_num;
        public String platform_picture;
        public String url;
    }
}
