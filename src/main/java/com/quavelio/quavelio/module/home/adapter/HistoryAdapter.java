/*
 * Shows stored search-history entries and controls a divider view next to each one by position.
 * The divider is hidden at odd adapter positions and on the last item.
 */
package com.quavelio.quavelio.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.greendaos.entity.SearchHistoryVo;

public class HistoryAdapter extends BaseQuickAdapter<SearchHistoryVo, BaseRecyclerHolder> implements LoadMoreModule {
    public HistoryAdapter() {
        super(R.layout.item_history_search);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, SearchHistoryVo item) {

        holder.setText(R.id.tv_history_name, item.historyName);

        // With five items, positions 0 and 2 keep the divider; 1 and 3 are odd, and 4 is the last
        // item, so all three are hidden.
        if (holder.getAdapterPosition() % 2 != 0) {
            holder.setGone(R.id.view_history, true);
        } else {
            if (holder.getAdapterPosition() == getData().size() - 1) {
                holder.setGone(R.id.view_history, true);
            } else {
                holder.setGone(R.id.view_history, false);
            }
        }
    }
}
