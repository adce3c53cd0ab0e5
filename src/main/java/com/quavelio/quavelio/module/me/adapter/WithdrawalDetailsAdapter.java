/*
 * Lists withdrawal records using the item_my_income row layout, filling its income-named views
 * with withdrawal fields.
 */
package com.quavelio.quavelio.module.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.me.vo.VirtualAAWithdrawListVo;

import app.videoplayer.helper.image.ImageLoadUtil;

public class WithdrawalDetailsAdapter extends BaseQuickAdapter<VirtualAAWithdrawListVo.ListDTO, BaseRecyclerHolder> implements LoadMoreModule {

    public WithdrawalDetailsAdapter() {
        super(R.layout.item_my_income);
    }


    @Override
    public void convert(BaseRecyclerHolder baseRecyclerHolder, VirtualAAWithdrawListVo.ListDTO vo) {
        SelectableRoundedImageView ivIncome =  baseRecyclerHolder.getView(R.id.iv_income_img);
        // Loads the record's image with R.mipmap.redpacket as the default image.
        ImageLoadUtil.loadImageWithDefault(getContext(), ivIncome, vo.image,R.mipmap.redpacket);
        baseRecyclerHolder.setText(R.id.tv_income_gift_name, vo.title);
        // The layout's views carry other meanings here: money goes in the user-name view,
        // create_time in tv_income_shiji, and status in the time view.
        baseRecyclerHolder.setText(R.id.tv_income_user_name,vo.money);
        baseRecyclerHolder.setText(R.id.tv_income_shiji, vo.create_time);
        baseRecyclerHolder.setText(R.id.tv_income_timme, vo.status);
        // The gift count view is hidden on every row.
        baseRecyclerHolder.setGone(R.id.tv_tv_income_gift_num, true);
    }
}
