/*
 * BaseVo subclass wrapping one PrePayDataDTO of seven strings: appid, partnerid, prepayid,
 * packagex, noncestr, timestamp and sign.
 */
package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;

public class WeiChatPayVo extends BaseVo {
    public PrePayDataDTO pre_pay_data;

    public static class PrePayDataDTO implements Serializable {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String packagex;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
