/*
 * Shows the user's stored real-name details. On load it posts get_auth_info with the presenter's
 * dialog turned off, and the reply fills four text views with the name, ID type, ID number and
 * image field.
 */
package com.quavelio.quavelio.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.vo.AuthInfoVo;

import app.config.request.RequestHeaderBuilder;

import me.winds.widget.usage.TitleView;

public class RealShowDataActivity extends WrapperStatusActivity<CommonPresenter> {
    @BindView(R.id.tv_real_type)
    public TextView tvRealType;
    @BindView(R.id.tv_real_name)
    public TextView tvRealName;
    @BindView(R.id.tv_real_car_id)
    public TextView tvRealCarId;
    @BindView(R.id.tv_real_zp)
    public TextView tvRealZp;

    public static Intent getIntent(Context context) {
        return new Intent(context, RealShowDataActivity.class);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        // Only passes the call on to the base initView.
        super.initView(savedInstanceState, titleView, intent);

    }

    @Override
    public void loadData(Bundle arguments, Intent intent) {
          // Turns off the request dialog before posting; the request is sent with null form
          // params.
          presenter.setNeedDialog(false);
          presenter.postData("api/user_auth/get_auth_info", new RequestHeaderBuilder().build(), null , AuthInfoVo.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_real_show_data;
    }

    @Override
    public void showContentView(String url, BaseVo model) {
        super.showContentView(url, model);
        // Other URLs are left to the base class; only this reply fills the views.
        if(url.contains("api/user_auth/get_auth_info")){
            AuthInfoVo infoVo = (AuthInfoVo) model;
            tvRealName.setText(infoVo.real_name);
            tvRealType.setText(infoVo.idcard_type_name);
            tvRealCarId.setText(infoVo.idcard_no);
            // The image field is set as text, not loaded as a picture.
            tvRealZp.setText(infoVo.idcard_img);

        }
    }
}
