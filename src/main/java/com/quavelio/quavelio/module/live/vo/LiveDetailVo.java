/*
 * Live room details: platform and extend link fields, share texts and image, the is_attention
 * flag, like count, open_gift and status ints, and paihangban entries of the same type as
 * LiveCustomMessageVo's.
 */
package com.quavelio.quavelio.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class LiveDetailVo extends BaseVo {
    public String platform_name;
    public String platform_num;
    public String platform_picture;
    public String extend_title;
    public String extend_url;
    public int extend_icon;
    public String share_url;
    public String share_title;
    public String share_desc;
    public String share_image;
    public int is_attention;
    public String agree_count;
    public int open_gift;
    public List<LiveCustomMessageVo.PaihangbanDTO> paihangban;
    public int status;
}
