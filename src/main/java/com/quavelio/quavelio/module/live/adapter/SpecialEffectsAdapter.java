/*
 * Binds special-effect names as a single-choice list: setSel moves the isSel flag from the
 * previous index to the new one and redraws, and convert shows the selection state and an
 * indicator view.
 */
package com.quavelio.quavelio.module.live.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.live.vo.SpecialEffectsVo;

public class SpecialEffectsAdapter extends BaseQuickAdapter<SpecialEffectsVo, BaseRecyclerHolder> implements LoadMoreModule {
    /**
     * Starts at 0, so the first setSel clears item 0's flag and the list must hold at least one
     * item.
     */
    public int thisSelPosition = 0;

    public SpecialEffectsAdapter() {
        super(R.layout.item_special_effects);
    }

    public void setSel(int position) {
        getItem(thisSelPosition).isSel = false;
        thisSelPosition = position;
        getItem(thisSelPosition).isSel = true;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseRecyclerHolder holder, SpecialEffectsVo specialEffectsVo) {
        TextView tvSeName = holder.getView(R.id.tv_se_name);
        tvSeName.setSelected(specialEffectsVo.isSel);
        tvSeName.setText(specialEffectsVo.name);
        // The indicator view shows only for the selected entry and is INVISIBLE on the rest, so
        // their space stays reserved.
        holder.setVisible(R.id.view_se, specialEffectsVo.isSel);
    }
}
