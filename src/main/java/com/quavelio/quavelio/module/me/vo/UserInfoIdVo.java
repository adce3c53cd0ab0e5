package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * BaseVo subclass carrying a single int field named auth_status.
 */
public class UserInfoIdVo extends BaseVo {
    public int auth_status;
}
