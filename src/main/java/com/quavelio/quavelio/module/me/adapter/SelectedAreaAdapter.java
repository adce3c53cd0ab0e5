/*
 * Lists region entries by area_name, keeps a region level string that callers set and read back as
 * a number, and looks up a row's area_code.
 */
package com.quavelio.quavelio.module.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.me.vo.RegionAllVo;

public class SelectedAreaAdapter extends BaseQuickAdapter<RegionAllVo.DataBean, BaseRecyclerHolder> {

    public SelectedAreaAdapter() {
        super(R.layout.item_selected_area);
    }


    @Override
    public void convert(BaseRecyclerHolder baseRecyclerHolder, RegionAllVo.DataBean dataBean) {
        baseRecyclerHolder.setText(R.id.tv_sel_area,dataBean.area_name);
    }

    public static final String TYPE_PROVINCE = "Province";
    public static final String TYPE_CITY = "City";
    public static final String TYPE_AREA = "Area";
    public static final String TYPE_COUNTY = "County";
    public String type;

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Maps the level string to 0 for Province, 1 for City, 2 for Area and 3 for County; any other
     * value returns 0, and setType must be called first because switching on a null String throws
     * NullPointerException.
     */
    public int getTypeId() {
        switch (type) {
            case TYPE_PROVINCE:
                return 0;
            case TYPE_CITY:
                return 1;
            case TYPE_AREA:
                return 2;
            case TYPE_COUNTY:
                return 3;
        }
        return 0;
    }

    /**
     * Returns the area_code of the item at position, which must be a valid index.
     */
    public String getId(int position) {
        String id = "";
        RegionAllVo.DataBean item = getItem(position);
        id=item.area_code;
        return id;
    }
}
