/*
 * Shows the result of real-name authentication, chosen by the int "type" extra that getIntent puts
 * in. Any type except TYPE_ERROR keeps the layout's default look and writes auth_status = 1 into
 * the user info saved through WrapperApplication. TYPE_ERROR swaps in a warning icon and failure
 * title and hides the description. The only action, the tv_save button, closes the screen, and
 * this activity loads no data.
 */
package com.quavelio.quavelio.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;

import me.winds.widget.usage.TitleView;

public class RealStatusActivity extends WrapperMvpActivity<CommonPresenter> {
    public static final int TYPE_SUCCESS = 0;
    public static final int TYPE_ERROR = -1;
    @BindView(R.id.iv_real_satus_img)
    public ImageView ivRealStatusImg;
    @BindView(R.id.tv_real_status_name)
    public TextView tvRealStatusName;
    @BindView(R.id.tv_real_status_des)
    public TextView tvRealStatusDes;
    public int type;

    public static Intent getIntent(Context mContext, int type) {
        return new Intent(mContext, RealStatusActivity.class)
                .putExtra("type", type);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_real_name_authentication));
        // If the extra is missing, type falls back to TYPE_SUCCESS, so the stored user is updated
        // in that case too.
        type = getIntent().getIntExtra("type", TYPE_SUCCESS);
        switch (type) {
            // The default label comes first but only catches types other than TYPE_ERROR. For
            // example, type 0 or 7 saves the user here, while -1 goes to the failure case below.
            default:

                UserInfoVo user=WrapperApplication.getUserInfo();
                user.auth_status=1;
                WrapperApplication.saveUserInfo(user);
                break;
            case TYPE_ERROR:
                ivRealStatusImg.setImageResource(R.mipmap.icon_warn_msg);
                tvRealStatusName.setText("认证失败");
                tvRealStatusDes.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_real_status;
    }

    @Override
    public void showContentView(String type, BaseVo contentVo) {

    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        finish();
    }
}
