/*
 * Shows a confirmation after a successful transfer out. It sets the title, loads nothing, and its
 * one button closes it.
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

/**
 * 托管钱包转出-成功
 */
public class HostingRollOutSuccessActivity extends WrapperMvpActivity<CommonPresenter> {

    /**
     * Takes no extras, since the screen shows no data.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, HostingRollOutSuccessActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_hosting_roll_out_success;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_roll_out));
    }

    /**
     * No request is made here, and showContentView ignores any reply.
     */
    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void showContentView(String url, BaseVo object) {

    }

    @OnClick({R.id.tv_return_wallet})
    public void onViewClicked() {
        // The transfer screen finished itself when it opened this one, so this returns to the
        // screen that started the transfer.
        finish();
    }
}
