package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * BaseVo subclass carrying a single string field named tip.
 */
public class SubmitWithdrawalVo extends BaseVo {
    public String tip;
}
