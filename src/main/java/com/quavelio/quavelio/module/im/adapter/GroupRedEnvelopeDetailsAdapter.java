/*
 * Binds one row per opened share of a group red envelope: the receiver's avatar, nick name, amount
 * and receive time. A best-luck icon and label appear on the share whose is_max is non-zero. The
 * type field, set through setType before binding, decides whether the unit label tv_yuan is
 * hidden.
 */
package com.quavelio.quavelio.module.im.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.im.vo.GroupDetailsVo;

import app.config.base.util.RoundImageUtils;
import app.videoplayer.helper.image.ImageLoadUtil;

//抢包详情
public class GroupRedEnvelopeDetailsAdapter extends BaseQuickAdapter<GroupDetailsVo.OpenListBean, BaseRecyclerHolder> implements LoadMoreModule {
    public GroupRedEnvelopeDetailsAdapter() {
        super(R.layout.item_group_red_envelope_details);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Zero by default. Rows bound before setType is called use that default.
     */
    public int type;

    @Override
    public void convert(BaseRecyclerHolder holder, GroupDetailsVo.OpenListBean bean) {
        SelectableRoundedImageView img = holder.getView(R.id.iv_gred);
        RoundImageUtils.setRadius(img, 4);
        ImageLoadUtil.load(getContext(), img, bean.header_image);
        holder.setText(R.id.tv_gred_name, bean.nick_name); //名字
        //金额
        holder.setText(R.id.tv_gred_amount, bean.amount);
        holder.setText(R.id.tv_gred_time, bean.receive_time); //时间
        double is_max = bean.is_max;
        // An is_max of 0 hides both the icon and the label. Any other value, such as 1.0, shows
        // them on that row.
        holder.setGone(R.id.iv_best_luck, is_max == 0 ? true : false);//是否手气最佳
        holder.setGone(R.id.tv_best_luck, bean.is_max == 0 ? true : false);
        // A non-zero type hides tv_yuan. Type 0 does not touch its visibility.
        if (type != 0) {
            holder.setGone(R.id.tv_yuan, true);
        }
    }
}
