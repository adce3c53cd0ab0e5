/*
 * Shows share targets as icon-and-name rows, loading each icon from the item's img resource id.
 * setCollection swaps the icon of the entry at index 5 and refreshes the list.
 */
package com.quavelio.quavelio.videoplayer.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.videoplayer.vo.VpShareVo;

import app.videoplayer.common.util.ResourceUtils;

public class VpShareAdapter extends BaseQuickAdapter<VpShareVo, BaseRecyclerHolder> {
    public VpShareAdapter() {
        super(R.layout.vp_item_share);
    }

    /**
     * Index 5 is fixed, so the data must hold at least six entries in the expected order. The new
     * icon is stored in the item, so it survives rebinding.
     */
    public void setCollection(int flag) {
        getItem(5).img = R.mipmap.share_icon_collectionsss;
        this.notifyDataSetChanged();
    }

    @Override
    public void convert(BaseRecyclerHolder helper, VpShareVo item) {
        ImageView iv_share_img = helper.getView(R.id.iv_share_img);
        iv_share_img.setImageDrawable(ResourceUtils.getDrawable(item.img));
        helper.setText(R.id.tv_share_name, item.name);
    }
}
