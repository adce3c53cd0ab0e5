package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * BaseVo subclass carrying a single int field named show_auth.
 */
public class BindWXPhoneCodeVo extends BaseVo {
    public int show_auth;
}
