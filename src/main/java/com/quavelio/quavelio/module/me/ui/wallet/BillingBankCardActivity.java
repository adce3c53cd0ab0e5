/*
 * Collects a cardholder's name, bank card number, ID number and phone number, requests an SMS code
 * for them, then binds the card with that code. Each input's text watcher copies all five fields
 * into String snapshots, and the "get code" and "agree" handlers validate those snapshots, not the
 * views. The SMS response is kept in bankCardSignSmsVo, which starts a 59-second countdown on the
 * code button and supplies the order_no the bind request needs, so a code must be requested before
 * binding. Keyboard callbacks move or hide the bottom bar, but only while the phone or code field
 * has focus.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.vo.BankCardSignSmsVo;

import app.videoplayer.core.http.error.ApiError;
import app.videoplayer.base.util.KeyboardHelper;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import com.gyf.immersionbar.ImmersionBar;

import me.winds.widget.usage.TitleView;
import lib.common.base.ui.util.DensityUtil;

/**
 * 绑定卡
 */

public class BillingBankCardActivity extends WrapperMvpActivity<CommonPresenter> {
    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.et_input_cardholder)
    public EditText etInputCardholder;
    @BindView(R.id.et_input_bank_card_number)
    public EditText etInputBankCardNumber;
    @BindView(R.id.et_input_phone_number)
    public EditText etInputPhoneNumber;
    @BindView(R.id.et_input_verification_code)
    public EditText etInputVerificationCode;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.et_car_id)
    public EditText etCarId;
    /**
     * Snapshots refreshed by isClick() on every text change in any of the five inputs; they stay
     * null until the first edit, and TextUtils.isEmpty(null) is true, so validation fails until
     * something is typed.
     */
    public String etInputCardholderStr;
    public String etInputBankCardNumberStr;
    public String etCarIdStr;
    public String etInputPhoneNumberStr;
    public String etInputVerificationCodeStr;

    /**
     * Builds the launch Intent; no extras are needed.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, BillingBankCardActivity.class);
    }

    /**
     * Wires the status bar, keyboard tracking, the five text watchers and the cursor focus
     * listeners; the layout views are looked up by id here and not by binding.
     */
    @Override
    public void initView(Bundle savedInstanceState, TitleView v, Intent intent) {
        ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(false).init();
        layoutContent = findViewById(R.id.layout_content);
        layoutBottom = findViewById(R.id.layout_bottom);
        // The helper reports keyboard show and hide with its height to
        // onKeyBoardStatusChangeListener, which needs layoutContent, layoutBottom and bottomHeight
        // to be set first.
        boardHelper = new KeyboardHelper(this);
        boardHelper.init();
        boardHelper.setOnKeyBoardStatusChangeListener(onKeyBoardStatusChangeListener);
        // The bottom bar's height is only known after the first layout pass, so it is read in a
        // posted runnable. Until then bottomHeight stays 0. It is stored in pixels.
        layoutBottom.post(new Runnable() {
            @Override
            public void run() {
                bottomHeight = layoutBottom.getHeight();
            }
        });
        /*******************输入框监听************************/
        etInputCardholder.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Any change re-reads every field, not just this one, so all snapshots stay in step
            // with the screen.
            @Override
            public void afterTextChanged(Editable s) {
                isClick();
            }
        });
        etInputBankCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isClick();
            }
        });
        etCarId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isClick();
            }
        });
        etInputPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isClick();
            }
        });
        etInputVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isClick();
            }
        });
        /*******************焦点监听************************/
        etInputCardholder.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only the focused field shows a cursor; each focus listener turns its own cursor
                // on and the other four off.
                if (hasFocus) {
                    etInputCardholder.setCursorVisible(true);
                    etInputBankCardNumber.setCursorVisible(false);
                    etCarId.setCursorVisible(false);
                    etInputPhoneNumber.setCursorVisible(false);
                    etInputVerificationCode.setCursorVisible(false);
                }
            }
        });
        etInputBankCardNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etInputCardholder.setCursorVisible(false);
                    etInputBankCardNumber.setCursorVisible(true);
                    etCarId.setCursorVisible(false);
                    etInputPhoneNumber.setCursorVisible(false);
                    etInputVerificationCode.setCursorVisible(false);
                }
            }
        });
        etCarId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etInputCardholder.setCursorVisible(false);
                    etInputBankCardNumber.setCursorVisible(false);
                    etCarId.setCursorVisible(true);
                    etInputPhoneNumber.setCursorVisible(false);
                    etInputVerificationCode.setCursorVisible(false);
                }
            }
        });
        // The phone and code fields are the only ones that set isOpenKeyboard, so the layout shift
        // in onKeyboardShow runs only for these two inputs.
        etInputPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isOpenKeyboard = true;
                    etInputCardholder.setCursorVisible(false);
                    etInputBankCardNumber.setCursorVisible(false);
                    etCarId.setCursorVisible(false);
                    etInputPhoneNumber.setCursorVisible(true);
                    etInputVerificationCode.setCursorVisible(false);
                } else {
                    isOpenKeyboard = false;
                }
            }
        });
        etInputVerificationCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isOpenKeyboard = true;
                    etInputCardholder.setCursorVisible(false);
                    etInputBankCardNumber.setCursorVisible(false);
                    etCarId.setCursorVisible(false);
                    etInputPhoneNumber.setCursorVisible(false);
                    etInputVerificationCode.setCursorVisible(true);

                } else {
                    isOpenKeyboard = false;
                }
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_billing_bank_card;
    }

    /**
     * Copies the current text of all five inputs into the String fields read by getCode,
     * agreeVerify and bindBankcard.
     */
    private void isClick() {
        etInputCardholderStr = etInputCardholder.getText().toString();
        etInputBankCardNumberStr = etInputBankCardNumber.getText().toString();
        etCarIdStr = etCarId.getText().toString();
        etInputPhoneNumberStr = etInputPhoneNumber.getText().toString();
        etInputVerificationCodeStr = etInputVerificationCode.getText().toString();
    }

    /**
     * Checks the snapshots in a fixed order and shows a toast for the first gap only, then stops;
     * binding is sent only when all checks pass.
     */
    private void agreeVerify() {
        if (TextUtils.isEmpty(etInputCardholderStr)) {
            showToast(getString(R.string.s_please_enter_cardholder_name));
            return;
        }
        if (TextUtils.isEmpty(etInputBankCardNumberStr)) {
            showToast(getString(R.string.s_please_enter_bank_card_number));
            return;
        }
        if (TextUtils.isEmpty(etCarIdStr)) {
            showToast(getString(R.string.s_please_enter_id_card));
            return;
        }
        if (TextUtils.isEmpty(etInputPhoneNumberStr)) {
            showToast(getString(R.string.s_enter_phone));
            return;
        }
        // The code must have been requested first, because bindBankcard reads order_no from the
        // stored SMS response.
        if (bankCardSignSmsVo == null) {
            showToast("请获取验证码");
            return;
        }
        if (TextUtils.isEmpty(etInputVerificationCodeStr)) {
            showToast(getString(R.string.s_please_enter_SMS_verification_code));
            return;
        }
        bindBankcard();
    }


    /**
     * Text typed into the password dialog and the dialog's input view.
     */
    public String mPassword;
    public EditText etPassword;

    /**
     * Shows a six-digit password dialog; each digit is shown as one of six ImageViews, and when
     * the sixth digit arrives the dialog closes and the bind request is sent.
     */
    private void showPassword() {
        new BaseDialog(mActivity) {

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_pay_password;
            }

            @Override
            public void help(final DialogViewHolder holder) {
                // One indicator per digit; the index matches the character position in etPassword.
                final ImageView imageViews[] = new ImageView[6];
                imageViews[0] = holder.findView(R.id.img01);
                imageViews[1] = holder.findView(R.id.img02);
                imageViews[2] = holder.findView(R.id.img03);
                imageViews[3] = holder.findView(R.id.img04);
                imageViews[4] = holder.findView(R.id.img05);
                imageViews[5] = holder.findView(R.id.img06);
                etPassword = holder.findView(R.id.etPassword);
                etPassword.setFocusable(true);
                // 设置可编辑
                etPassword.setFocusableInTouchMode(true);
                // 请求获得焦点
                etPassword.requestFocus();
                etPassword.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        mPassword = s.toString();
                        // After 200 ms the dialog is dismissed and bindBankcard runs, so a full
                        // six-character entry triggers the request without a button press.
                        if (s.length() == 6) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismiss();
                                    bindBankcard();

                                }
                            }, 200);
                        }
                        // Shows indicators 0 to length-1 and hides the rest, for example three
                        // digits typed shows img01 to img03.
                        for (int i = 0; i < imageViews.length; i++) {
                            if (i < s.length()) {
                                imageViews[i].setVisibility(View.VISIBLE);
                            } else {
                                imageViews[i].setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.iv_shut_down) {
                            dismiss();
                        }
                    }
                }, R.id.iv_shut_down);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                Window win = dialog.getWindow();
                win.setGravity(Gravity.CENTER);
                // Width is 700 dp converted to pixels; height follows the content.
                win.setLayout(DensityUtil.dp2px(700), ViewGroup.LayoutParams.WRAP_CONTENT);
                win.setBackgroundDrawableResource(android.R.color.transparent);
                // Toggles the soft keyboard when the dialog appears so the focused password field
                // can take input.
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        InputMethodManager imm = (InputMethodManager) BillingBankCardActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                });
                // Hides the keyboard with the activity window's token so it does not stay open
                // after the dialog closes.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        InputMethodManager imm = (InputMethodManager) BillingBankCardActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(BillingBankCardActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                    }
                });
            }
        }.show();

    }


    /**
     * Uses the same first four checks as agreeVerify but not the code check, then requests the
     * SMS; the response arrives in showContentView.
     */
    private void getCode() {
        if (TextUtils.isEmpty(etInputCardholderStr)) {
            showToast(getString(R.string.s_please_enter_cardholder_name));
            return;
        }
        if (TextUtils.isEmpty(etInputBankCardNumberStr)) {
            showToast(getString(R.string.s_please_enter_bank_card_number));
            return;
        }
        if (TextUtils.isEmpty(etCarIdStr)) {
            showToast(getString(R.string.s_please_enter_id_card));
            return;
        }
        if (TextUtils.isEmpty(etInputPhoneNumberStr)) {
            showToast(getString(R.string.s_enter_phone));
            return;
        }

        // The card details sent here are the same snapshot values later sent by bindBankcard.
        presenter.postData(
                "api/user_bankcard/get_bankcard_sign_sms",
                new RequestHeaderBuilder().build(),
                new FormParams()
                        .put("bank_card_username", etInputCardholderStr)
                        .put("bank_card_no", etInputBankCardNumberStr)
                        .put("bank_card_userphone", etInputPhoneNumberStr)
                        .put("id_card_no", etCarIdStr)
                        .put("payment_mch", "1")
                        .build(), BankCardSignSmsVo.class);
    }

    /**
     * Bottom bar height in pixels, set once after layout; 0 before that.
     */
    public int bottomHeight;
    /**
     * True while the phone or verification code input has focus.
     */
    public boolean isOpenKeyboard;
    public View layoutContent;//键盘监听用的布局
    public View layoutBottom;//底部的布局
    public KeyboardHelper boardHelper;//工具监听键盘


    /**
     * 键盘监听器，
     */
    public KeyboardHelper.OnKeyBoardStatusChangeListener onKeyBoardStatusChangeListener = new KeyboardHelper.OnKeyBoardStatusChangeListener() {
        // Runs only when isOpenKeyboard is set; it either hides the bottom bar or shifts the
        // content up by a negative top margin.
        @Override
        public void onKeyboardShow(int keyboardHeight) {
            if (isOpenKeyboard) {
                // If the bar is taller than the keyboard, hiding the bar is enough, for example
                // bar 300 and keyboard 250.
                if (bottomHeight > keyboardHeight) {
                    layoutBottom.setVisibility(View.GONE);
                } else {
                    // The margin is negative when the keyboard is taller, for example bar 200 and
                    // keyboard 800 gives a top margin of -600, pulling the content up by 600
                    // pixels.
                    int mTopMargin = bottomHeight - keyboardHeight;
                    ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
                    mLayoutParams.topMargin = mTopMargin;
                    layoutContent.setLayoutParams(mLayoutParams);
                }

            }
        }

        // Undoes both changes from onKeyboardShow, whichever was made, and sets the layout params
        // only when the margin is not already 0.
        @Override
        public void onKeyboardHide(int keyboardHeight) {

            if (layoutBottom.getVisibility() != View.VISIBLE) {
                layoutBottom.setVisibility(View.VISIBLE);
            }

            ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
            if (mLayoutParams.topMargin != 0) {
                mLayoutParams.topMargin = 0;
                layoutContent.setLayoutParams(mLayoutParams);
            }

        }
    };

    /**
     * 获取验证码倒计时
     */

    public Handler handler = new Handler() {
        // Runs the countdown: msg.what holds the seconds left, and each message reschedules itself
        // one second later with one less.
        @Override
        public void handleMessage(Message msg) {
            // At 0 or below, the button label is restored, pending ticks are dropped and the
            // button can be tapped again.
            if (msg.what <= 0) {
                tvGetCode.setText(getString(R.string.s_get_code));
                handler.removeCallbacksAndMessages(null);
                tvGetCode.setEnabled(true);
            } else {
                tvGetCode.setText(String.format(getString(R.string.s_reacquire), String.valueOf(msg.what)));
                // The pre-decrement means the next message carries one less; starting at 59 shows
                // 59 down to 1, then resets about 59 seconds after the start.
                handler.sendEmptyMessageDelayed(--msg.what, 1000);
                tvGetCode.setEnabled(false);
            }
        }
    };


    /**
     * Clears pending countdown messages so no tick reaches the views after the activity is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * One handler for both bound buttons, picked by view id.
     */
    @OnClick({R.id.tv_get_code, R.id.tv_agree_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.tv_agree_verify:
                agreeVerify();
                break;
        }
    }

    /**
     * The SMS response, set in showContentView; while it is null, agreeVerify blocks binding.
     */
    public BankCardSignSmsVo bankCardSignSmsVo;

    /**
     * Routes responses by URL: a successful bind closes the screen, and an SMS response stores the
     * order data and starts the countdown.
     */
    @Override
    public void showContentView(String url, BaseVo data) {
        if (url.contains("api/user_bankcard/user_bind_bankcard")) {
            showToast("绑定成功");
            // Result code 1 tells the caller that a card was bound.
            setResult(1);
            finish();

        } else if (url.contains("api/user_bankcard/get_bankcard_sign_sms")) {
            bankCardSignSmsVo = (BankCardSignSmsVo) data;
            // Removing old ticks first means a repeated request restarts from 59 and does not run
            // two countdowns at once.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(59);
        }
    }

    /**
     * Needs bankCardSignSmsVo to be non-null, because order_no is read from it without a check.
     */
    private void bindBankcard() {
        presenter.postData(
                "api/user_bankcard/user_bind_bankcard",
                new RequestHeaderBuilder().build(),
                new FormParams()
                        .put("bank_card_username", etInputCardholderStr)
                        .put("bank_card_no", etInputBankCardNumberStr)
                        .put("bank_card_userphone", etInputPhoneNumberStr)
                        .put("verify_code", etInputVerificationCodeStr)
                        .put("id_card_no", etCarIdStr)
                        .put("order_no", bankCardSignSmsVo.order_no)
                        .build(), BaseVo.class);
    }

    /**
     * Adds a toast with the server message for bind failures only; other errors get only the base
     * handling.
     */
    @Override
    public void onError(ApiError message) {
        super.onError(message);
        if(message!=null){
            if(!TextUtils.isEmpty(message.getUrl())&&message.getUrl().contains("api/user_bankcard/user_bind_bankcard")){
                showToast(message.getMessage());
            }
        }

    }
}
