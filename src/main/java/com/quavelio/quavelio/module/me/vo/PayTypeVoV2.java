/*
 * Holds a list of DataDTO items set through setDataList, each with name, icon and pay_type strings
 * plus an isSelected flag that starts false.
 */
package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class PayTypeVoV2 extends BaseVo {
    public List<DataDTO> data;

    /** The reply's "data" is the array itself. */
    @Override
    public Class<?> elementType() {
        return DataDTO.class;
    }

    @Override
    public void setDataList(List<?> dataList) {
        // Unchecked cast; elements are checked only when read.
        data = (List<DataDTO>) dataList;
    }

    public static class DataDTO implements Serializable {
        public String name;
        public String icon;
        public boolean isSelected;
        public String pay_type;
    }
}
