/*
 * Displays gift choices with picture, name and price in a shared currency unit, and marks the
 * chosen gift with a send button. setSelected moves the isSel flag and redraws. convert switches
 * each cell's background and button from that flag.
 */
package com.quavelio.quavelio.module.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.live.vo.GiftVo;

import app.videoplayer.helper.image.ImageLoadUtil;
import app.videoplayer.common.util.ResourceUtils;

public class GiftAdapter extends BaseQuickAdapter<GiftVo.GiftListDTO, BaseRecyclerHolder> implements LoadMoreModule {

    /**
     * -1 means nothing is selected yet, and setSelected then skips clearing; the default of 0
     * assumes the list has at least one item.
     */
    public int thisSelectedPosition = 0;
    /**
     * Shared by every row, so setUnit should run before rows are bound or the price shows "null".
     */
    public String unit;

    public void setSelected(int position) {
        if (thisSelectedPosition != -1) {
            getItem(thisSelectedPosition).isSel = false;
        }
        thisSelectedPosition = position;
        getItem(position).isSel = true;
        notifyDataSetChanged();
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public GiftAdapter() {
        super(R.layout.item_gift);
    }

    @Override
    public void convert(BaseRecyclerHolder helper, GiftVo.GiftListDTO item) {
        ImageLoadUtil.loadImage(getContext(), (ImageView) helper.getView(R.id.iv_gift), item.picture);
        helper.setText(R.id.tv_gift_name, item.name);
        // A price of 10 with unit "coins" renders as "10 coins".
        helper.setText(R.id.tv_gift_zs,String.format("%1$s %2$s", item.price,unit));
        LinearLayout ll_gift = helper.getView(R.id.ll_gift);
        TextView tv_send = helper.getView(R.id.tv_send);
        if (item.isSel) {
            tv_send.setVisibility(View.VISIBLE);
            ll_gift.setBackground(ResourceUtils.getDrawable(R.drawable.shape_bg_hei_v7));
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so cells don't change size when
            // the selection moves.
            tv_send.setVisibility(View.INVISIBLE);
            ll_gift.setBackgroundColor(ResourceUtils.getColor(R.color.colorhuis));
        }
    }
}
