/*
 * Binds a single-choice list of screening types, each row a BaseTextViewSelected showing the
 * item's name. The chosen row index is kept in thisSelected and mirrored in each item's isSelected
 * flag, which convert reads when a row is drawn.
 */
package com.quavelio.quavelio.module.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.me.vo.ScreeningTypeVo;

import me.winds.widget.autolayout.BaseTextViewSelected;

public class ScreeningTypeAdapter extends BaseQuickAdapter<ScreeningTypeVo, BaseRecyclerHolder> implements LoadMoreModule {

    /**
     * Index of the selected row; starts at 0, and a value of -1 makes setSelected skip clearing an
     * old item.
     */
    public int thisSelected=0;
    public ScreeningTypeAdapter() {
        super(R.layout.item_screening_type);
    }


    public int getSelected() {
        return thisSelected;
    }

    /**
     * Clears the old item's flag before marking the new one, then redraws every row; e.g. moving
     * from 0 to 3 leaves only item 3 flagged.
     */
    public void setSelected(int position) {
        if (thisSelected != -1) {
            ScreeningTypeVo mVo = getItem(thisSelected);
            mVo.isSelected = false;
        }
        thisSelected = position;
        ScreeningTypeVo mVo = getItem(position);
        mVo.isSelected = true;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseRecyclerHolder baseRecyclerHolder, ScreeningTypeVo screeningTypeVo) {
        BaseTextViewSelected name = baseRecyclerHolder.getView(R.id.tv_s_type);

        name.setText(screeningTypeVo.name);
        name.setSelected(screeningTypeVo.isSelected);
        name.setSelecteds(screeningTypeVo.isSelected);
    }
}
