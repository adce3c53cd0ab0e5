package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class BankCardListVo extends BaseVo {
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String icon;
        public String bank_name;
        public String bank_card_no;
        public boolean isSelected;
    }
}
