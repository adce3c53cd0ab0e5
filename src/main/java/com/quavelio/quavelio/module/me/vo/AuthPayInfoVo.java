package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * BaseVo subclass carrying a single int field named pay_money.
 */
public class AuthPayInfoVo extends BaseVo {
    public int pay_money;
}
