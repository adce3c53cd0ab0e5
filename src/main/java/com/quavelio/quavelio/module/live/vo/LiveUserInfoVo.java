/*
 * User card reply: is_attention flag, avatar, nickname, autograph, and follow, fan and video
 * counts as strings.
 */
package com.quavelio.quavelio.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class LiveUserInfoVo extends BaseVo {
    public int is_attention;
    public String header_image;
    public String nick_name;
    public String autograph;
    public String attention_count;
    public String fans_count;
    public String video_count;
}
