/*
 * Shows category names as a single-choice list, coloring the selected row with the theme color and
 * the rest with textMain. The choice is only the index thisSelected, which getCateName and
 * getCategoryId read. They therefore return whatever item now sits at that index.
 */
package com.quavelio.quavelio.videoplayer.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.videoplayer.vo.VideoVo;

import app.videoplayer.common.util.ResourceUtils;

import ui.kit.base.style.ThemeColors;

public class SelectedAdapter extends BaseQuickAdapter<VideoVo.DataBean, BaseRecyclerHolder> implements LoadMoreModule {
    public SelectedAdapter() {
        super(R.layout.vp_item_selected);
    }

    public int thisSelected = 0;


    @Override
    public void convert(BaseRecyclerHolder helper, VideoVo.DataBean item) {
        TextView textView = helper.getView(R.id.vp_tv_fl_name);
        textView.setText(item.cate_name);
        // The highlight is matched by adapter position, so moving it needs every row rebound,
        // which is why selected() refreshes the whole list.
        if (helper.getAdapterPosition() == thisSelected) {
            textView.setTextColor(Color.parseColor(ThemeColors.getThemeColor()));
        } else {
            textView.setTextColor(ResourceUtils.getColor(R.color.textMain));
        }
    }

    /**
     * Needs at least one item, since thisSelected starts at 0 and getItem reads it directly.
     */
    public String getCateName() {
        return getItem(thisSelected).cate_name;
    }

    public int getCategoryId() {
        return getItem(thisSelected).category_id;
    }

    public void selected(int i) {
        thisSelected = i;
        notifyDataSetChanged();
    }
}
