/*
 * BaseVo subclass for one transfer's detail: times and their labels, sender, status, symbol, a
 * double amount and int display flags.
 */
package com.quavelio.quavelio.module.im.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class TransferDetailVo extends BaseVo {

    public String update_time;
    public String update_time_label;
    public String user_id;
    public String from_nick_name;
    public String status;
    public String symbol;
    public String create_time;
    public int icon;
    public int show_confirm_btn;
    public double amount;
    public int show_return_tip;
    public int show_qianbao_link;
}
