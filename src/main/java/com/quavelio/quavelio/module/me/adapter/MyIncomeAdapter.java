/*
 * Binds income record rows. Each row loads the record image with a red packet placeholder and
 * fills five text views from the title, small title, nickname, brief and creation time.
 */
package com.quavelio.quavelio.module.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.me.vo.MyIncomeVo;

import app.videoplayer.helper.image.ImageLoadUtil;

public class MyIncomeAdapter extends BaseQuickAdapter<MyIncomeVo.ListDTO, BaseRecyclerHolder> implements LoadMoreModule {
    public MyIncomeAdapter() {
        super(R.layout.item_my_income);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, MyIncomeVo.ListDTO listDTO) {
        // The view is fetched as SelectableRoundedImageView, so iv_income_img in the layout must
        // be that class or the assignment fails at runtime.
        SelectableRoundedImageView giftImg = holder.getView(R.id.iv_income_img);
        ImageLoadUtil.loadWithPlaceholder(getContext(), giftImg, listDTO.image, R.mipmap.redpacket);

        // Every value is set unformatted, and create_time appears as the raw string on the record.
        holder.setText(R.id.tv_income_gift_name, listDTO.title)
                .setText(R.id.tv_tv_income_gift_num, listDTO.small_title)
                .setText(R.id.tv_income_user_name, listDTO.nick_name)
                .setText(R.id.tv_income_shiji, listDTO.brief)
                .setText(R.id.tv_income_timme, listDTO.create_time);
    }
}
