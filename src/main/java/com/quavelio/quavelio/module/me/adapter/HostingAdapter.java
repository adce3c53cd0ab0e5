/*
 * Binds rows that each record an amount change. The ifpay flag sets the sign and the selected
 * state of both the icon and the amount, and the row's time is formatted into a month, day and
 * clock-time label.
 */
package com.quavelio.quavelio.module.me.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.me.vo.HostingVo;

import app.config.util.DateUtils;
import app.videoplayer.common.util.DecimalUtils;

public class HostingAdapter extends BaseQuickAdapter<HostingVo.ListBean, BaseRecyclerHolder> implements LoadMoreModule {
    public HostingAdapter() {
        super(R.layout.item_history);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, HostingVo.ListBean listBean) {
        ImageView change = holder.getView(R.id.iv_change);
        TextView changeNum = holder.getView(R.id.tv_change_num);
        // ifpay == 0 selects both the icon and the amount text, so state-list resources can style
        // the two cases apart; any other value leaves them unselected.
        change.setSelected(listBean.ifpay==0);
        holder.setText(R.id.tv_change_name,listBean.title);
        // Joins a sign and the formatted amount. For example, ifpay 0 with amount 12.5 gives "+"
        // followed by DecimalUtils' output for 12.5; any nonzero ifpay gives "-" instead.
        changeNum.setText(String.format("%1$s%2$s",listBean.ifpay==0?"+":"-", DecimalUtils.format(listBean.amount)));
        changeNum.setSelected(listBean.ifpay==0);
        // Formats the time with a month, day, hour and minute pattern, so the year is not shown.
        holder.setText(R.id.tv_date,DateUtils.format(listBean.time,"MM月dd日 HH:mm"));
    }
}
