/*
 * Holds a list of record entries and a last_month string. Each ListBean carries record_type, a
 * long time, time strings, month, payout and income doubles, an expanded flag, ifpay, title and
 * amount.
 */
package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class HostingVo extends BaseVo {
    public List<ListBean> list;
    public String last_month;

    public static class ListBean implements Serializable {
        public int record_type;
        public long time;
        public String createtime;
        public String createtimeV2;
        public String month;
        public double payout;
        public double income;
        public boolean expanded;
        public int ifpay;
        public String title;
        public double amount;
    }
}
