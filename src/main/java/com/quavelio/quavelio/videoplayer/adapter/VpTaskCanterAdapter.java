package com.quavelio.quavelio.videoplayer.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.videoplayer.vo.DailyTaskVo;

/**
 * The daily tasks of the task centre: name, reward per time, today's progress and a button that
 * leads to the task (off once today's count is reached). Types 0-3 are video tasks (share, like,
 * post, comment), 4-6 live tasks (share, like, comment).
 */
public class VpTaskCanterAdapter extends BaseQuickAdapter<DailyTaskVo, BaseRecyclerHolder> {
    public static final String[] NAMES = {"分享视频", "点赞视频", "发布视频", "评论视频", "分享直播", "点赞直播", "评论直播"};

    public VpTaskCanterAdapter() {
        super(R.layout.vp_item_task_canter);
    }

    @Override
    public void convert(BaseRecyclerHolder helper, DailyTaskVo item) {
        int finished = VpTaskCanterProgressAdapter.toInt(item.finished_num), total = VpTaskCanterProgressAdapter.toInt(item.day_reward_num);
        helper.setText(R.id.vp_tv_tp_name, NAMES[item.type]);
        helper.setText(R.id.vp_tv_tp_reward, "+" + (item.reward_qty == null ? "0" : item.reward_qty));
        helper.setText(R.id.vp_tv_tp_progress, finished + "/" + total);
        boolean done = total > 0 && finished >= total;
        TextView button = helper.getView(R.id.vp_tv_tp_complete);
        button.setText(done ? "已完成" : "去完成");
        button.setEnabled(!done);
    }
}
