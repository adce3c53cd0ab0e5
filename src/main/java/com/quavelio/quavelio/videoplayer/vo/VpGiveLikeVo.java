/*
 * A plain data holder extending BaseVo, whose public fields callers read and write directly.
 */
package com.quavelio.quavelio.videoplayer.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class VpGiveLikeVo extends BaseVo {
    public String agree_count;
    public int is_agree;
    public int show_tip;
    public String icon;
    public String brief;
    public String small;
}
