/*
 * Shows the withdrawal-result page, using the same layout as WithdrawalSuccessActivity, with a
 * message that the caller passes in through getIntent. It requests no data and ignores responses;
 * the back image finishes it.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;

import me.winds.widget.usage.TitleView;

public class WithdrawalSuccessActivityV2 extends WrapperMvpActivity<CommonPresenter> {
    @BindView(R.id.tv_withdrawal)
    public TextView tvWithdrawal;

    public String tip;

    public static Intent getIntent(Context mContext,String tip){
        // The message travels as the "tip" extra, which initView reads back under the same key.
        return new Intent(mContext,WithdrawalSuccessActivityV2.class).putExtra("tip",tip);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_withdrawal_success;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        // Reads from the activity's own launch intent rather than the intent parameter.
        tip=getIntent().getStringExtra("tip");
        titleView.setTitle("提现结果");
        // The page shows whatever text the caller passed as the tip.
        tvWithdrawal.setText(tip);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }
    @Override
    public void showContentView(String url, BaseVo vo) {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
