/*
 * One daily task for VpTaskCanterAdapter. type indexes its seven-entry name table, and the count
 * strings are parsed there, with null or non-numeric text giving 0.
 */
package com.quavelio.quavelio.videoplayer.vo;

import java.io.Serializable;

public class DailyTaskVo implements Serializable {
    public int type;
    public int reward_open;
    public String reward_qty;
    public String day_reward_num;
    public String finished_num;

    public DailyTaskVo(int type, int reward_open, String reward_qty, String day_reward_num, String finished_num) {
        this.type = type;
        this.reward_open = reward_open;
        this.reward_qty = reward_qty;
        this.day_reward_num = day_reward_num;
        this.finished_num = finished_num;
    }
}
