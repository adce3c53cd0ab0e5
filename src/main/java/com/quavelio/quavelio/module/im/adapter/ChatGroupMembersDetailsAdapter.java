/*
 * Binds group members into the same item layout that ChatGroupDetailsAdapter uses, always as plain
 * members with rounded avatar and nickname, with no add or remove tiles.
 */
package com.quavelio.quavelio.module.im.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.im.vo.FriendVo;

import app.config.base.util.RoundImageUtils;
import app.videoplayer.helper.image.ImageLoadUtil;

//聊天成员详情
public class ChatGroupMembersDetailsAdapter extends BaseQuickAdapter<FriendVo, BaseRecyclerHolder> implements LoadMoreModule {
    public ChatGroupMembersDetailsAdapter() {
        super(R.layout.item_chat_group_details);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, FriendVo booksBean) {
        ImageLoadUtil.load(getContext(), holder.getView(R.id.iv_cgd_img), booksBean.getFaceUrl());
        RoundImageUtils.setRadius((SelectableRoundedImageView) holder.getView(R.id.iv_cgd_img), 4);
        holder.setText(R.id.tv_cgd_u_name, booksBean.getNickName());
        ImageView iv_add_remove = holder.getView(R.id.iv_cgd_add_group);
        // The layout also holds the add/remove icon, so the avatar and name are shown explicitly
        // and the icon is hidden on every bind.
        holder.setGone(R.id.iv_cgd_img, false);
        iv_add_remove.setVisibility(View.GONE);
        holder.setGone(R.id.tv_cgd_u_name, false);
    }
}
