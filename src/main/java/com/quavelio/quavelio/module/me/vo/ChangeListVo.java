/*
 * Holds one page of ListBean entries and its page_size. Each entry carries an int cid, dates,
 * monthly totals as strings, image, title, amount, brief and an int change_mode.
 */
package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class ChangeListVo extends BaseVo {
    public List<ListBean> list;
    public int page_size;

    public static class ListBean implements Serializable {
        public int cid;
        public String create_date;
        public String month_total_inner;
        public String month_total_out;
        public String image;
        public String title;
        public int change_mode;
        public String amount;
        public String create_time;
        public String brief;
    }
}
