/*
 * Shows the activity_open_red_change layout inside a status-wrapper activity. initView and
 * loadData add no behaviour, so the screen shows only what the layout defines.
 */
package com.quavelio.quavelio.module.im.ui;

import android.content.Intent;
import android.os.Bundle;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;

import me.winds.widget.usage.TitleView;

/**
 * 类描述：打开红包(零钱)
 */
public class OpenRedChangeActivity extends WrapperStatusActivity<CommonPresenter> {
    @Override
    public int getViewLayout() {
        return R.layout.activity_open_red_change;

    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {

    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void showContentView(String message, BaseVo data) {
        // Hands the message and data to the superclass unchanged.
        super.showContentView(message, data);

    }
}
