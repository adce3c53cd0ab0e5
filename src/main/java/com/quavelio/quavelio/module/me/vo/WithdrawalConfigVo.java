/*
 * BaseVo subclass wrapping a ConfigDTO of two doubles, ratio and gift_count; config stays null
 * until it is set.
 */
package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;

public class WithdrawalConfigVo extends BaseVo {
    public ConfigDTO config;

    public static class ConfigDTO implements Serializable {
        public double ratio;
        public double gift_count;
    }
}
