package com.quavelio.quavelio.videoplayer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.videoplayer.vo.RewardVo;

/**
 * The watch-time rewards as a list (used for one or two steps): "watch N minutes" with a button to
 * go and watch, or a "done" mark once the step is finished.
 */
public class VpTaskCanterProgressAdapter extends BaseQuickAdapter<RewardVo.LiveSeeRewardListBean, BaseRecyclerHolder> {

    public VpTaskCanterProgressAdapter() {
        super(R.layout.vp_item_task_canter_progress);
    }

    /** What is watched: videos here, live rooms in the live subclass. */
    public String getWatchName() {
        return "视频";
    }

    @Override
    public void convert(BaseRecyclerHolder helper, RewardVo.LiveSeeRewardListBean item) {
        helper.setText(R.id.vp_tv_tp_name_v1, "观看" + getWatchName() + minutes(item.total_time) + "分钟");
        helper.setGone(R.id.vp_tv_tp_complete_v1, item.is_finished == 1);
        helper.setGone(R.id.vp_tv_has_been_completed_v1, item.is_finished != 1);
    }

    /** Seconds as whole minutes, rounded up (90 s gives 2). */
    public static int minutes(int seconds) {
        return (seconds + 59) / 60;
    }

    /** A count sent as text; empty or not a number gives 0. */
    public static int toInt(String s) {
        try {
            return s == null ? 0 : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
