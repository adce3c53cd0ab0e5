/*
 * Response holding a page of video items plus the int fields max_vid and has_more_data. Each item
 * carries author details, counters, flags, media URLs, frame size and an optional extension link.
 */
package com.quavelio.quavelio.module.home.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class CityVideoVo extends  BaseVo{
    public int max_vid;
    public int has_more_data;
    public List<ListBean> list;
    public static class ListBean {

        public String is_favorite;
        public String user_id;
        public String nick_name;
        public String header_image;
        public String platform_name;
        public String platform_picture;
        public String platform_num;
        public String share_count;
        public String reply_count;
        public String is_attention_user;
        public String agree_count;
        public String is_agree;
        /**
         * vid is the only int in an item. Counts, flags and width and height are strings, so
         * callers must parse them before doing arithmetic.
         */
        public int vid;
        public String video_duration;
        public String video_url;
        public String cover_image;
        public String description;
        public String share_url;
        public String video_width;
        public String video_height;
        public String extend_icon;
        public String extend_title;
        public String extend_url;
    }
}
