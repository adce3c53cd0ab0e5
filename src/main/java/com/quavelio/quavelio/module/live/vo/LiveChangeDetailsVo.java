/*
 * One page of change records with has_more_data and an int next_id; each record carries title,
 * image, change_mode, amount, dates, month totals and an expanded flag that defaults to false.
 */
package com.quavelio.quavelio.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class LiveChangeDetailsVo extends BaseVo {
    public int has_more_data;
    public List<ListDTO> list;
    public int next_id;

    public static class ListDTO implements Serializable {
        public String image;
        public String title;
        public int change_mode;
        public String amount;
        public String create_time;
        public String brief;
        public String create_date;
        public String month_total_inner;
        public String month_total_out;
        public boolean expanded;
    }
}
