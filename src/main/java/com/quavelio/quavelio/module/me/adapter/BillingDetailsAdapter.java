/*
 * Shows billing detail rows as a title and a value, coloring the value with the theme color when
 * the row asks for it.
 */
package com.quavelio.quavelio.module.me.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.me.vo.ChangeDetailsVo;

import app.videoplayer.common.util.ResourceUtils;

import ui.kit.base.style.ThemeColors;

public class BillingDetailsAdapter extends BaseQuickAdapter<ChangeDetailsVo.TabListBean, BaseRecyclerHolder> implements LoadMoreModule {
    public BillingDetailsAdapter() {
        super(R.layout.item_billing_details);
    }

    @Override
    public void convert(BaseRecyclerHolder baseRecyclerHolder, ChangeDetailsVo.TabListBean bean) {
        // A null item leaves the row's views as they were.
        if (bean != null) {
            baseRecyclerHolder.setText(R.id.tv_this_status, bean.title);
            baseRecyclerHolder.setText(R.id.tv_this_status_str, bean.value);
            // A has_color of 1 parses the theme color string with Color.parseColor, which throws
            // on an unparsable string. Any other value uses the textMain color.
            baseRecyclerHolder.setTextColor(R.id.tv_this_status_str, bean.has_color == 1 ? Color.parseColor(ThemeColors.getThemeColor()) : ResourceUtils.getColor(R.color.textMain));
        }
    }
}
