/*
 * Fills each row of a red-envelope detail list with one opened record: avatar with 4-radius
 * corners, nickname, amount and receive time, plus two best-luck views shown only for the record
 * flagged by is_max. The type field, set through setType, decides whether the tv_yuan view
 * appears. It is read inside convert, so it should be set before rows bind; setType itself does
 * not rebind rows already shown.
 */
package com.quavelio.quavelio.module.im.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.im.vo.RedEnvelopeDetailVo;

import app.config.base.util.RoundImageUtils;
import app.videoplayer.helper.image.ImageLoadUtil;

public class SingleChatRedEnvelopeDetailsAdapter extends BaseQuickAdapter<RedEnvelopeDetailVo.OpenListBean, BaseRecyclerHolder> implements LoadMoreModule {
    public int type;

    public SingleChatRedEnvelopeDetailsAdapter() {
        super(R.layout.item_group_red_envelope_details);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, RedEnvelopeDetailVo.OpenListBean kind) {
        SelectableRoundedImageView ivRed = holder.getView(R.id.iv_gred);

        RoundImageUtils.setRadius(ivRed, 4);
        ImageLoadUtil.loadImage(getContext(), ivRed, kind.header_image);
        // Both best-luck views are hidden when is_max is 0; any other value, such as 1, shows
        // them.
        holder.setText(R.id.tv_gred_name,  kind.nick_name)
                .setText(R.id.tv_gred_amount,  kind.amount)
                .setText(R.id.tv_gred_time,  kind.receive_time)
                .setGone(R.id.iv_best_luck, kind.is_max == 0)
                .setGone(R.id.tv_best_luck, kind.is_max == 0);
        // Only type 0 shows tv_yuan; every other value, including the constructor default of 0
        // changed to 2, hides it.
        if (type == 0) {
            holder.setGone(R.id.tv_yuan, false);
        } else {
            holder.setGone(R.id.tv_yuan, true);
        }
    }
}
