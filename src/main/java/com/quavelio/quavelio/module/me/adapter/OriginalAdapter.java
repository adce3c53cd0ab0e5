/*
 * Binds one balance-change record per row with its title, a signed amount and a date. ifpay 0
 * gives a "+" sign and puts the icon and amount into the selected state. Any other ifpay value
 * gives "-" and the unselected state.
 */
package com.quavelio.quavelio.module.me.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.me.vo.OriginVo;

import app.config.util.DateUtils;
import app.videoplayer.common.util.DecimalUtils;

public class OriginalAdapter extends BaseQuickAdapter<OriginVo.ListBean, BaseRecyclerHolder> implements LoadMoreModule {
    public OriginalAdapter() {
        super(R.layout.item_original);
    }

    @Override
    public void convert(BaseRecyclerHolder helper, OriginVo.ListBean item) {

        ImageView iv_change = helper.getView(R.id.iv_change);
        TextView tv_change_num = helper.getView(R.id.tv_change_num);
        // Selected state on both views lets their selector resources style income and spending
        // rows differently.
        iv_change.setSelected(item.ifpay == 0);
        helper.setText(R.id.tv_change_name, item.title);
        tv_change_num.setText(String.format("%1$s%2$s", (item.ifpay == 0) ? "+" : "-", DecimalUtils.format(item.amount)));
        tv_change_num.setSelected(item.ifpay == 0);
        // The time is formatted as month, day, hour and minute through DateUtils.
        helper.setText(R.id.tv_date, DateUtils.formatTime(item.time, "MM月dd日 HH:mm"));


    }
}
