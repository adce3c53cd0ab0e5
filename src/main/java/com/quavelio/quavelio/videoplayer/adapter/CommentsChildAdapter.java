/*
 * Binds one reply row inside a comment: avatar, replier name, reply text, time, and an author
 * badge shown only when is_owner equals 1. CommentsAdapter creates one instance per comment row
 * and hands it that comment's children.
 */
package com.quavelio.quavelio.videoplayer.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.videoplayer.vo.CommentsVo;

import app.videoplayer.helper.image.ImageLoadUtil;

public class CommentsChildAdapter extends BaseQuickAdapter<CommentsVo.ListBean.ChildrensBean, BaseRecyclerHolder> implements LoadMoreModule {
    public CommentsChildAdapter() {
        super(R.layout.vp_item_comments_child);
    }

    @Override
    public void convert(BaseRecyclerHolder helper, CommentsVo.ListBean.ChildrensBean item) {
        ImageLoadUtil.load(getContext(), (ImageView) helper.getView(R.id.vp_iv_comments_huifu), item.header_image);
        helper.setText(R.id.vp_tv_reply_name, item.nick_name);
        helper.setText(R.id.vp_tv_com_reply_des, item.reply_content);
        helper.setText(R.id.vp_tv_com_reply_time, item.create_time);
        helper.setVisible(R.id.vp_tv_is_author_v2, item.is_owner == 1);
    }
}
