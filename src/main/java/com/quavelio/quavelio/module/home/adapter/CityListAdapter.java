/*
 * Lists cities from CityListDealWithVo items, showing a letter label above the first city of each
 * head-letter group and mapping an index letter to a list position. Adapter positions are one
 * higher than data indexes; convert subtracts that offset, and getFirstPositionByChar adds it
 * back.
 */
package com.quavelio.quavelio.module.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.home.vo.CityListDealWithVo;

public class CityListAdapter extends BaseQuickAdapter<CityListDealWithVo.ListBean, BaseRecyclerHolder> implements LoadMoreModule {
    public CityListAdapter() {
        super(R.layout.item_city);
    }

    /**
     * The arrow character jumps to position 0. Otherwise the loop finds the first item whose head
     * letter matches: with letters [A, A, B], 'B' is found at i=2 and returns 3. An unmatched
     * letter returns -1.
     */
    public int getFirstPositionByChar(char word) {
        if (word == '↑') {
            return 0;
        } else {
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).getHeadLetter() == word) {
                    //+1
                    return i + 1;
                }
            }
        }
        return -1;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, CityListDealWithVo.ListBean item) {
        TextView tvBlackEg = holder.getView(R.id.tv_black_eg);
        // Converts the adapter position back to the data index so the previous item can be read
        // with getItem.
        int position = holder.getAdapterPosition() - 1;
        String indexStr = item.headLetterStr;
        // The first city always shows its label, even when indexStr is empty.
        if (position == 0) {
            tvBlackEg.setVisibility(View.VISIBLE);
            tvBlackEg.setText(indexStr);
        } else {
            // A label appears only where the letter changes: for letters A, A, B, indexes 0 and 2
            // show a label and index 1 hides it.
            if (!TextUtils.isEmpty(indexStr)) {
                //刷选相同数据，标色显示
                if (!indexStr.equals(getItem(position - 1).headLetterStr)) {
                    tvBlackEg.setVisibility(View.VISIBLE);
                    tvBlackEg.setText(indexStr);
                } else {
                    tvBlackEg.setVisibility(View.GONE);
                }
            } else {
                tvBlackEg.setVisibility(View.GONE);
            }
        }

        holder.setText(R.id.tv_city_name, item.city_name);
    }

}
