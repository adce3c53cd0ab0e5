/*
 * Carries a list of comments, each with an id, the text, the creation time and the commenter's
 * nick name, id and avatar.
 */
package com.quavelio.quavelio.module.home.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

/**
 * 评论json反回用
 */
public class CommentsVo extends BaseVo {

    public List<DataBean> data;

    @Override
    public Class<?> elementType() {
        return DataBean.class;
    }

    @Override
    public void setDataList(List<?> dataList) {
        // The list is stored as given, without checking that its elements really are DataBean.
        data = (List<DataBean>) dataList;
    }

    public static class DataBean {
        public String cid;
        public String content;
        public String create_time;

        public String nick_name;
        public String user_id;
        public String header_image;
    }
}
