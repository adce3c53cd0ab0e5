package com.quavelio.quavelio.videoplayer.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * The tip fields of ShareVideoVo plus reply_count and the submitted comment as row.
 */
public class SubmitCommentsVo extends BaseVo {
    public String reply_count;
    public int show_tip;
    public String icon;
    public String brief;
    public String small;
    public CommentsVo.ListBean row;
}
