/*
 * BaseVo subclass with a double balance and a SettingBean of three ints: wallet_switch,
 * wallet_recharge_fun and wallet_withdraw_fun.
 */
package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;

public class ChangeMoneyVo extends BaseVo {
    public double balance;
    public SettingBean setting;

    public static class SettingBean implements Serializable {
        public int wallet_switch;
        public int wallet_recharge_fun;
        public int wallet_withdraw_fun;
    }
}
