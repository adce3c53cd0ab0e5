/*
 * BaseVo subclass with balance and op_balance doubles and a SettingBean whose one field is the
 * withdraw_rule string.
 */
package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;

public class WithdrawalSettingVo extends BaseVo {
    public double balance;
    public double op_balance;
    public SettingBean setting;

    public static class SettingBean implements Serializable {
        public String withdraw_rule;
    }
}
