/*
 * Holds a list of ListDTO accounts, each with card number, bank name, scene, id and icon strings,
 * plus an isSelected flag that starts false.
 */
package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class WithdrawalAccountVo extends BaseVo {
    public List<ListDTO> list;

    public static class ListDTO implements Serializable {
        public String bank_card_no;
        public String bank_name;
        public String scene;
        public String id;
        public String icon;
        public boolean isSelected;
    }
}
