package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * BaseVo subclass carrying a single string field named batchcode.
 */
public class CreateOrderVo extends BaseVo {
    public String batchcode;
}
