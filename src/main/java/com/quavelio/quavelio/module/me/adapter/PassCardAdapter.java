/*
 * Binds each DistriPayout to a row showing its name and its balance formatted by DecimalUtils.
 */
package com.quavelio.quavelio.module.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.me.vo.BlockChainVo;

import app.videoplayer.common.util.DecimalUtils;

public class PassCardAdapter extends BaseQuickAdapter<BlockChainVo.DistriPayout, BaseRecyclerHolder> implements LoadMoreModule {


    public PassCardAdapter() {
        super(R.layout.item_pass_card);

    }

    @Override
    public void convert(BaseRecyclerHolder helper, BlockChainVo.DistriPayout item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_pc_money, DecimalUtils.format(item.balance));
    }
}
