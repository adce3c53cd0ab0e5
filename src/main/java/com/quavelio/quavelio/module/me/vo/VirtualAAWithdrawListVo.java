/*
 * Holds a list of ListDTO entries with the has_more_data and next_id ints. Each entry keeps date,
 * monthly withdraw total, image, title, money, time and status as strings.
 */
package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class VirtualAAWithdrawListVo extends BaseVo {
    public int has_more_data;
    public List<ListDTO> list;
    public int next_id;

    public static class ListDTO implements Serializable {
        public String create_date;
        public String month_total_withdraw;
        public String image;
        public String title;
        public String money;
        public String create_time;
        public String status;
    }
}
