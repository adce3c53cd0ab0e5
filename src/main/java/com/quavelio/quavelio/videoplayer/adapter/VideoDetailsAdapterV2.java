/*
 * Declares an adapter for MainVideoBean rows on the item_video_details layout. Its convert binds
 * nothing, so rows show the layout as inflated.
 */
package com.quavelio.quavelio.videoplayer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.videoplayer.bean.MainVideoBean;

public class VideoDetailsAdapterV2 extends BaseQuickAdapter<MainVideoBean, BaseRecyclerHolder> implements LoadMoreModule {
    public VideoDetailsAdapterV2() {
        super(R.layout.item_video_details);
    }

    @Override
    public void convert(BaseRecyclerHolder helper, MainVideoBean item) {

    }
}
