package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * BaseVo subclass holding four strings: real_name, idcard_type_name, idcard_no and idcard_img.
 */
public class AuthInfoVo extends BaseVo {
    public String real_name;
    public String idcard_type_name;
    public String idcard_no;
    public String idcard_img;
}
