package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * BaseVo subclass carrying a single string field named pre_pay_data.
 */
public class UserAuthOrderVo extends BaseVo {
    public String pre_pay_data;
}
