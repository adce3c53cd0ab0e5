/*
 * Task centre settings. There are two watch-time step lists, see_reward_list and
 * live_see_reward_list, each with its own open flag. Each of the seven daily tasks (share, agree,
 * release, reply and their live counterparts) has an open flag, a reward quantity, a daily limit
 * and a finished count.
 */
package com.quavelio.quavelio.videoplayer.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class RewardVo extends BaseVo {
    public List<LiveSeeRewardListBean> live_see_reward_list;
    public int live_agree_reward_open;
    public int see_reward_open;
    public List<LiveSeeRewardListBean> see_reward_list;
    public int live_see_reward_open;
    /**
     * Quantities and counts are strings; the shown task adapter parses them with
     * VpTaskCanterProgressAdapter.toInt, which turns "2.5" into 2 and null or junk into 0.
     */
    public String share_finished_num;
    public int share_reward_open;
    public String share_reward_qty;
    public String share_day_reward_num;
    public int agree_reward_open;
    public String agree_reward_qty;
    public String agree_day_reward_num;
    public String agree_finished_num;
    public int release_reward_open;
    public String release_reward_qty;
    public String release_day_reward_num;
    public String release_finished_num;
    public int reply_reward_open;
    public String reply_reward_qty;
    public String reply_day_reward_num;
    public String reply_finished_num;
    public int live_share_reward_open;
    public String live_share_reward_qty;
    public String live_share_day_reward_num;
    public String live_share_finished_num;
    public int live_reply_reward_open;
    public String live_reply_reward_qty;
    public String live_reply_day_reward_num;
    public String live_reply_finished_num;
    public String live_agree_reward_qty;
    public String live_agree_day_reward_num;
    public String live_agree_finished_num;

    /**
     * One watch-time step. The progress adapters show total_time in minutes rounded up, so 90
     * gives 2, and treat is_finished == 1 as done.
     */
    public static class LiveSeeRewardListBean implements Serializable {
        public int is_finished;
        public int time;
        public int total_time;
    }
}
