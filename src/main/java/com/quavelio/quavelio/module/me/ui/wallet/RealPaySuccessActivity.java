/*
 * Shows a waiting screen after a payment. On load it posts the batch code to the payment-status
 * endpoint. When that reply arrives, a Handler runs a five-second countdown on screen. At zero it
 * returns result code 21, stores a true "rotation" flag in MMKV and closes. An empty back-press
 * override keeps the user here while this runs.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;

import me.winds.widget.usage.TitleView;

/**
 * 真实支付成功页面
 */
public class RealPaySuccessActivity extends WrapperMvpActivity<CommonPresenter> {

    @BindView(R.id.tv_djs)
    public TextView tvDjs;


    public static Intent getIntent(Context context) {
        return new Intent(context, RealPaySuccessActivity.class);
    }

    public static Intent getIntent(Context context, String batchcode) {
        // The batchcode extra is read in initView and sent as the only form field of the status
        // request.
        return new Intent(context, RealPaySuccessActivity.class).putExtra("batchcode", batchcode);
    }

    @Override
    public void onBackPressedSupport() {

    }

    public String batchcode;
    @Override
    public void initView(Bundle savedInstanceState, TitleView mTitleView, Intent mIntent) {
        mTitleView.setTitle("正在支付");
        // This reads from getIntent() rather than the mIntent parameter. A launch through the
        // one-argument getIntent leaves batchcode null.
        batchcode=getIntent().getStringExtra("batchcode");
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent mIntent) {
        presenter.setNeedDialog(true);
        presenter.postData("api/payment/get_pay_status", new RequestHeaderBuilder().build(),
                new FormParams()
                        .put("batchcode", batchcode)
                        .build(), BaseVo.class);
    }
/**
 * msg.what holds the seconds left. Each message schedules the next one a second later with what
 * lowered by one, and shows the lowered value. Starting from 5, the label reads 4, 3, 2, 1, 0, and
 * the message carrying 0 ends the screen.
 */
public Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
        if (msg.what <= 0) {
            handler.removeCallbacksAndMessages(null);//结束计时
            setResult(21);
            WrapperApplication.getMMKV().encode("rotation",true);
            finish();
        } else {
            handler.sendEmptyMessageDelayed(--msg.what, 1000);
            tvDjs.setText(String.valueOf(msg.what));
        }
    }
};

    @Override
    public void showContentView(String url, BaseVo result) {
      if(url.contains("api/payment/get_pay_status")){
          // The countdown starts only once the status call has succeeded. The BaseVo body is not
          // inspected.
          handler.sendEmptyMessage(5);
      }

    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_real_pay_successs;
    }

    @Override
    protected void onDestroy() {
        // Dropping pending countdown messages stops handleMessage from calling finish or writing
        // to tvDjs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
