/*
 * Screen that shows a message passed in under the "dataStr" extra and has a return button. It
 * closes with result code 22, and it also finishes when a screen it launched returns 22.
 */
package com.quavelio.quavelio.videoplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;

import app.video.RealNamePresenter;

import me.winds.widget.usage.TitleView;

public class ReleasedSuccessActivity extends WrapperMvpActivity<RealNamePresenter> {

    /**
     * Filled by ReleasedSuccessActivity_ViewBinding from vp_tv_released_dex.
     */
    @BindView(R.id.vp_tv_released_dex)
    public TextView tvReleasedDes;
    public String dataStr;


    @OnClick(R.id.vp_tv_return)
    public void onViewClicked() {
        // 22 is the code this class's onActivityResult checks, so a caller that checks the same
        // code closes too.
        setResult(22);
        finish();
    }

    /**
     * Builds the launch intent; initView reads the same "dataStr" key back.
     */
    public static Intent getIntent(Context context, String dataStr) {
        return new Intent(context, ReleasedSuccessActivity.class).putExtra("dataStr", dataStr);
    }


    @Override
    public int getViewLayout() {
        return R.layout.activity_released_success;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        // Reads the activity's own intent rather than the intent parameter; a missing extra gives
        // null, which the TextView shows as empty text.
        dataStr = getIntent().getStringExtra("dataStr");
        tvReleasedDes.setText(dataStr);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void showContentView(String type, BaseVo vo) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 22) {
            finish();
        }
    }
}
