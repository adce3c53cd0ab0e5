package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * BaseVo subclass carrying a single double field named withdraw_rate.
 */
public class PoundageVo extends BaseVo {
    public double withdraw_rate;
}
