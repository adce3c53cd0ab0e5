/*
 * Lists bank cards with single selection. thisSelected holds the chosen position, or -1 before any
 * choice, and each item's isSelected flag drives the tick icon.
 */
package com.quavelio.quavelio.module.me.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.me.vo.BankCardListVo;

import app.videoplayer.helper.image.ImageLoadUtil;

public class BindAccountAdapter extends BaseQuickAdapter<BankCardListVo.DataBean, BaseRecyclerHolder> implements LoadMoreModule {
   public int thisSelected=-1;
    public BindAccountAdapter() {
        super(R.layout.item_bind_account);
    }

    public void setSelectedPosition(int position) {
        // Clears the previous pick before marking the new one, so this method leaves exactly one
        // item flagged. Both positions must exist in the data.
        if (thisSelected!=-1){
            getItem(thisSelected).isSelected=false;
        }
        thisSelected=position;
        getItem(position).isSelected=true;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseRecyclerHolder baseRecyclerHolder, BankCardListVo.DataBean bean) {
        ImageLoadUtil.loadImage(getContext(), (ImageView) baseRecyclerHolder.getView(R.id.iv_b_account), bean.icon);
        // Shows the bank name followed by the last four characters of the card number, so a number
        // ending 4321 gives "Bank(4321)". The card number needs at least four characters.
        baseRecyclerHolder.setText(R.id.tv_b_account, String.format("%1$s(%2$s)", bean.bank_name,bean.bank_card_no.substring(bean.bank_card_no.length()-4)));
        baseRecyclerHolder.setVisible(R.id.iv_bind_selected, bean.isSelected);
    }
}
