/*
 * Reply with a show_tip flag and the icon, brief and small strings.
 */
package com.quavelio.quavelio.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class GiveLikeVo extends BaseVo {
    public int show_tip;
    public String icon;
    public String brief;
    public String small;
}
