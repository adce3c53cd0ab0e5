/*
 * Shows a vertical list of entries from TextData.getTextData(5) in a RecyclerView inside a
 * NestedRefreshLayout, under a fixed title. Tapping any row opens UpdateContentActivity, and a
 * pull to refresh closes the indicator and then calls getData.
 */
package com.quavelio.quavelio.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.home.vo.TextData;
import com.quavelio.quavelio.module.me.adapter.FunctionIntroducedAdapter;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;
import me.winds.widget.usage.TitleView;

public class FunctionIntroducedActivity extends WrapperMvpActivity<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    public FunctionIntroducedAdapter adapter;

    public static Intent getIntent(Context context) {
        return new Intent(context, FunctionIntroducedActivity.class);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        // The title is a fixed literal, not a string resource.
        titleView.setTitle("功能介绍");
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter = new FunctionIntroducedAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        // The list is set once here from local TextData rather than from a request; setNewInstance
        // replaces whatever list the adapter held.
        adapter.setNewInstance(TextData.getTextData(5));


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position is ignored, so every row opens the same screen.
                startActivity(UpdateContentActivity.getIntent(mActivity));
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public int getViewLayout() {
        // A shared refresh layout that must contain the mRecyclerView and mNestedRefreshLayout ids
        // the binding looks up.
        return R.layout.common_refresh;
    }

    @Override
    public void showContentView(String url, BaseVo vo) {

    }

    @Override
    public void onRefresh() {
        // The indicator is closed right away, before getData runs, so it does not wait for
        // anything getData starts.
        mNestedRefreshLayout.refreshFinish();
        getData();
    }

    private void getData() {

    }

    private void setData(BaseVo vo) {

    }
}
