/*
 * Shows matching cities by name only, using the same item type as CityListAdapter but with no
 * letter labels and no position offset.
 */
package com.quavelio.quavelio.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.home.vo.CityListDealWithVo;

public class SearchCityAdapter extends BaseQuickAdapter<CityListDealWithVo.ListBean, BaseRecyclerHolder> implements LoadMoreModule {
    public SearchCityAdapter() {
        super(R.layout.item_search_city);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, CityListDealWithVo.ListBean item) {
        holder.setText(R.id.tv_city_name, item.city_name);
    }

}
