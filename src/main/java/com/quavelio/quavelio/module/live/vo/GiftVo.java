/*
 * Gift panel reply: the gift list, balance_gift and price_unit, a must_user_auth flag, a second
 * priced list set_meal_lsit and the recharge_agreement text.
 */
package com.quavelio.quavelio.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class GiftVo extends BaseVo {
    public List<GiftListDTO> gift_list;
    public String balance_gift;
    public String price_unit;
    public int must_user_auth;
    public List<SetMealLsitDTO> set_meal_lsit;
    public String recharge_agreement;

    public static class GiftListDTO implements Serializable {
        /**
         * isSel marks the selected entry; when the reply has no such key it stays false, the
         * field's default.
         */
        public boolean isSel;
        public String picture;
        public String name;
        public String price;
        public String gid;
    }

    public static class SetMealLsitDTO implements Serializable {
        public String smid;
        public String price;
        public boolean isSel;
        public String android_amount;
    }
}
