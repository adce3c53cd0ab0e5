/*
 * Binds each PlatformBaseVo.ListDTO entry to one item_list cell, showing its picture and platform
 * name. RecommendedAdapterV2 builds a fresh instance for each category row and handles that grid's
 * item clicks itself.
 */
package com.quavelio.quavelio.module.found.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.easyder.wrapper.vo.PlatformBaseVo;
import com.quavelio.quavelio.R;

import app.videoplayer.helper.image.ImageLoadUtil;

public class ListAdapter extends BaseQuickAdapter<PlatformBaseVo.ListDTO, BaseRecyclerHolder> implements LoadMoreModule {

    public ListAdapter() {
        super(R.layout.item_list);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, PlatformBaseVo.ListDTO item) {
        ImageLoadUtil.load(getContext(), (ImageView) holder.getView(R.id.iv_list_img), item.picture, R.mipmap.icon_morentubiao);

        holder.setText(R.id.tv_list_name, item.platform_name);

    }

}
