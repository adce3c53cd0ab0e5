/*
 * Binds user rows in a paged list. Each row loads the user's head image into a rounded view, shows
 * the nickname, and uses the is_attention flag to show exactly one of two labels.
 */
package com.quavelio.quavelio.module.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.me.vo.UserListVo;

import app.config.base.util.RoundImageUtils;
import app.videoplayer.helper.image.ImageLoadUtil;

public class FansFocusAdapter extends BaseQuickAdapter<UserListVo.ListBean, BaseRecyclerHolder> implements LoadMoreModule {

    public FansFocusAdapter() {
        super(R.layout.item_fans_focus);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, UserListVo.ListBean userListBean) {
        SelectableRoundedImageView roundedImageView = holder.getView(R.id.iv_ff_user_head);
        // Sets a corner radius of 4 on the head view through the shared helper before the image is
        // loaded into it.
        RoundImageUtils.setRadius(roundedImageView, 4);
        ImageLoadUtil.load(getContext(), roundedImageView, userListBean.header_image);
        holder.setText(R.id.tv_tt_user_name, userListBean.nick_name);
       // Only is_attention == 1 shows tv_have_been_added and hides tv_add_buddy; 0 or any other
       // code shows tv_add_buddy instead. Both views are set on every bind, so a recycled row
       // never keeps the previous user's state.
       if (userListBean.is_attention == 1) {
            holder.setGone(R.id.tv_have_been_added, false);
            holder.setGone(R.id.tv_add_buddy, true);
        } else {
           holder.setGone(R.id.tv_have_been_added, true);
           holder.setGone(R.id.tv_add_buddy, false);
        }
    }
}
