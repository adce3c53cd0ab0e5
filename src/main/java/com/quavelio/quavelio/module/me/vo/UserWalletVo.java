/*
 * BaseVo subclass with a wallet_unit string, sys_wallet and origin_wallet doubles, and int flags
 * that include pay_password.
 */
package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class UserWalletVo extends BaseVo {
    public String wallet_unit;
    public double sys_wallet;
    public int wallet_fun;
    public int is_open_bc_wallet;
    public double origin_wallet;
    public int is_exist_orgin;
    public int pay_password;
}
