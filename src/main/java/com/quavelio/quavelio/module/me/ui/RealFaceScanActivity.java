/*
 * Shows the activity_real_face_scan layout under the real-name authentication title. It requests
 * no data and its response handler does nothing, so everything on screen comes from the layout
 * itself.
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

public class RealFaceScanActivity extends WrapperMvpActivity<CommonPresenter> {
    /**
     * Takes no extras.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context , RealFaceScanActivity.class);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView title, Intent intent) {
        title.setTitle(getString(R.string.s_real_name_authentication));


    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void showContentView(String url, BaseVo vo) {

    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_real_face_scan;
    }
}
