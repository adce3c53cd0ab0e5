/*
 * Binds ranking entries to a list that shows only each user's header image, used as the horizontal
 * viewer strip inside each live-room page.
 */
package com.quavelio.quavelio.module.live.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.live.vo.LiveCustomMessageVo;

import app.videoplayer.helper.image.ImageLoadUtil;

public class OnLineFriendAdapter extends BaseQuickAdapter<LiveCustomMessageVo.PaihangbanDTO, BaseRecyclerHolder> implements LoadMoreModule {

    public OnLineFriendAdapter() {
        super(R.layout.item_on_line_friend);
    }

    public void setUserid(String uid) {

    }

    @Override
    public void convert(@NonNull BaseRecyclerHolder holder, LiveCustomMessageVo.PaihangbanDTO paihangbanDTO) {

        // Only the avatar is bound; no text or click state is set per row.
        ImageLoadUtil.loadImage(getContext(), holder.getView(R.id.iv_user), paihangbanDTO.header_image);

    }
}
