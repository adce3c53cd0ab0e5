package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * BaseVo subclass with five strings: order_no, app_id, nonce_str, user_id and sign.
 */
public class OCRSignVo extends BaseVo {
    public String order_no;
    public String app_id;
    public String nonce_str;
    public String user_id;
    public String sign;
}
