/*
 * Binds nearby-user rows: a rounded avatar from header_image, nick_name, a gender icon and the
 * distance text.
 */
package com.quavelio.quavelio.module.im.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.im.vo.NearUserVo;

import app.config.base.util.RoundImageUtils;
import app.videoplayer.helper.image.ImageLoadUtil;

public class NearFriendAdapter extends BaseQuickAdapter<NearUserVo.ListBean, BaseRecyclerHolder> implements LoadMoreModule {

    public NearFriendAdapter() {
        super(R.layout.item_near_friend);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void convert(BaseRecyclerHolder holder, NearUserVo.ListBean friendVo) {
        RoundImageUtils.setRadius((SelectableRoundedImageView) holder.getView(R.id.iv_near_img), 4);
        ImageLoadUtil.load(getContext(), (ImageView) holder.getView(R.id.iv_near_img), friendVo.header_image);
        holder.setText(R.id.tv_near_name, friendVo.nick_name);
        ImageView sex = holder.getView(R.id.iv_near_sex);
        // gender 0 hides the icon. Otherwise the selected state marks values above 1, so 1 shows
        // the unselected look and 2 the selected one. Visibility is set in both branches because
        // recycled holders keep the previous row's state.
        if (friendVo.gender == 0){
            sex.setVisibility(View.GONE);
        } else {
            sex.setVisibility(View.VISIBLE);
            sex.setSelected(friendVo.gender > 1);
        }
        // distance is shown as it comes, with no unit or formatting added.
        holder.setText(R.id.tv_near_distance, friendVo.distance);

    }


}
