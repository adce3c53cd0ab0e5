package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * BaseVo subclass carrying a single string field named order_no.
 */
public class BankCardSignSmsVo extends BaseVo {
    public String order_no;
}
