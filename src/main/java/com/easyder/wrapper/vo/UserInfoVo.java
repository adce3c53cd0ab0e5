package com.easyder.wrapper.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * The signed-in user's profile. gender: 0 secret, 1 male, 2 female; auth_status 1 = verified;
 * was_set_* and live_agreement: 1 yes, 0 no.
 */
public class UserInfoVo extends BaseVo {
    public String user_id;
    public String app_number;
    public String nick_name;
    public String header_image;
    public String autograph;
    public int gender;
    public String province;
    public String city;
    public String country_code;
    public String phone;
    public int auth_status;
    public int was_set_login_pwd;
    public int was_set_payment_pwd;
    public int live_agreement;
}
