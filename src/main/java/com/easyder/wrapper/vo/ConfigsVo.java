/*
 * Holds the server's app settings as plain public fields that Gson fills by their JSON names, so
 * each field name must match its key in the reply exactly. Nested objects map onto PlatformBaseVo
 * and PlatformDataBean, while each start-page link stays a loose key-to-value map.
 */
package com.easyder.wrapper.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.HashMap;
import java.util.List;

/**
 * The app's settings from the server (api/common/get_app_configs.html): switches (1 on, 0 off),
 * theme colours, ad slots, version, location defaults and the default platform.
 */
public class ConfigsVo extends BaseVo {
    public int app_verify;
    public int app_home_mode;
    public String app_label;
    public String app_theme_color;
    public String app_menu_bg;
    public String app_menu_selected;
    public String app_menu_un_selected;
    public int app_theme_icon_shape;
    public int android_app_version;
    public String android_app_download_url;
    public int is_mandatory;
    public String customer_service;
    public String hot_search;
    public int im_open_status;
    public int im_sdkappid;
    public int open_live;
    public int open_submit_video;
    public int open_qianbao;
    public int open_invite;
    public int invite_must;
    public int must_invite;
    public int destroy_account;
    public int system_auth_must;
    public String local_province;
    public String local_province_code;
    public String local_city;
    public String local_city_code;
    /**
     * platform_data is a full PlatformBaseVo, so it can also carry a category name and its list of
     * platforms.
     */
    public int platform_count;
    public PlatformBaseVo platform_data;
    /**
     * A 1/0 switch that sits beside default_platform_info, the smaller platform record below.
     */
    public int open_default_platform;
    public PlatformDataBean default_platform_info;
    /** Handed as they are to the advertising web page. */
    public List<Link> links;
    /**
     * The start, index, find and qb ad slots each have a status switch, a key and a per-day count;
     * index, find and qb also have next_time. The news slot has only a key.
     */
    public String ad_media_id;
    public int ad_app_start_status;
    public String ad_app_start_key;
    public int ad_app_start_one_day_times;
    public int ad_app_index_status;
    public String ad_app_index_key;
    public int ad_app_index_one_day_times;
    public int ad_app_index_next_time;
    public int ad_app_find_status;
    public String ad_app_find_key;
    public int ad_app_find_one_day_times;
    public int ad_app_find_next_time;
    public int ad_app_qb_status;
    public String ad_app_qb_key;
    public int ad_app_qb_one_day_times;
    public int ad_app_qb_next_time;
    public String ad_app_news_key;
    /**
     * The video slot has a status, a url and a play key rather than a per-day count.
     */
    public int ad_app_video_status;
    public String ad_app_video_url;
    public String ad_app_video_play_key;

    /**
     * Carries the same four platform_* names as PlatformBaseVo, but none of its picture, web_url
     * or list fields.
     */
    public static class PlatformDataBean extends BaseVo {
        public String platform_num;
        public String platform_name;
        public String platform_web_url;
        public String platform_picture;
    }

    /** One link of the start page, kept with all its keys as the server sent them. */
    public static class Link extends HashMap<String, Object> {
    }
}
