/*
 * Holds a user's avatar url, nickname and unionid as public fields.
 */
package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class WxUserInfoVo extends BaseVo {
    public String headimgurl;
    public String nickname;
    public String unionid;
}
