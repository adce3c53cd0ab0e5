package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * BaseVo subclass carrying a single string field named token.
 */
public class OCRTokenVo extends BaseVo {
    public String token;
}
