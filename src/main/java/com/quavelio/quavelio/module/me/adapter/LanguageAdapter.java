/*
 * Lists languages with a single check mark. setSelected stores a position and redraws every row,
 * and convert shows the check view only on the row whose adapter position equals that stored
 * position.
 */
package com.quavelio.quavelio.module.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.me.vo.LanguageVo;

public class LanguageAdapter extends BaseQuickAdapter<LanguageVo, BaseRecyclerHolder> implements LoadMoreModule {
    /**
     * Starts at 0, so the first row is marked until setSelected is called. An out-of-range value
     * marks no row.
     */
    public int isSelectedPosition = 0;

    public LanguageAdapter() {
        super(R.layout.item_language);
    }

    public void setSelected(int pos) {
        isSelectedPosition = pos;
        // A full refresh is needed so the previously marked row also loses its check.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseRecyclerHolder holder, LanguageVo languageVo) {
        holder.setText(R.id.tv_language_text, languageVo.name);
        holder.setGone(R.id.iv_selected_lan, (holder.getAdapterPosition() != isSelectedPosition));
    }
}
