/*
 * Binds each PlatformBaseVo to one item_focus row by loading its picture into the image view and
 * putting its platform name in the text view. LoadMoreModule lets a paged list attach load-more
 * behaviour to this adapter.
 */
package com.quavelio.quavelio.module.found.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.easyder.wrapper.vo.PlatformBaseVo;
import com.quavelio.quavelio.R;

import app.videoplayer.helper.image.ImageLoadUtil;

public class FocusAdapter extends BaseQuickAdapter<PlatformBaseVo, BaseRecyclerHolder> implements LoadMoreModule{

    public FocusAdapter() {
        super(R.layout.item_focus);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, PlatformBaseVo item) {
        ImageLoadUtil.load(getContext(), (ImageView)holder.getView(R.id.iv_focus_img), item.picture, R.mipmap.icon_morentubiao);
        holder.setText(R.id.tv_focus, item.platform_name);
    }
}
