package com.quavelio.quavelio.videoplayer.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

/**
 * One page of videos, plus max_vid and has_more_data. VideoListEncapsulation carries the same two
 * fields and a list of the same ListBean type. Each ListBean holds the cover and video urls and
 * the author. It also holds counts: agree_count and reply_count as strings, share_count as an int.
 * The viewer's is_agree and is_attention_user flags are ints. It also has video_width,
 * video_height, the extension link and the platform fields.
 */
public class VideoListVo extends BaseVo {
    public List<ListBean> list;
    public int max_vid;
    public int has_more_data;

    public static class ListBean implements Serializable {
        public String cover_image;
        public String description;
        public String header_image;
        public String nick_name;
        public int vid;
        public String user_id;
        public String share_url;
        public String video_url;
        public String agree_count;
        public int is_agree;
        public String reply_count;
        public int is_attention_user;
        public int show_play_ad;
        public int video_width;
        public int video_height;
        public String extend_title;
        public String extend_url;
        public String platform_name;
        public String platform_num;
        public String platform_picture;
        public int share_count;
        public int extend_icon;
        public int aid;
        public boolean isShow;
    }
}
