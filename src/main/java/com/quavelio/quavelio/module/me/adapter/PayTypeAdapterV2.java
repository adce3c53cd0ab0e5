/*
 * Same single-selection payment list as PayTypeAdapter, for PayTypeVoV2.DataDTO items. The icon is
 * loaded from its URL with no fallback resource. There is no setLists here, so any initial
 * isSelected has to come with the items.
 */
package com.quavelio.quavelio.module.me.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.me.vo.PayTypeVoV2;

import app.videoplayer.helper.image.ImageLoadUtil;
import app.videoplayer.common.util.ResourceUtils;

/**
 * 支付方式adapter
 */

public class PayTypeAdapterV2 extends BaseQuickAdapter<PayTypeVoV2.DataDTO, BaseRecyclerHolder> implements LoadMoreModule {
    public int thisSelectedPosition = 0;

    public PayTypeAdapterV2() {
        super(R.layout.item_pay_type);

    }

    @Override
    public void convert(BaseRecyclerHolder helper, PayTypeVoV2.DataDTO item) {
        ImageLoadUtil.display(getContext(),helper.getView(R.id.iv_pay),item.icon);
        helper.setText(R.id.tv_pay_name, item.name);
        helper.setVisible(R.id.iv_pay_selected, item.isSelected);

        LinearLayout ll_pay_type = helper.getView(R.id.ll_pay_type);

        // The last row has no background, and the others get the bottom-line divider.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            ll_pay_type.setBackground(null);
        } else {
            ll_pay_type.setBackground(ResourceUtils.getDrawable(R.drawable.shape_bottom_line));
        }
    }

    /**
     * Moves the selected flag from the old index to pos and rebinds all rows.
     */
    public void setSelected(int pos) {
        if (thisSelectedPosition != -1) {
            getItem(thisSelectedPosition).isSelected = false;
        }
        thisSelectedPosition = pos;
        getItem(thisSelectedPosition).isSelected = true;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return thisSelectedPosition;
    }

    /**
     * Returns an empty string on empty data; otherwise the pay_type of the selected item.
     */
    public String payType() {
        if (getData().size() == 0) {
            return "";
        }
        return getItem(thisSelectedPosition).pay_type;
    }

    public String getPayName() {
        return getItem(thisSelectedPosition).name;
    }
    public String getIcon() {
        return getItem(thisSelectedPosition).icon;
    }
}
