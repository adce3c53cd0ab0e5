/*
 * BaseVo subclass for a group detail: top title and user fields, a self_open_info holding one
 * amount, and an open_list of entries with amount, times and is_max.
 */
package com.quavelio.quavelio.module.im.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class GroupDetailsVo extends BaseVo {

    public String sid;
    public String update_is_white;
    public String update_brief;
    public String update_icon_is_opened;
    public String top_title;
    public String top_user_nick_name;
    public String top_user_header_image;
    public String amount_tip;
    public int is_ping;

    public SelfOpenInfoBean self_open_info;
    public List<OpenListBean> open_list;

    public static class SelfOpenInfoBean {

        public String amount;
    }

    public static class OpenListBean {

        public String rid;
        public String nick_name;
        public String header_image;
        public String amount;
        public String receive_time;
        /**
         * is_max is a double here, while RedEnvelopeDetailVo.OpenListBean holds it as an int.
         */
        public double is_max;
        public String timestamp;
    }
}
