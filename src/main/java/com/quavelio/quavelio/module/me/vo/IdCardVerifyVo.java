package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * BaseVo subclass carrying a single string field named request_id.
 */
public class IdCardVerifyVo extends BaseVo {
    public String request_id;
}
