/*
 * Account security screen with rows for the login password, the payment password and account
 * cancellation. Each row's label and visibility come from the cached user info and configs read
 * from WrapperApplication. A click opens the matching flow. onActivityResult then either reads the
 * cache again to refresh the labels, or closes this screen and passes the cancellation result back
 * to its caller.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.ui.CancellationAccountActivity;

import me.winds.widget.usage.TitleView;

/**
 * 账户安全
 **/
public class AccountSecurityActivity extends WrapperMvpActivity<CommonPresenter> {

    @BindView(R.id.tv_login_password_type)
    public TextView tvLoginPasswordType;
    @BindView(R.id.tv_pay_password_type)
    public TextView tvPayPasswordType;
    @BindView(R.id.ll_pay_password)
    public LinearLayout llPayPassword;
    @BindView(R.id.ll_cancellation_account)
    public LinearLayout llCancellationAccount;
    public UserInfoVo userInfoVo;

    public static Intent getIntent(Context context) {
        return new Intent(context, AccountSecurityActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_account_security;
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_account_security));
        ConfigsVo configs = WrapperApplication.getConfigs();
        // The row is hidden while configs are not loaded, and shown only when destroy_account
        // equals 1.
        llCancellationAccount.setVisibility(configs != null && configs.destroy_account == 1 ? View.VISIBLE : View.GONE);
        setUserInfoVo();
    }

    @OnClick({R.id.ll_login_password, R.id.ll_cancellation_account, R.id.ll_pay_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_login_password:
                // Any value other than 0 is sent as 1; for example, 2 becomes 1. This relies on
                // userInfoVo having been loaded from the cache.
                startActivity(LoginPwdActivity.getIntent(mActivity, userInfoVo.was_set_login_pwd == 0 ? 0 : 1));
                break;
            case R.id.ll_pay_password:
                // If no payment password is set yet, the verification code step comes first.
                // Otherwise the setting screen opens directly, with arguments 1 and 0x01.
                if (userInfoVo.was_set_payment_pwd == 0) {
                    startActivityForResult(InputVerificationCodeActivity.getIntent(mActivity), 0x01);
                } else {
                    startActivityForResult(SettingPayPwdActivity.getIntent(mActivity, 1, 0x01), 0x01);
                }
                break;
            case R.id.ll_cancellation_account:
                startActivityForResult(CancellationAccountActivity.getIntent(mActivity), 35);
                break;
        }
    }

    private void setUserInfoVo() {
        // This runs from initView and again after a child screen returns 0x01, so the labels
        // follow the latest cached user info. With no cached user, the labels keep their layout
        // text.
        userInfoVo = WrapperApplication.getUserInfo();
        if (userInfoVo != null) {
            //0 未设置，1 已设置
            tvLoginPasswordType.setText(getString(userInfoVo.was_set_login_pwd == 1 ? R.string.s_modify : R.string.s_settings));
            tvPayPasswordType.setText(getString(userInfoVo.was_set_payment_pwd == 1 ? R.string.s_modify : R.string.s_settings));
        }
        //0为隐藏 1为显示
        ConfigsVo configsVo =  WrapperApplication.getConfigs();
        // When configs are missing, the pay row keeps the visibility it already had.
        if (configsVo != null) {
            llPayPassword.setVisibility(configsVo.open_qianbao == 1? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch depends on the result code the child sets, not on the request code. 0x01
        // refreshes the labels; 35 passes 35 on to this screen's caller and finishes; any other
        // result does nothing.
        if (resultCode == 0x01) {
            setUserInfoVo();
        } else if (resultCode == 35) {
            setResult(35);
            finish();
        }
    }

    @Override
    public void showContentView(String what, BaseVo vo) {

    }
}
