/*
 * Shows video filters as thumbnails with names, marking a single selected filter. setSel moves the
 * isSel flag from the old item to the new one and redraws. convert shows the selection overlay and
 * sets the label's selected state from that flag.
 */
package com.quavelio.quavelio.module.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.live.vo.FilterVo;

import app.videoplayer.helper.image.ImageLoadUtil;

public class FilterAdapter extends BaseQuickAdapter<FilterVo, BaseRecyclerHolder> implements LoadMoreModule {

    /**
     * Starts at 0, so the list needs at least one item before setSel is first called.
     */
    public int thisSelPosition = 0;

    public void setSel(int position) {
        getItem(thisSelPosition).isSel = false;
        thisSelPosition = position;
        getItem(position).isSel = true;
        notifyDataSetChanged();
    }

    public FilterAdapter() {
        super(R.layout.item_filter);
    }

    @Override
    public void convert(BaseRecyclerHolder helper, FilterVo item) {
        ImageView iv_filter = helper.getView(R.id.iv_filter);
        // The filter image comes from item.img as placeholder, with an empty URL, so nothing is
        // loaded remotely.
        ImageLoadUtil.loadImageWithPlaceholder(getContext(), iv_filter, "", item.img);
        LinearLayout ll_filter_sel = helper.getView(R.id.ll_filter_sel);
        // The overlay background is made semi-transparent (100 of 255) so the thumbnail shows
        // through; it is visible only on the selected item.
        ll_filter_sel.getBackground().setAlpha(100);
        ll_filter_sel.setVisibility(item.isSel ? View.VISIBLE : View.GONE);
        TextView tv_filter = helper.getView(R.id.tv_filter);
        tv_filter.setText(item.name);
        tv_filter.setSelected(item.isSel);
    }
}
