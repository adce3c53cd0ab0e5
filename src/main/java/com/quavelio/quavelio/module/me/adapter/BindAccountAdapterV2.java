/*
 * Lists withdrawal accounts with the same single selection as BindAccountAdapter. The choice is
 * tracked by thisSelected, which is -1 for none, and by each item's isSelected flag.
 */
package com.quavelio.quavelio.module.me.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.me.vo.WithdrawalAccountVo;

import app.videoplayer.helper.image.ImageLoadUtil;

public class BindAccountAdapterV2 extends BaseQuickAdapter<WithdrawalAccountVo.ListDTO, BaseRecyclerHolder> implements LoadMoreModule {
    public int thisSelected = -1;

    public BindAccountAdapterV2() {
        super(R.layout.item_bind_account);
    }

    public void setSelectedPosition(int position) {
        // Unflags the previously chosen item before flagging the new position, then redraws every
        // row.
        if (thisSelected != -1) {
            getItem(thisSelected).isSelected = false;
        }
        thisSelected = position;
        getItem(position).isSelected = true;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseRecyclerHolder baseRecyclerHolder, WithdrawalAccountVo.ListDTO bean) {
        ImageLoadUtil.loadImage(getContext(), (ImageView) baseRecyclerHolder.getView(R.id.iv_b_account), bean.icon);
        // An empty or null card number shows only the bank name. Otherwise its last four
        // characters follow in parentheses, so a number ending 8765 gives "Bank(8765)".
        baseRecyclerHolder.setText(R.id.tv_b_account, TextUtils.isEmpty(bean.bank_card_no) ? bean.bank_name : String.format("%1$s(%2$s)", bean.bank_name, bean.bank_card_no.substring(bean.bank_card_no.length() - 4)));
        baseRecyclerHolder.setVisible(R.id.iv_bind_selected, bean.isSelected);
    }
}
