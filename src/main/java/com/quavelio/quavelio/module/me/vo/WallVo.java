package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * BaseVo subclass with three strings: withdraw_money, fee and fee_factor.
 */
public class WallVo extends BaseVo {
    public String withdraw_money;
    public String fee;
    public String fee_factor;
}
