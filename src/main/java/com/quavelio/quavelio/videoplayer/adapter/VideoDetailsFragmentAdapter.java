/*
 * Pairs VideoListVo entries with the item_video_details layout without binding any data, and
 * tracks a selected index.
 */
package com.quavelio.quavelio.videoplayer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.videoplayer.vo.VideoListVo;

public class VideoDetailsFragmentAdapter extends BaseQuickAdapter<VideoListVo.ListBean, BaseRecyclerHolder> implements LoadMoreModule {
    public VideoDetailsFragmentAdapter() {
        super(R.layout.item_video_details);
    }

    @Override
    public void convert(BaseRecyclerHolder helper, VideoListVo.ListBean item) {

    }

    public int thisSelected = 0;

    /**
     * Stores the index for callers and rebinds every row.
     */
    public void selected(int i) {
        thisSelected = i;
        notifyDataSetChanged();
    }
}
