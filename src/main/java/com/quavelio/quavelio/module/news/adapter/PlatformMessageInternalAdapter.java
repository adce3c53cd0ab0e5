/*
 * Binds the nested rows under a type 1 card, each showing one NewsPushBodyBean's title and cover
 * image in an item_platform_message_internal row.
 */
package com.quavelio.quavelio.module.news.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.greendaos.entity.NewsPushBodyBean;

import app.videoplayer.helper.image.ImageLoadUtil;
import app.videoplayer.common.util.ResourceUtils;

public class PlatformMessageInternalAdapter extends BaseQuickAdapter<NewsPushBodyBean, BaseRecyclerHolder> {

    public PlatformMessageInternalAdapter() {
        super(R.layout.item_platform_message_internal);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, NewsPushBodyBean bean) {
        TextView textView = holder.getView(R.id.tv_pmi);
        // The last row gets a plain colorFore background and every other row gets a bottom-line
        // drawable, so separators appear only between rows. Both branches set a background so a
        // recycled row is always reset.
        if (holder.getAdapterPosition() == getData().size() - 1) {
            textView.setBackgroundColor(ResourceUtils.getColor(R.color.colorFore));
        } else {
            textView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_bottom_line));
        }
        holder.setText(R.id.tv_pmi, bean.title);
        ImageView img = holder.getView(R.id.iv_pmi);
        ImageLoadUtil.loadImage(getContext(), img, bean.cover_image);
    }
}
