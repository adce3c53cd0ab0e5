/*
 * Declares a paged adapter over strings that inflates item_function for each row. Its convert
 * binds nothing, so every row shows only the layout's own static content, whatever the string is.
 */
package com.quavelio.quavelio.module.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;

public class FunctionIntroducedAdapter extends BaseQuickAdapter<String, BaseRecyclerHolder> implements LoadMoreModule {

    public FunctionIntroducedAdapter() {
        super(R.layout.item_function);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, String s) {

    }
}
