/*
 * Lists beauty effects with an icon and a name and highlights one chosen item. setSel moves a
 * single isSel flag between items and redraws, and convert turns the flag into the selected state
 * of the row and its label.
 */
package com.quavelio.quavelio.module.live.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.live.vo.BeautyVo;

import app.videoplayer.helper.image.ImageLoadUtil;

public class BeautyAdapter extends BaseQuickAdapter<BeautyVo, BaseRecyclerHolder> implements LoadMoreModule {

    /**
     * Starts at 0, so the first setSel clears item 0 and assumes the list is not empty.
     */
    public int thisSelPosition = 0;

    public void setSel(int position) {
        // Clears the old flag before setting the new one; if position equals the old index, the
        // item just ends selected.
        getItem(thisSelPosition).isSel = false;
        thisSelPosition = position;
        getItem(position).isSel = true;
        notifyDataSetChanged();
    }

    public BeautyAdapter() {
        super(R.layout.item_beauty);
    }

    @Override
    public void convert(BaseRecyclerHolder helper, BeautyVo item) {
        ImageView iv_special = helper.getView(R.id.iv_special);
        // An empty URL with item.imgId as placeholder means the icon comes from the local
        // resource.
        ImageLoadUtil.loadImageWithPlaceholder(getContext(), iv_special, "", item.imgId);
        LinearLayout ll_beauty = helper.getView(R.id.ll_beauty);
        TextView tv_beauty = helper.getView(R.id.tv_beauty);
        ll_beauty.setSelected(item.isSel);
        tv_beauty.setSelected(item.isSel);
        tv_beauty.setText(item.name);
    }
}
