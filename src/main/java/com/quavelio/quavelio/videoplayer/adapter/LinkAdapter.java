/*
 * Shows named links with one selected entry. The choice is kept both in thisSelectedPosition and
 * in each item's isSelected flag, and convert maps that flag onto the TextView's selected state.
 */
package com.quavelio.quavelio.videoplayer.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.videoplayer.bean.LinkVo;

public class LinkAdapter extends BaseQuickAdapter<LinkVo, BaseRecyclerHolder> implements LoadMoreModule {
    public LinkAdapter() {
        super(R.layout.vp_item_link);
    }

    /**
     * Defaults to 0, not -1, so the first setSelected call clears item 0's flag. A value of -1
     * skips the clearing step.
     */
    public int thisSelectedPosition;

    /**
     * Both the old and the new position must be valid indexes, because getItem reads them
     * directly.
     */
    public void setSelected(int position) {
        if (thisSelectedPosition != -1) {
            getItem(thisSelectedPosition).isSelected = false;
        }
        this.thisSelectedPosition = position;
        getItem(thisSelectedPosition).isSelected = true;
        this.notifyDataSetChanged();
    }

    @Override
    public void convert(BaseRecyclerHolder helper, LinkVo item) {
        TextView textView = helper.getView(R.id.iv_link_name);
        textView.setSelected(item.isSelected);
        textView.setText(item.name);
    }
}
