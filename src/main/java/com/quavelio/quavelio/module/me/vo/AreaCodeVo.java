package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a list of DataBean items, each with one phone_code string, set through setDataList.
 */
public class AreaCodeVo extends BaseVo {
    public List<DataBean> data;

    @Override
    public Class<?> elementType() {
        return DataBean.class;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setDataList(List<?> dataList) {
        // Unchecked cast; the annotation silences only the compiler warning.
        data = (List<DataBean>) dataList;
    }

    public static class DataBean implements Serializable {
        public String phone_code;
    }
}
