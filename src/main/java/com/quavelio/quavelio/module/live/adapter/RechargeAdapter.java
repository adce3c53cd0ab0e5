/*
 * Binds recharge packages and keeps a single selected package: setSelected moves the isSel flag
 * and redraws, and convert marks the row as selected from that flag. The unit text is shared by
 * every row.
 */
package com.quavelio.quavelio.module.live.adapter;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.live.vo.GiftVo;

public class RechargeAdapter extends BaseQuickAdapter<GiftVo.SetMealLsitDTO, BaseRecyclerHolder> implements LoadMoreModule {
    /**
     * Index of the selected package; as an int field it starts at 0, and -1 means no row is
     * flagged.
     */
    public int thisSelectedPosition;
    public String unit;
    public RechargeAdapter() {
        super(R.layout.item_recharge);
    }

    public void setSelected(int position){
        // Clears the old row's flag first, so choosing 0 and then 2 leaves only item 2 marked; the
        // full redraw then updates both rows.
        if(thisSelectedPosition != -1) {
            getItem(thisSelectedPosition).isSel = false;
        }
        thisSelectedPosition = position;
        getItem(thisSelectedPosition).isSel = true;
        notifyDataSetChanged();
    }

    public void setUnit(String unit){
        this.unit = unit;
    }

    @Override
    public void convert(@NonNull BaseRecyclerHolder holder, GiftVo.SetMealLsitDTO setMealLsitDTO) {
        LinearLayout llReSel = holder.getView(R.id.ll_re_sel);
        llReSel.setSelected(setMealLsitDTO.isSel);
        holder.setText(R.id.tv_re_zs_num, setMealLsitDTO.android_amount);
        // Every row shows the same unit, so setUnit must be called before the rows are bound or
        // redrawn.
        holder.setText(R.id.tv_re_zs_unit, unit);
        holder.setText(R.id.tv_re_zs_price, String.format("售价 ￥%1$s",setMealLsitDTO.price));
    }
}
