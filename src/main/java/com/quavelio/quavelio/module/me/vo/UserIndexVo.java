package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * BaseVo subclass for one user. Its counts come as strings, while the gift, attention, friend,
 * live and self flags and live_id are ints.
 */
public class UserIndexVo extends BaseVo {
    public String attention_count;
    public String fans_count;
    public String user_id;
    public String header_image;
    public String nick_name;
    public String video_count;
    public String agree_count;
    public String like_count;
    public int open_gift;
    public int is_attention;
    public int is_friend;
    public int is_liveing;
    public int live_id;
    public int is_self;
}
