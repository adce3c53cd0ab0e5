/*
 * Serializable BaseVo subclass with flat string fields and three int flags. Unlike GroupDetailsVo,
 * it has no open list, only a next_page string.
 */
package com.quavelio.quavelio.module.im.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;

public class GroupRedEnvelopeDetailsVo extends BaseVo  implements Serializable {

    public String sid;
    public String update_is_white;
    public String update_brief;
    public String update_icon_is_opened;
    public String top_title;
    public String top_title_small;
    public String top_user_nick_name;
    public String top_user_header_image;
    public String next_page;
    public int show_open_btn;
    public int look_shouqi_detail;
    public int look_linqu_detail;

}
