package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * BaseVo subclass with six strings: order_no, face_id, app_id, nonce_str, user_id and sign.
 */
public class SubmitAuthInfoVo extends BaseVo {
    public String order_no;
    public String face_id;
    public String app_id;
    public String nonce_str;
    public String user_id;
    public String sign;
}
