/*
 * Holds a list of ListBean records and a last_month string. Its entry fields match
 * HostingVo.ListBean in name and type, only declared in a different order.
 */
package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class OriginVo extends BaseVo {
    public List<ListBean> list;
    public String last_month;

    public static class ListBean implements Serializable {
        public String createtimeV2;
        public double income;
        public double payout;
        public boolean expanded;
        public long time;
        public int record_type;
        public String createtime;
        public String month;
        public int ifpay;
        public String title;
        public double amount;
    }
}
