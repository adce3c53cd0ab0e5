/*
 * Screen that holds a FoundFragment, created with the argument 1, inside the rl_found container.
 * It has no title bar. loadData and showContentView do nothing, so the embedded fragment does all
 * the loading.
 */
package com.quavelio.quavelio.module.found.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.found.FoundFragment;

import me.winds.widget.usage.TitleView;

public class FoundActivity extends WrapperMvpActivity<CommonPresenter> {
    @BindView(R.id.rl_found)
    public FrameLayout rl_found;//fragment加载区域

    public static Intent getIntent(Context context) {
        return new Intent(context, FoundActivity.class);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView mTitleView, Intent intent) {
        // The fragment is added inside initView, so each call adds another instance to the same
        // container.
        FoundFragment foundFragment = FoundFragment.newInstance(1);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.rl_found, foundFragment);
        // Commits even if the activity's state was already saved. A transaction committed after
        // that point is not kept if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void showContentView(String url, BaseVo baseVo) {

    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_found;
    }
}
