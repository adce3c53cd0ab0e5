/*
 * Fills each row with a fixed label followed by the item string. It also loads the image that
 * TextData.getImage supplies into the row's image view.
 */
package com.quavelio.quavelio.module.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.home.vo.TextData;

import app.videoplayer.helper.image.ImageLoadUtil;

public class TextAdapter extends BaseQuickAdapter<String, BaseRecyclerHolder> implements LoadMoreModule {
    public TextAdapter() {
        super(R.layout.item_main);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, String item) {
        // The item string fills the placeholder that follows the fixed label.
        holder.setText(R.id.tv_text, String.format("测试数据 %1$s", item));
        // Every row requests its image from TextData.getImage; the item value is not used for it.
        ImageLoadUtil.loadImage(getContext(), (ImageView) holder.getView(R.id.iv_after_sale_goods_img), TextData.getImage());
    }
}
