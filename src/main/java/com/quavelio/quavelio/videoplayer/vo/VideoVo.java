/*
 * A list of categories, each with an id, a name, an isExist flag and an index, held in data.
 */
package com.quavelio.quavelio.videoplayer.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class VideoVo extends BaseVo {
    public List<DataBean> data;

    /**
     * Reports DataBean as the element type. setDataList stores the given list in data through an
     * unchecked cast, without copying it or checking its elements.
     */
    @Override
    public Class<?> elementType() {
        return DataBean.class;
    }

    @Override
    public void setDataList(List<?> dataList) {
        data = (List<DataBean>) dataList;
    }

    public static class DataBean implements Serializable {
        public int category_id;
        public String cate_name;
        public boolean isExist;
        public int index;
    }
}
