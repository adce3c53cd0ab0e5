package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * BaseVo subclass carrying a single string field named content.
 */
public class InviteRuleVo extends BaseVo {
    public String content;
}
