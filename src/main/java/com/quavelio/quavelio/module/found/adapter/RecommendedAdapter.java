/*
 * Binds each PlatformBaseVo to one item_recommended card, filling in the picture, platform name,
 * description, enterprise name and a friends-attention line. It has the same shape as FocusAdapter
 * but fills more text fields.
 */
package com.quavelio.quavelio.module.found.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.easyder.wrapper.vo.PlatformBaseVo;
import com.quavelio.quavelio.R;

import app.videoplayer.helper.image.ImageLoadUtil;

public class RecommendedAdapter extends BaseQuickAdapter<PlatformBaseVo, BaseRecyclerHolder> implements LoadMoreModule {

    public RecommendedAdapter() {
        super(R.layout.item_recommended);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, PlatformBaseVo item) {

        ImageLoadUtil.load(getContext(), (ImageView) holder.getView(R.id.iv_recommended_img), item.picture, R.mipmap.icon_morentubiao);
        holder.setText(R.id.tv_recommended_name, item.platform_name);
        holder.setText(R.id.tv_recommended_details, item.description);
        // s_friends_attention is used as a String.format pattern, and like_the_platform_friends is
        // its only argument. If the pattern has more specifiers than that, or a specifier that
        // doesn't fit the field's type, the call throws when the row binds.
        holder.setText(R.id.tv_recommended_focus_on, String.format(getContext().getString(R.string.s_friends_attention), item.like_the_platform_friends));
        holder.setText(R.id.tv_recommended_company, item.enterprise_name);
    }
}
