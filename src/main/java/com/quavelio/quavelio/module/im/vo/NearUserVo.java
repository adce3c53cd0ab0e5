/*
 * BaseVo subclass holding a list of user entries, each with id, name, image, a distance string and
 * an int gender.
 */
package com.quavelio.quavelio.module.im.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class NearUserVo extends BaseVo {

    public List<ListBean> list;

    public static class ListBean {

        public String user_id;
        public String nick_name;
        public String header_image;
        public String distance;
        public int gender;
    }
}
