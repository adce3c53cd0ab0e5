/*
 * Shows one image row per String item, loading into iv_update_img the image that
 * TextData.getImage() returns; convert does not read the item string.
 */
package com.quavelio.quavelio.module.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.home.vo.TextData;

import app.videoplayer.helper.image.ImageLoadUtil;

public class UpdateContentAdapter extends BaseQuickAdapter<String, BaseRecyclerHolder> implements LoadMoreModule {

    public UpdateContentAdapter() {
        super(R.layout.item_update_content);
    }


    @Override
    public void convert(BaseRecyclerHolder baseRecyclerHolder, String s) {
        ImageLoadUtil.loadImage(getContext(),baseRecyclerHolder.getView(R.id.iv_update_img), TextData.getImage());

    }
}
