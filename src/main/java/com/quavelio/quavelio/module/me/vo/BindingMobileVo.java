/*
 * Serializable holder of a type code, plus a selected wheel position and country code for both the
 * user's phone and the inviter's phone.
 */
package com.quavelio.quavelio.module.me.vo;

import java.io.Serializable;

public class BindingMobileVo implements Serializable {
    public int type;
    public int userPhoneWheelViewSelectedPosition;
    public String userPhoneSelectedCountryCode;
    public int inviterPhoneWheelViewSelectedPosition;
    public String inviterPhoneSelectedCountryCode;

    public BindingMobileVo(int type) {
        this.type = type;
    }
}
