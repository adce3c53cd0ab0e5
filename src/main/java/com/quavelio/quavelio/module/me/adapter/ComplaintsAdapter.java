/*
 * Fills each complaint row of a paged list with the complaint's name and details, using the
 * item_complaints layout and the library's load-more support.
 */
package com.quavelio.quavelio.module.me.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.me.vo.ComplaintsVo;

public class ComplaintsAdapter extends BaseQuickAdapter<ComplaintsVo, BaseRecyclerHolder> implements LoadMoreModule {

    public ComplaintsAdapter() {
        super(R.layout.item_complaints);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, ComplaintsVo comVo) {
        // The details view is hidden, not just left blank, when details is null or empty, so rows
        // without details lose that line entirely.
        holder.setText(R.id.tv_complaints_name, comVo.name)
                .setText(R.id.tv_complains_details,comVo.details)
                .setGone(R.id.tv_complains_details, TextUtils.isEmpty(comVo.details));
    }
}
