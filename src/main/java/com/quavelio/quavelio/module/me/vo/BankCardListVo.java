/*
 * Holds a list of bank cards set through setDataList, each with icon, bank name and card number,
 * plus an isSelected flag that starts false.
 */
package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class BankCardListVo extends BaseVo {
    public List<DataBean> data;

    /** The reply's "data" is the array itself. */
    @Override
    public Class<?> elementType() {
        return DataBean.class;
    }

    @Override
    public void setDataList(List<?> dataList) {
        // Unchecked cast, so element types are not verified at this point.
        data = (List<DataBean>) dataList;
    }

    public static class DataBean implements Serializable {
        public String icon;
        public String bank_name;
        public String bank_card_no;
        public boolean isSelected;
    }
}
