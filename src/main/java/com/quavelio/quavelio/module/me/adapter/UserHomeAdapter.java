/*
 * Shows video items as rows of a cover image plus a like count, taken from each
 * VideoListVo.ListBean's cover_image and agree_count; it implements LoadMoreModule so the base
 * adapter's load-more support can page the list.
 */
package com.quavelio.quavelio.module.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.me.vo.VideoListVo;

import app.videoplayer.helper.image.ImageLoadUtil;

public class UserHomeAdapter extends BaseQuickAdapter<VideoListVo.ListBean, BaseRecyclerHolder> implements LoadMoreModule {

    public UserHomeAdapter() {
        super(R.layout.item_user);
    }


    @Override
    public void convert(BaseRecyclerHolder baseRecyclerHolder, VideoListVo.ListBean videoListBean) {
        ImageLoadUtil.loadImage(getContext(),baseRecyclerHolder.getView(R.id.iv_user_video_img), videoListBean.cover_image);
        baseRecyclerHolder.setText(R.id.tv_user_icon_like,videoListBean.agree_count);
    }
}
