package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * BaseVo subclass carrying a single string field named check_secret.
 */
public class CheckOldPaymentPwdVo extends BaseVo {
    public String check_secret;
}
