/*
 * Fragment that only inflates a placeholder layout, with no data loading, view setup or reply
 * handling.
 */
package com.quavelio.quavelio.module.home.ui;

import android.os.Bundle;

import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;

public class PlaceholderFragment extends WrapperMvpFragment<CommonPresenter> {

    /**
     * Sets an empty arguments bundle, so getArguments returns a bundle rather than null.
     */
    public static PlaceholderFragment newInstance(){
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragnmet_placeholder;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    /**
     * Presenter replies are ignored.
     */
    @Override
    public void showContentView(String url, BaseVo data) {

    }
}
