/*
 * Lists share targets, each showing a local drawable (item.img is a drawable resource id) and a
 * name.
 */
package com.quavelio.quavelio.module.live.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.videoplayer.vo.VpShareVo;

import app.videoplayer.common.util.ResourceUtils;

public class LiveShareAdapter extends BaseQuickAdapter<VpShareVo, BaseRecyclerHolder> {

    public LiveShareAdapter() {
        super(R.layout.item_live_share);
    }

    @Override
    public void convert(BaseRecyclerHolder helper, VpShareVo item) {
        ImageView iv_share_img = helper.getView(R.id.iv_share_img);
        iv_share_img.setImageDrawable(ResourceUtils.getDrawable(item.img));
        helper.setText(R.id.tv_share_name, item.name);
    }
}
