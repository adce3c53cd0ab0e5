/*
 * Binds live-room entries as small cards showing the cover image, room name, host nickname and
 * user count.
 */
package com.quavelio.quavelio.module.live.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.live.vo.PlayInfoListVo;

import app.videoplayer.helper.image.ImageLoadUtil;

public class MoreLiveAdapter extends BaseQuickAdapter<PlayInfoListVo.ListDTO, BaseRecyclerHolder> implements LoadMoreModule {

    /**
     * Type 1 selects the item_more_live_v2 layout and any other value selects item_more_live, so
     * both layouts must hold the four view IDs convert fills.
     */
    public MoreLiveAdapter(int type) {
        super(type == 1 ? R.layout.item_more_live_v2 : R.layout.item_more_live);
    }

    @Override
    public void convert(@NonNull BaseRecyclerHolder holder, PlayInfoListVo.ListDTO listDTO) {
        ImageLoadUtil.loadImage(getContext(),holder.getView(R.id.iv_more_live), listDTO.cover_image);
        holder.setText(R.id.tv_more_live_name,listDTO.room_name);
        holder.setText(R.id.tv_more_live_anchor, listDTO.nick_name);
        // The tv_zan view is filled with user_count, not with a like count.
        holder.setText(R.id.tv_zan,listDTO.user_count);
    }

}
