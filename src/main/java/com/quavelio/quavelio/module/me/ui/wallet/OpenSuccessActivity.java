/*
 * A confirmation screen with no setup of its own; its only action, the return button, finishes it
 * with result code 1, the value MyIncomeActivity's onActivityResult checks before refreshing.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperActivity;
import com.quavelio.quavelio.R;

import me.winds.widget.usage.TitleView;

public class OpenSuccessActivity extends WrapperActivity {
    public static Intent getIntent(Context context) {
        return new Intent(context, OpenSuccessActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.layout_open_success;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {

    }

    @OnClick(R.id.tv_return_wallet)
    public void onViewClicked() {
        setResult(1);
        finish();
    }
}
