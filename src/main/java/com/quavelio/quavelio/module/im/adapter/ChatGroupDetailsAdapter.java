/*
 * Binds the member grid of a group-details screen, where each FriendVo is either a real member or
 * an action tile marked by its identifier. Member tiles show avatar and nickname. The two action
 * tiles hide both and show the add or the remove icon in the shared image slot.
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
import app.videoplayer.common.util.ResourceUtils;

//群成员详情适配器
public class ChatGroupDetailsAdapter extends BaseQuickAdapter<FriendVo, BaseRecyclerHolder> implements LoadMoreModule {
    public ChatGroupDetailsAdapter() {
        super(R.layout.item_chat_group_details);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, FriendVo booksBean) {
        ImageLoadUtil.load(getContext(), holder.getView(R.id.iv_cgd_img), booksBean.getFaceUrl());
        RoundImageUtils.setRadius((SelectableRoundedImageView) holder.getView(R.id.iv_cgd_img), 4);
        holder.setText(R.id.tv_cgd_u_name, booksBean.getNickName());
        ImageView iv_add_remove = holder.getView(R.id.iv_cgd_add_group);
        // identifier must be non-null. Avatar and name are still loaded and set for action tiles,
        // then hidden here.
        if (booksBean.identifier.equals("-1")) { //类型区分 -1 添加 -2 移除
            holder.setGone(R.id.iv_cgd_img, true);
            iv_add_remove.setVisibility(View.VISIBLE);
            iv_add_remove.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.common_add_pictures));
            holder.setGone(R.id.tv_cgd_u_name, true);
        } else if (booksBean.identifier.equals("-2")) {
            holder.setGone(R.id.iv_cgd_img, true);
            iv_add_remove.setVisibility(View.VISIBLE);
            iv_add_remove.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.common_jian_pictures));
            holder.setGone(R.id.tv_cgd_u_name, true);
        } else {
            // Every branch sets all three views, because holders are recycled between member tiles
            // and action tiles.
            holder.setGone(R.id.iv_cgd_img, false);
            iv_add_remove.setVisibility(View.GONE);
            holder.setGone(R.id.tv_cgd_u_name, false);
        }
    }
}
