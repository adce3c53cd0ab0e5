/*
 * Load-more adapter that binds each balance-change record into item_change: image, title, signed
 * amount, creation time and brief.
 */
package com.quavelio.quavelio.module.live.ui;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.live.vo.LiveChangeDetailsVo;

import app.videoplayer.helper.image.ImageLoadUtil;

public class LiveChangeAdapter extends BaseQuickAdapter<LiveChangeDetailsVo.ListDTO, BaseRecyclerHolder> implements LoadMoreModule {
    public LiveChangeAdapter() {
        super(R.layout.item_change);
    }

    @Override
    public void convert(BaseRecyclerHolder helper, LiveChangeDetailsVo.ListDTO item) {
        SelectableRoundedImageView imageView = helper.getView(R.id.iv_change);
        // R.mipmap.redpacket is passed as the default image for item.image.
        ImageLoadUtil.loadImage(getContext(), imageView, item.image, R.mipmap.redpacket);
        helper.setText(R.id.tv_change_name, item.title);
        TextView textView = helper.getView(R.id.tv_change_num);
        // change_mode 1 shows "+amount" and selects the view; any other mode shows "-amount"
        // unselected. An amount of "5" gives "+5" or "-5".
        if (item.change_mode == 1) {
            textView.setSelected(true);
            textView.setText(String.format("+%1$s", item.amount));
        } else {
            textView.setSelected(false);
            textView.setText(String.format("-%1$s", item.amount));
        }

        helper.setText(R.id.tv_date, item.create_time);
        helper.setText(R.id.tv_c_status,item.brief);
    }
}
