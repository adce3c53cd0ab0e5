/*
 * Serializable BaseVo subclass with top-of-page fields, a next_page string, one self_open_info
 * amount and a list of OpenListBean entries.
 */
package com.quavelio.quavelio.module.im.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class RedEnvelopeDetailVo extends BaseVo implements Serializable {

    public String top_user_nick_name;
    public String top_user_header_image;
    public String top_title;
    public String next_page;
    public String amount_tip;
    public selfOpenInfo self_open_info;
    public List<OpenListBean> open_list;

    /**
     * The nested types must also be Serializable, because serializing the outer object writes
     * self_open_info and each open_list entry. A non-serializable one would throw
     * NotSerializableException.
     */
    public static class selfOpenInfo implements Serializable {

        public String amount;

    }


    public static class OpenListBean implements Serializable {

        public String nick_name;
        public String header_image;
        public String amount;
        public String receive_time;
        public int is_max;
    }
}
