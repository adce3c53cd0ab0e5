/*
 * Carries a list of category entries; elementType tells BaseVo the item class, and setDataList
 * receives the list.
 */
package com.quavelio.quavelio.module.home.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

/**
 * 分类json反回用
 */
public class CategoryVo extends BaseVo {

    public List<DataBean> data;

    @Override
    public Class<?> elementType() {
        return DataBean.class;
    }

    @Override
    public void setDataList(List<?> dataList) {
        // The cast is unchecked, so a wrong element type fails only when an item is read as
        // DataBean.
        data = (List<DataBean>) dataList;
    }

    public static class DataBean {
        public int category_id;
        public String cate_name;
        public int index;
        public boolean isExist;
    }
}
