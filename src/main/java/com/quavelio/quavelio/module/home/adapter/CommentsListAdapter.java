/*
 * Fills each comment row with the commenter's avatar, nickname, text and creation time, using the
 * default avatar image as the placeholder while the picture loads. The strings are shown exactly
 * as they arrive, with no formatting.
 */
package com.quavelio.quavelio.module.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.home.vo.CommentsVo;

import app.videoplayer.helper.image.ImageLoadUtil;

public class CommentsListAdapter extends BaseQuickAdapter<CommentsVo.DataBean, BaseRecyclerHolder> implements LoadMoreModule {
    public CommentsListAdapter() {
        super(R.layout.item_comments_list);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, CommentsVo.DataBean item) {

        // The placeholder is shown while header_image loads.
        ImageLoadUtil.loadImageWithPlaceholder(getContext(), (ImageView) holder.getView(R.id.iv_comments), item.header_image, R.mipmap.default_avatar_me);
        holder.setText(R.id.tv_comments_user, item.nick_name);
        holder.setText(R.id.tv_comments_content, item.content);
        holder.setText(R.id.tv_comments_time, item.create_time);
    }
}
