/*
 * Minimal screen that shows the agreement layout under a fixed title. It loads no data and handles
 * no responses, so loadData and showContentView are empty.
 */
package com.quavelio.quavelio.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;

import me.winds.widget.usage.TitleView;

public class AgreementActivity extends WrapperMvpActivity<CommonPresenter> {
    public static Intent getIntent(Context context) {
        return new Intent(context, AgreementActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        // This title is a literal rather than a string resource, so it does not change with the
        // app's language.
        titleView.setTitle("协议");
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void showContentView(String url, BaseVo vo) {

    }
}
