/*
 * Wraps a list of MsgListBean in data; elementType names MsgListBean as the element class and
 * setDataList stores the list it is given.
 */
package com.quavelio.quavelio.module.news.vo;

import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.module.greendaos.entity.MsgListBean;

import java.util.List;

public class PlatformVo extends BaseVo {

    public List<MsgListBean> data;
    @Override
    public Class<?> elementType() {
        return MsgListBean.class;
    }

    @Override
    public void setDataList(List<?> dataList) {
        // The list is kept by reference after an unchecked cast, so its elements must be
        // MsgListBean, matching elementType, or later reads from data throw ClassCastException.
        this.data = (List<MsgListBean>) dataList;
    }


    /**
     * A push record whose body is a list of NewsPushBodyBean entries, each with id, title, link
     * and cover image.
     */
    public static class DataBean {


        public List<NewsPushBodyBean> news_push_body;
        public String platform_num;
        public String pid;
        public String title;
        public String type;
        public String create_time;

        public static class NewsPushBodyBean {

            public String news_id;
            public String title;
            public String detail_url;
            public String cover_image;
        }
    }
}
