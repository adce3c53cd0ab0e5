/*
 * Binds received-gift records, showing the gift picture, name, quantity, the sender's nickname,
 * the total coin value with its unit, and the creation time.
 */
package com.quavelio.quavelio.module.live.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.live.vo.GetGiftListVo;

import app.videoplayer.helper.image.ImageLoadUtil;

public class ReceiveGiftsAdapter extends BaseQuickAdapter<GetGiftListVo.ListDTO, BaseRecyclerHolder> implements LoadMoreModule {
    public ReceiveGiftsAdapter() {
        super(R.layout.item_receive_gifts);
    }

    @Override
    public void convert(@NonNull BaseRecyclerHolder holder, GetGiftListVo.ListDTO listDTO) {
        ImageLoadUtil.loadImage(getContext(), holder.getView(R.id.iv_receive_gifts), listDTO.picture);
        holder.setText(R.id.tv_rg_name, listDTO.gift_name);
        holder.setText(R.id.tv_rg_num, listDTO.gift_qty);
        holder.setText(R.id.tv_rg_user_name, listDTO.nick_name);
        // Joins the coin total and its unit with one space, so a total of 120 and a util of X show
        // as 120 X.
        holder.setText(R.id.tv_rg_zs, String.format("%1$s %2$s", listDTO.gift_total_coin, listDTO.util));
        holder.setText(R.id.tv_rg_time, listDTO.create_time);
    }
}
