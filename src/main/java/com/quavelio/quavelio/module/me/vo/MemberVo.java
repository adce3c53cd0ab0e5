package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * BaseVo subclass with five strings: header_image, nick_name, user_id, phone and app_number.
 */
public class MemberVo extends BaseVo {
    public String header_image;
    public String nick_name;
    public String user_id;
    public String phone;
    public String app_number;
}
