package com.easyder.wrapper.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * A reward to show (after a like, comment or share): icon, text, amount; show_tip 1 = show it.
 */
public class VpRewardVo extends BaseVo {
    public String icon;
    public String brief;
    public String small;
    public int show_tip;
}
