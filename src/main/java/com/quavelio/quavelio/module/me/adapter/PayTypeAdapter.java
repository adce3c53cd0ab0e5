/*
 * Lists payment methods with exactly one selected. setLists turns server entries into PayTypeVo
 * items with the first one marked selected, which matches the starting thisSelectedPosition of 0.
 * setSelected moves the mark, and payType, getPayName and getIcon read the item at
 * thisSelectedPosition.
 */
package com.quavelio.quavelio.module.me.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.me.vo.PayMentListVo;
import com.quavelio.quavelio.module.me.vo.PayTypeVo;

import java.util.ArrayList;
import java.util.List;

import app.videoplayer.helper.image.ImageLoadUtil;
import app.videoplayer.common.util.ResourceUtils;

/**
 * 支付方式adapter
 */

public class PayTypeAdapter extends BaseQuickAdapter<PayTypeVo, BaseRecyclerHolder> implements LoadMoreModule {
    /**
     * Index of the selected row; -1 stands for no selection, in which case setSelected has no old
     * item to clear.
     */
    public int thisSelectedPosition = 0;

    public PayTypeAdapter() {
        super(R.layout.item_pay_type);

    }

    @Override
    public void convert(BaseRecyclerHolder helper, PayTypeVo item) {
        // item.imgId, chosen by getImgId from pay_type, is passed as the local image for
        // ImageLoadUtil alongside the icon URL.
        ImageLoadUtil.display(getContext(), helper.getView(R.id.iv_pay), item.icon, item.imgId);
        helper.setText(R.id.tv_pay_name, item.name);
        helper.setVisible(R.id.iv_pay_selected, item.isSelected);

        LinearLayout ll_pay_type = helper.getView(R.id.ll_pay_type);

        // The last row drops its background, and every other row gets the bottom-line shape as a
        // divider.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            ll_pay_type.setBackground(null);
        } else {
            ll_pay_type.setBackground(ResourceUtils.getDrawable(R.drawable.shape_bottom_line));
        }
    }


    /**
     * Builds a new list and does not touch the adapter's data; the caller must set it. The index
     * becomes each item's id, and only index 0 starts selected.
     */
    public List<PayTypeVo> setLists(List<PayMentListVo.DataBean> dataBeans) {
        List<PayTypeVo> mlist = new ArrayList<>();
        for (int i = 0; i < dataBeans.size(); i++) {
            PayMentListVo.DataBean dataBean = dataBeans.get(i);
            mlist.add(new PayTypeVo(i, dataBean.name,dataBean.icon, getImgId(dataBean.pay_type), dataBean.pay_type, i == 0));
        }
        return mlist;
    }

    /**
     * Unknown types give 0. A null type throws NullPointerException, as Java switch on a null
     * String does.
     */
    private int getImgId(String type) {
        int id = 0;
        switch (type) {
            case "alipay":
                id = R.mipmap.pay_icon_alipay;
                break;
            case "weipay":
                id = R.mipmap.pay_icon_wechat;
                break;
            case "joinpay":
                id = R.mipmap.pay_icon_hui;
                break;
        }
        return id;
    }

    /**
     * Clears the flag on the old item, sets it on pos, then rebinds every row so the check marks
     * update.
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
     * With no data this returns an empty string instead of reading an item.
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
