/*
 * Holds a list of ListDTO entries with util and balance_gift strings and the has_more_data and
 * next_id ints. Each entry carries dates, a monthly total, image, time, brief, nick name and two
 * titles.
 */
package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class MyIncomeVo extends BaseVo {
    public String util;
    public String balance_gift;
    public int has_more_data;
    public List<ListDTO> list;
    public int next_id;

    public static class ListDTO implements Serializable {
        public String create_date;
        public String month_total_inner;
        public String image;
        public String create_time;
        public String brief;
        public String nick_name;
        public String small_title;
        public String title;
    }
}
