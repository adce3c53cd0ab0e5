/*
 * Shows each channel category in a row by putting the category's cate_name into its text view,
 * with no other binding.
 */
package com.quavelio.quavelio.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.home.vo.CategoryVo;

public class EditChannelAdapter extends BaseQuickAdapter<CategoryVo.DataBean, BaseRecyclerHolder> implements LoadMoreModule {
    public EditChannelAdapter() {
        super(R.layout.item_edit_channel);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, CategoryVo.DataBean item) {

        holder.setText(R.id.tv_channel_name, item.cate_name);
    }
}
