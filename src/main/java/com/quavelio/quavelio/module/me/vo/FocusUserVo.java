package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * BaseVo subclass carrying a single int field named is_attention_user.
 */
public class FocusUserVo extends BaseVo {
    public int is_attention_user;
}
