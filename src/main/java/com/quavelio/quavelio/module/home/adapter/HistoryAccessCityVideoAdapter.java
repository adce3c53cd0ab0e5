/*
 * Lists previously visited cities, with each row showing only the city's name in its single text
 * view.
 */
package com.quavelio.quavelio.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.home.vo.CityListVo;

public class HistoryAccessCityVideoAdapter extends BaseQuickAdapter<CityListVo.ListBean, BaseRecyclerHolder> implements LoadMoreModule {
    public HistoryAccessCityVideoAdapter() {
        super(R.layout.item_history_access_city);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, CityListVo.ListBean item) {

        holder.setText(R.id.tv_hac_name, item.city_name);
    }
}
