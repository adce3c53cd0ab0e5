/*
 * Collects a top-up amount and passes it to PayTypeActivityV2 for payment. A TextWatcher keeps the
 * amount to at most two decimals and rewrites a few malformed starts. A delayed click on the field
 * focuses it and opens the keyboard. The save button parses the text and starts the payment screen
 * for a result. A result code of 1 is then passed back to this screen's caller and the screen
 * closes.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;

import me.winds.widget.autolayout.BaseTextView;
import me.winds.widget.usage.TitleView;

public class RechargeActivity extends WrapperMvpActivity<CommonPresenter> {

    @BindView(R.id.et_inpu_recharge_money)
    public EditText etInpuRechargeMoney;
    @BindView(R.id.tv_save)
    public BaseTextView tvSave;

    public static Intent getIntent(Context context) {
        return new Intent(context, RechargeActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView mTitleView, Intent mIntent) {
        mTitleView.setTitle(getString(R.string.s_top_up));
        etInpuRechargeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Digits after the second decimal place are cut. For "12.3456": indexOf(".") is 2
                // and the length is 7, so 7 − 2 = 5 > 3, and text from index 5 onward is deleted,
                // leaving "12.34". The delete fires this watcher again, where 5 − 2 = 3 changes
                // nothing.
                if (s.toString().indexOf(".") != -1 && s.toString().length() - s.toString().indexOf(".") > 3) {
                    s.delete(s.toString().indexOf(".") + 3, s.toString().length());
                } else if (s.toString().equals("00")) {
                    s.delete(0, 1);
                } else if (s.toString().equals("00.")) {
                    s.delete(0, 1);
                } else if (s.toString().equals(".")) {
                    s.insert(0, "0");
                } else if (s.toString().equals("0")) {

                }

            }
        });
        // The click is posted 250 ms later so that onViewClicked focuses the field and shows the
        // soft keyboard after the layout is up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                etInpuRechargeMoney.performClick();
            }
        }, 250);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent mIntent) {

    }

    @Override
    public void showContentView(String url, BaseVo result) {


    }


    @OnClick({R.id.et_inpu_recharge_money, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_inpu_recharge_money:
                etInpuRechargeMoney.setFocusable(true);
                etInpuRechargeMoney.setFocusableInTouchMode(true);
                etInpuRechargeMoney.requestFocus();
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(etInpuRechargeMoney, 0);
                break;
            case R.id.tv_save:
                String amount = etInpuRechargeMoney.getText().toString();
                // Only emptiness is checked before the text is parsed with Double.valueOf.
                if (TextUtils.isEmpty(amount)) {
                    showToast(getString(R.string.s_enter_recharge_amount));
                    return;
                }
                // Request code 1 is set here, but onActivityResult checks only the result code.
                startActivityForResult(PayTypeActivityV2.getIntent(mActivity, Double.valueOf(amount), 0), 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 forwards 1 to the caller and closes this screen. Any other result
        // leaves the user here to edit the amount.
        if (resultCode == 1) {
            setResult(1);
            finish();
        }
    }
}
