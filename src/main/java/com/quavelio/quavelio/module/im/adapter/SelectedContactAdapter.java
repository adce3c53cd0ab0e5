/*
 * Shows the chosen contacts as a strip of rounded avatars, and delete removes one entry.
 */
package com.quavelio.quavelio.module.im.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.im.vo.FriendVo;

import app.config.base.util.RoundImageUtils;
import app.videoplayer.helper.image.ImageLoadUtil;

public class SelectedContactAdapter extends BaseQuickAdapter<FriendVo, BaseRecyclerHolder> implements LoadMoreModule {

    public SelectedContactAdapter() {
        super(R.layout.item_selected_contact);
    }

    public void delete(int position) {
        // List.remove(int) throws IndexOutOfBoundsException for a position outside 0..size-1.
        // After removal each later item shifts down by one, and the whole list is redrawn.
        getData().remove(position);
        notifyDataSetChanged();
    }


    @Override
    public void convert(BaseRecyclerHolder holder, FriendVo userVo) {
        // Only the avatar is bound; no name is shown.
        ImageLoadUtil.load(getContext(), (ImageView) holder.getView(R.id.iv_sc), userVo.faceUrl);
        RoundImageUtils.setRadius((SelectableRoundedImageView) holder.getView(R.id.iv_sc), 4);

    }


}
