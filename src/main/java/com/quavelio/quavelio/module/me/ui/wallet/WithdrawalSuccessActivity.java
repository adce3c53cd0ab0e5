/*
 * Shows a fixed withdrawal-success page that loads no data and ignores presenter responses;
 * tapping the back image closes it.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;

import me.winds.widget.usage.TitleView;

public class WithdrawalSuccessActivity extends WrapperMvpActivity<CommonPresenter> {

    public static Intent getIntent(Context mContext){
        return new Intent(mContext,WithdrawalSuccessActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_withdrawal_success;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        // The title comes from a string resource; nothing else on the page is filled in at
        // runtime.
        titleView.setTitle(getString(R.string.s_show_details));
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }
    @Override
    public void showContentView(String url, BaseVo vo) {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Only finishes this activity, with no result set for the caller.
        finish();
    }
}
