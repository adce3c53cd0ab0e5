package com.quavelio.quavelio.videoplayer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.videoplayer.vo.RewardVo;

/**
 * The watch-time rewards as a row of steps (three or more, one grid column each): a node that is
 * lit once the step is finished, over the step's minutes.
 */
public class VpTaskCanterProgressAdapterLevel2 extends BaseQuickAdapter<RewardVo.LiveSeeRewardListBean, BaseRecyclerHolder> {

    public VpTaskCanterProgressAdapterLevel2() {
        super(R.layout.vp_item_task_canter_progress_level2);
    }

    @Override
    public void convert(BaseRecyclerHolder helper, RewardVo.LiveSeeRewardListBean item) {
        helper.getView(R.id.vp_iv_node_v2).setSelected(item.is_finished == 1);
        helper.setText(R.id.vp_tv_time_v2, VpTaskCanterProgressAdapter.minutes(item.total_time) + "分钟");
    }
}
