/*
 * Lists article rows with load-more support. Each row's String item is never read, and every row
 * loads the one image returned by TextData.getImage into its article image view.
 */
package com.quavelio.quavelio.module.me.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.home.vo.TextData;

import app.videoplayer.helper.image.ImageLoadUtil;

public class ArticleAdapter extends BaseQuickAdapter<String, BaseRecyclerHolder> implements LoadMoreModule {
    public ArticleAdapter() {
        super(R.layout.item_article);
    }


    @Override
    public void convert(BaseRecyclerHolder baseRecyclerHolder, String s) {

        ImageLoadUtil.loadImage(getContext(), ((ImageView) baseRecyclerHolder.getView(R.id.iv_article_details)), TextData.getImage());

    }
}
