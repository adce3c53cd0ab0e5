/*
 * Declares an activity that only inflates the activity_red_envelope_get_details layout through the
 * WrapperMvpActivity base. initView, loadData and showContentView have empty bodies, so the screen
 * loads and shows no data. Callers start it with the explicit intent from getIntent.
 */
package com.quavelio.quavelio.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;

import me.winds.widget.usage.TitleView;

public class RedEnvelopeGetDetailsActivityV2 extends WrapperMvpActivity<CommonPresenter> {

    /**
     * Builds an explicit intent with no extras, because the screen reads none.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, RedEnvelopeGetDetailsActivityV2.class);
    }

    /**
     * 绘制页面
     */
    @Override
    public void initView(Bundle savedInstance, TitleView titleView, Intent intent) {

    }

    /**
     * 加载数据
     */
    @Override
    public void loadData(Bundle savedInstance, Intent intent) {
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_red_envelope_get_details;
    }

    @Override
    public void showContentView(String what, BaseVo vo) {
    }
}
