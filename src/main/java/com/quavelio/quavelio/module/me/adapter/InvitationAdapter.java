/*
 * Binds invited-user rows with an avatar, nickname and creation time, and uses the isAddFriend
 * flag to show one of two status labels.
 */
package com.quavelio.quavelio.module.me.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.me.vo.InviterListVo;

import app.videoplayer.helper.image.ImageLoadUtil;

public class InvitationAdapter extends BaseQuickAdapter<InviterListVo.ListBean, BaseRecyclerHolder> implements LoadMoreModule {

    public InvitationAdapter() {
        super(R.layout.item_invitation);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, InviterListVo.ListBean listBean) {
        ImageLoadUtil.load(getContext(), (ImageView) holder.getView(R.id.iv_inv_user), listBean.header_image);
        holder.setText(R.id.tv_inv_user_name, listBean.nick_name);
        // create_time is shown exactly as the bean carries it, with no date formatting.
        holder.setText(R.id.tv_inv_user_time, listBean.create_time);
        // When isAddFriend is true, tv_have_been_added shows and tv_add_buddy hides; when it is
        // false, the reverse happens. Exactly one label is visible per row.
        holder.setGone(R.id.tv_have_been_added, !listBean.isAddFriend);
        holder.setGone(R.id.tv_add_buddy, listBean.isAddFriend);
    }
}
