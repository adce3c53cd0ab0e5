/*
 * Binds friend-application rows: avatar, nickname and request wording, status labels driven by
 * isAdd and type, and a section header where the isWithinThreeDays bucket changes between
 * neighbouring rows. Rows need to arrive grouped by that bucket, or the same header text repeats.
 */
package com.quavelio.quavelio.module.im.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.greendaos.entity.NewFriendVo;
import com.tencent.imsdk.v2.V2TIMFriendApplication;

import app.config.base.util.RoundImageUtils;
import app.videoplayer.helper.image.ImageLoadUtil;

public class NewFriendAdapter extends BaseQuickAdapter<NewFriendVo, BaseRecyclerHolder> implements LoadMoreModule {

    public NewFriendAdapter() {
        super(R.layout.item_news_friend);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, NewFriendVo friendVo) {
        ImageLoadUtil.load(getContext(), (ImageView) holder.getView(R.id.iv_new_friend_img), friendVo.faceUrl);
        RoundImageUtils.setRadius((SelectableRoundedImageView) holder.getView(R.id.iv_new_friend_img), 4);
        holder.setText(R.id.tv_new_friend_name, friendVo.nickName);
        holder.setText(R.id.tv_new_friend_msg, friendVo.addWording);
        // setGone hides the view when its flag is true. isAdd 1 hides tv_through_verification and
        // shows tv_have_been_added, isAdd 0 does the reverse, and any other value leaves both
        // visible.
        holder.setGone(R.id.tv_through_verification,  friendVo.isAdd == 1);
        holder.setGone(R.id.tv_have_been_added, friendVo.isAdd == 0);
        // Only type SEND_OUT shows the waiting text; COME_IN and every other value show the verified
        // text.
        if (friendVo.type == V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN) {
            holder.setText(R.id.tv_through_verification, getContext().getString(R.string.s_through_verification));
        } else if (friendVo.type == V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_SEND_OUT) {
            holder.setText(R.id.tv_through_verification, getContext().getString(R.string.s_waiting_validation));
        } else {
            holder.setText(R.id.tv_through_verification, getContext().getString(R.string.s_through_verification));
        }
        TextView textView = holder.getView(R.id.tv_new_friend_eg);

        int pos = holder.getAdapterPosition();
        // Each row is compared with the previous item's bucket, and position 0 always starts a
        // section. Example: buckets 1, 1, 0 show headers on rows 0 and 2 only.
        if (pos == 0 || friendVo.isWithinThreeDays != getItem(pos - 1).isWithinThreeDays) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        // Any bucket value other than 0 or 1 gets the s_three_days_ago label.
        if (friendVo.isWithinThreeDays == 0) {
            textView.setText(getContext().getString(R.string.s_nearly_three_days));
        } else if (friendVo.isWithinThreeDays == 1) {
            textView.setText(getContext().getString(R.string.s_nearly_day));
        } else {
            textView.setText(getContext().getString(R.string.s_three_days_ago));
        }
    }


}
