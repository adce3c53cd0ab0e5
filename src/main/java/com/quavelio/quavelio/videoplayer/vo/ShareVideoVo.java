package com.quavelio.quavelio.videoplayer.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * Response with a show_tip flag and icon, brief and small texts.
 */
public class ShareVideoVo extends BaseVo {
    public int show_tip;
    public String icon;
    public String brief;
    public String small;
}
