/*
 * Binds friend entries with avatar and nickname and chooses which add-friend button shows from the
 * entry's show_btn and is_attention flags.
 */
package com.quavelio.quavelio.module.live.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.im.vo.FriendVo;

import app.videoplayer.helper.image.ImageLoadUtil;

public class OnlineAdapter extends BaseQuickAdapter<FriendVo, BaseRecyclerHolder> implements LoadMoreModule {

    public OnlineAdapter() {
        super(R.layout.item_online);
    }

    @Override
    public void convert(@NonNull BaseRecyclerHolder holder, FriendVo friendVo) {

        ImageLoadUtil.loadImage(getContext(), holder.getView(R.id.iv_onlin_img), friendVo.faceUrl);
        holder.setText(R.id.tv_c_name, friendVo.nickName);
        // With show_btn 1, is_attention 0 shows only the add-buddy button and 1 shows only the
        // already-added label; other is_attention values leave both showing. Any other show_btn
        // hides both.
        if(friendVo.show_btn == 1){
            holder.setGone(R.id.tv_c_have_been_added, friendVo.is_attention == 0);
            holder.setGone(R.id.tv_c_add_buddy, friendVo.is_attention == 1);
        }else{
            holder.setGone(R.id.tv_c_have_been_added, true);
            holder.setGone(R.id.tv_c_add_buddy, true);
        }
    }
}
