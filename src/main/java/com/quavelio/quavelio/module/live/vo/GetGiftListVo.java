/*
 * One page of gift records, with has_more_data and next_id for asking for the next page; each
 * record holds picture, gift name, quantity, nickname, coin total, unit and time, all as strings.
 */
package com.quavelio.quavelio.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class GetGiftListVo extends BaseVo {
    public int has_more_data;
    public String next_id;
    public List<ListDTO> list;

    public static class ListDTO implements Serializable {
        public String picture;
        public String gift_name;
        public String gift_qty;
        public String nick_name;
        public String gift_total_coin;
        public String util;
        public String create_time;
    }
}
