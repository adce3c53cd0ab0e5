/*
 * Shows a screen with a horizontal list whose rows come from TextData.getTextData(5), set once in
 * initView. No request is made, since loadData and showContentView are empty. The two text views
 * are bound but not filled here.
 */
package com.quavelio.quavelio.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.home.vo.TextData;
import com.quavelio.quavelio.module.me.adapter.UpdateContentAdapter;

import me.winds.widget.usage.TitleView;

public class UpdateContentActivity extends WrapperMvpActivity<CommonPresenter> {

    public UpdateContentAdapter adapter;

    public static Intent getIntent(Context context) {
        return new Intent(context, UpdateContentActivity.class);
    }

    @BindView(R.id.tv_up_c_title)
    public TextView tvUpCTitle;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_up_content)
    public TextView tvUpContent;

    @Override
    public int getViewLayout() {
        return R.layout.activity_update_content;
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        adapter = new UpdateContentAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        // Horizontal orientation makes the rows scroll sideways instead of stacking.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // Replaces any adapter data with the fixed list in one step, and nothing later changes it.
        adapter.setNewInstance(TextData.getTextData(5));
    }

    @Override
    public void showContentView(String url, BaseVo baseVo) {

    }
}
