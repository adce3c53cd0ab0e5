/*
 * Holds a list of favourite entries set through setDataList, each with id, title, detail URL,
 * time, cover images, author and reply count.
 */
package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class FavoriteVo extends BaseVo {
    public List<DataBean> data;

    /** The server sends the favourites as a bare list. */
    @Override
    public Class<?> elementType() {
        return DataBean.class;
    }

    @Override
    public void setDataList(List<?> dataList) {
        data = (List<DataBean>) dataList;
    }

    public static class DataBean implements Serializable {
        public String news_id;
        public String title;
        public String detail_url;
        public String create_time;
        /**
         * Java serialization of a DataBean succeeds only if this list's own class is serializable.
         */
        public List<String> cover_image;
        public String author_name;
        public int reply_count;
    }
}
