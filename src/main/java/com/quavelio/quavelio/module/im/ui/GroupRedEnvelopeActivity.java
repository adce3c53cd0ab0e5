/*
 * Collects an amount, an envelope count and a note for a group red envelope, checks them against a
 * per-envelope cap and the wallet balance, asks for a six-digit payment password, and posts the
 * send request. The "type" extra picks the wallet (change or token), and with it the balance
 * endpoint used in loadData, the decimal places allowed, the formatting and the send endpoint. Two
 * text watchers keep inputNumber and etInputRedNumberDb current and call calculateMoney, which
 * derives totalAmount. sendRedEnvelope validates these fields, and the password dialog's watcher
 * calls sendRedEnvelop once six characters are typed. showContentView stores the loaded balance,
 * and it finishes the screen after a successful send.
 */
package com.quavelio.quavelio.module.im.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.im.vo.RedEnvelopeVo;
import com.quavelio.quavelio.module.me.ui.wallet.InputVerificationCodeActivity;
import com.quavelio.quavelio.module.me.vo.ChangeMoneyVo;
import com.quavelio.quavelio.module.me.vo.UserWalletVo;

import app.config.request.RequestHeaderBuilder;
import app.config.request.FormParams;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.core.http.error.ApiError;
import app.videoplayer.common.util.DecimalUtils;

import me.winds.widget.usage.TitleView;

import lib.common.base.ui.util.DensityUtil;

/**
 * <p>
 * 发送群红包
 */
public class GroupRedEnvelopeActivity extends WrapperStatusActivity<CommonPresenter> {
    /**
     * Wallet kinds read from the "type" extra; TYPE_CHANGE is also used when the extra is absent.
     */
    public static final int TYPE_CHANGE = 0;
    public static final int TYPE_THROUGH = 1;
    @BindView(R.id.tv_group_all)
    public TextView tvGroupAll;
    @BindView(R.id.tv_pay_money)
    public TextView tvPayMoney;
    @BindView(R.id.et_input_red_amount)
    public EditText etInputRedAmount;
    @BindView(R.id.et_input_red_number)
    public EditText etInputRedNumber;
    @BindView(R.id.et_input_red_des)
    public EditText etInputRedDes;
    @BindView(R.id.iv_ping)
    public ImageView ivPing;
    @BindView(R.id.iv_type)
    public ImageView ivType;
    @BindView(R.id.tv_max_max)
    public TextView tvMax;
    @BindView(R.id.tv_red_title)
    public TextView tvRedTitle;
    @BindView(R.id.tv_red_envelope)
    public TextView tvRedEnvelope;
    @BindView(R.id.tv_ordinary_hongbao)
    public TextView tvOrdinaryHongbao;
    /**
     * Amount typed in etInputRedAmount, or 0 when that field is empty or "0"; whether it is per
     * envelope or the total depends on redEnvelopeType.
     */
    public double inputNumber;
    /**
     * Amount that will be charged; calculateMoney derives it, and sendRedEnvelope compares it with
     * balance.
     */
    public double totalAmount;
    /**
     * Longest allowed text from the decimal point on, point included: 3 allows two decimals
     * (change), 5 allows four (token).
     */
    public int amountDouble;
    public ChatInfo mChatInfo;
    /**
     * Starts as TYPE_SPELL_LUCK and is sent unchanged as amount_rule.
     */
    public int redEnvelopeType = 1;
    /**
     * Envelope count typed in etInputRedNumber, or 0 when that field is empty.
     */
    public int etInputRedNumberDb;
    public int type;
    public static final int TYPE_SPELL_LUCK = 1;
    public static final int TYPE_ORDINARY = 2;
    public RedEnvelopeVo redEnvelopeVo;
    public EditText etPassword;
    public String mPassword;
    /**
     * Per-envelope cap for the change wallet; initView replaces this 200 with the configured value
     * when one exists.
     */
    public double max = 200d;
    /**
     * Stays 0 until a balance response arrives, so until then any positive total fails the balance
     * check.
     */
    public double balance;

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent bundle) {
        super.initView(savedInstanceState, titleView, bundle);
        titleView.setTitle(getString(R.string.s_send_red_bao));
        titleView.setViewVisible(R.id.iv_title_left, false);
        titleView.setViewText(R.id.tv_title_left, getString(R.string.s_cancel));
        type = getIntent().getIntExtra("type", TYPE_CHANGE);
        // The hint below prints the cap cast to int, so a cap of 200.5 shows as 200.
        max = WrapperApplication.getRedEnvelope() != null ? WrapperApplication.getRedEnvelope().lq_hongbao_one_max.value : max;
        tvMax.setText(String.format(getString(R.string.s_max_amount), String.valueOf((int) max)));
        redEnvelopeVo = WrapperApplication.getRedEnvelope();
        ivType.setSelected(type == TYPE_THROUGH);
        amountDouble = type == TYPE_CHANGE ? 3 : 5;
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra("mChatInfo");
        // mChatInfo must be in the intent; getIntent puts it there together with the type.
        tvGroupAll.setText(String.format(getString(R.string.s_group_all), String.valueOf(mChatInfo.getGroupFriendNumber())));
        // Shows a zero total before anything is typed.
        tvPayMoney.setText(type == 0 ? DecimalUtils.formatChange(inputNumber) : DecimalUtils.formatToken(inputNumber));
        etInputRedAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable inputNum) {
                // Trims extra decimals. With amountDouble 3, "1.234" has length 5 and the point at
                // index 1, so 5 - 1 = 4 > 3 and everything from index 4 is deleted, leaving
                // "1.23". The edit calls this watcher again, and that second pass computes the
                // amount, so this pass returns.
                if (inputNum.toString().indexOf(".") != -1 && inputNum.toString().length() - inputNum.toString().indexOf(".") > amountDouble) {
                    inputNum.delete(inputNum.toString().indexOf(".") + amountDouble, inputNum.toString().length());
                    return;
                }
                // Drops the leading zero of "00" and "00."; as with trimming, the resulting text
                // is handled on the re-entered pass.
                if (inputNum.toString().equals("00")) {
                    inputNum.delete(0, 1);
                    return;
                }
                if (inputNum.toString().equals("00.")) {
                    inputNum.delete(0, 1);
                    return;
                }
                // Turns a lone "." into "0.", which the next pass parses as 0.
                if (inputNum.toString().equals(".")) {
                    inputNum.insert(0, "0");
                    return;
                }
                // A lone "0" sets inputNumber and the total to 0. For example, deleting "0.5" back
                // to "0" gives an amount of 0.
                if (inputNum.toString().equals("0")) {
                    inputNumber = 0;
                    calculateMoney();
                    return;
                }
                if (!TextUtils.isEmpty(inputNum)) {
                    inputNumber = Double.valueOf(inputNum.toString());
                } else {
                    inputNumber = 0;
                }
                calculateMoney();
            }
        });
        // Keeps the envelope count current and recomputes the total on every change.
        etInputRedNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable inputNum) {
                String text = inputNum.toString();
                if (!TextUtils.isEmpty(text)) {
                    etInputRedNumberDb = Integer.valueOf(text);
                } else {
                    etInputRedNumberDb = 0;
                }
                calculateMoney();
            }
        });

    }

    /**
     * Both balance requests run without the loading dialog; showContentView receives the reply and
     * matches it by requestFlag.
     */
    private void getChangeBalance() {
        presenter.setNeedDialog(false);
        presenter.postData(PATH_CHANGE_BALANCE, new RequestHeaderBuilder().build(), new FormParams().build(), ChangeMoneyVo.class);
    }

    private void getTZBalance() {
        presenter.setNeedDialog(false);
        presenter.postData(PATH_TZ_BALANCE, new RequestHeaderBuilder().build(), new FormParams().build(), UserWalletVo.class);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent bundle) {
        if (type == TYPE_CHANGE) {
            getChangeBalance();
        } else {
            getTZBalance();
        }
    }

    @Override
    public void showContentView(String requestFlag, BaseVo data) {
        super.showContentView(requestFlag, data);
        // requestFlag is matched with contains against each path constant in turn.
        if (requestFlag.contains(PATH_CHANGE_BALANCE)) {
            ChangeMoneyVo changeMoneyVo = (ChangeMoneyVo) data;
            balance = changeMoneyVo.balance;
        } else if (requestFlag.contains(PATH_TZ_BALANCE)) {
            UserWalletVo changeMoneyVo = (UserWalletVo) data;
            balance = changeMoneyVo.sys_wallet;
        } else if (requestFlag.contains(PATH_SEND_CHANGE_RED_ENVELOPE)) {
            showToast(getString(R.string.s_send_success_red));
            finish();
        } else if (requestFlag.contains(PATH_SEND_TZ_RED_ENVELOPE)) {
            showToast(getString(R.string.s_send_success_red));
            finish();
        }
    }

    @Override
    public void onError(ApiError error) {
        super.onError(error);
        // Only failures of the two send endpoints get special handling here; balance request
        // errors are left to the superclass.
        if (error != null && !TextUtils.isEmpty(error.getUrl()) && (error.getUrl().contains(PATH_SEND_CHANGE_RED_ENVELOPE) || error.getUrl().contains(PATH_SEND_TZ_RED_ENVELOPE))) {
            if (error.getCode() == 30004) {//安全密码错误
                showInputPwdError();
            }
        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_grout_red_envelope;
    }

    @OnClick({R.id.tv_title_left, R.id.tv_input_red_baoc, R.id.tv_ordinary_hongbao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ordinary_hongbao:
                // Toggles the envelope kind. TYPE_ORDINARY treats the amount as per envelope and
                // hides ivPing; the other kind treats it as the total. The total is recomputed
                // afterwards, because its formula depends on the kind.
                if (redEnvelopeType == TYPE_ORDINARY) {
                    redEnvelopeType = TYPE_SPELL_LUCK;
                    tvRedTitle.setText(getString(R.string.s_total_amount));
                    tvRedEnvelope.setText(getString(R.string.s_red_envelope_));
                    tvOrdinaryHongbao.setText(getString(R.string.s_ordinary_hongbao));
                    ivPing.setVisibility(View.VISIBLE);
                } else {
                    redEnvelopeType = TYPE_ORDINARY;
                    tvRedTitle.setText(getString(R.string.s_single_amount));
                    tvRedEnvelope.setText(getString(R.string.s_this_ordinary));
                    tvOrdinaryHongbao.setText(getString(R.string.s_updata_spell_luck));
                    ivPing.setVisibility(View.GONE);
                }
                calculateMoney();
                break;
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_input_red_baoc:
                sendRedEnvelope();
                break;
        }
    }

    //计算总金额
    private void calculateMoney() {
        // The cap hint is shown only for the change wallet.
        if (type == TYPE_CHANGE) {//零钱红包超过单个上限时显示提示
            if (inputNumber > max) {
                tvMax.setVisibility(View.VISIBLE);
            } else {
                tvMax.setVisibility(View.GONE);
            }
        }
        // Example: ordinary with 1.5 and 4 envelopes gives 6.0; the other kind with 1.5 gives a
        // total of 1.5, whatever the count.
        if (redEnvelopeType == TYPE_ORDINARY) {
            totalAmount = inputNumber * etInputRedNumberDb;
        } else {
            totalAmount = inputNumber;
        }
        tvPayMoney.setText(type == TYPE_CHANGE ? DecimalUtils.formatChange(totalAmount) : DecimalUtils.formatToken(totalAmount));
    }

    //发送红包
    private void sendRedEnvelope() {
        etInputRedAmount.clearFocus();
        etInputRedNumber.clearFocus();
        etInputRedDes.clearFocus();
        // Checks run in order and stop at the first failure: amount present and at least 0.01,
        // change cap, count above 0, total within balance, payment password set.
        if (TextUtils.isEmpty(etInputRedAmount.getText().toString())) {
            showToast("请输入红包金额");
            return;
        } else if (inputNumber < 0.01) {
            showToast("红包金额必须大于0.01");
            return;
        }
        if (type == TYPE_CHANGE) {
            if (inputNumber > max) {
                // Reuses the cap hint's text as the toast, so both show the same wording.
                showToast(tvMax.getText().toString());
                return;
            }
        }
        if (etInputRedNumberDb <= 0) {
            showToast("请输入红包数量");
            return;
        }
        if (etInputRedNumberDb < 1) {
            showToast("红包数量必须大于1");
            return;
        }
        if (totalAmount > balance) {
            showToast(type == 0 ? "零钱余额不足,请及时充值" : "通证余额不足,请及时充值");
            return;
        }
        // If no user info is cached, the password-set check is skipped and the password dialog
        // opens directly.
        UserInfoVo userInfoVo = WrapperApplication.getUserInfo();
        if (userInfoVo != null) {
            if (userInfoVo.was_set_payment_pwd == 0) {
                showNotSetPwd();
                return;
            }
        }
        showTransferPwdDialog();
    }

    /**
     * 零钱红包
     */
    private static final String PATH_SEND_CHANGE_RED_ENVELOPE = "api/red_envelope/create_small_change_red_envelop.html";
    /**
     * 通证红包
     */
    private static final String PATH_SEND_TZ_RED_ENVELOPE = "api/blockchain_red_envelope/create_block_chain_red_envelop.html";
    /**
     * 零钱余额查询
     */
    private static final String PATH_CHANGE_BALANCE = "api/user_money/get_user_money_wallet_setting";
    /**
     * 通证余额查询
     */
    private static final String PATH_TZ_BALANCE = "api/blockchain/bc_getuser_wallet";

    /**
     * 发送红包接口
     */
    private void sendRedEnvelop(String pwd) {
        // Sends inputNumber, not totalAmount, along with envelope_qty and amount_rule; for
        // ordinary envelopes the amount sent is therefore the per-envelope value. An empty note is
        // replaced by a string resource.
        if (type == TYPE_CHANGE) {
            presenter.postData(PATH_SEND_CHANGE_RED_ENVELOPE, new RequestHeaderBuilder().build(), new FormParams()
                    .put("target_type", 2)
                    .put("target_id", mChatInfo.getId())
                    .put("title", !TextUtils.isEmpty(etInputRedDes.getText().toString()) ? etInputRedDes.getText().toString() : getString(R.string.s_prosperous))
                    .put("amount", DecimalUtils.formatChangeAmount(inputNumber))
                    .put("envelope_qty", etInputRedNumberDb)
                    .put("amount_rule", redEnvelopeType)
                    .put("payment_pwd", pwd)
                    .build(), BaseVo.class);
        } else {
            presenter.postData(PATH_SEND_TZ_RED_ENVELOPE, new RequestHeaderBuilder().build(), new FormParams()
                    .put("target_type", 2)
                    .put("target_id", mChatInfo.getId())
                    .put("title", !TextUtils.isEmpty(etInputRedDes.getText().toString()) ? etInputRedDes.getText().toString() : getString(R.string.s_prosperous))
                    .put("amount", DecimalUtils.formatToken(inputNumber))
                    .put("envelope_qty", etInputRedNumberDb)
                    .put("amount_rule", redEnvelopeType)
                    .put("payment_pwd", pwd)
                    .build(), BaseVo.class);
        }
    }

    /**
     * 转账密码错误
     */
    private void showInputPwdError() {
        // Shown after a wrong-password error. "Forget" opens InputVerificationCodeActivity with
        // mode 2. "Retry" dismisses this dialog and reopens the password dialog 200 ms later.
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHolder holder) {
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_forget_passwords://忘记密码
                                startActivity(InputVerificationCodeActivity.getIntent(GroupRedEnvelopeActivity.this.mActivity, 2));
                                dismiss();
                                break;
                            case R.id.tv_retry://重试
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showTransferPwdDialog();
                                    }
                                }, 200);
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_forget_passwords, R.id.tv_retry);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, DensityUtil.scaleWidth(620), DensityUtil.scaleHeight(320), Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_pwd_error;
            }
        }.show();
    }

    /**
     * 显示没设置安全密码对话框
     */
    private void showNotSetPwd() {
        // Reuses the wrong-password layout with relabelled text and buttons; its right button
        // opens InputVerificationCodeActivity with mode 0.
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHolder holder) {
                holder.setText(R.id.tv_payment_password_error, "请设置支付密码");
                holder.setText(R.id.tv_forget_passwords, GroupRedEnvelopeActivity.this.getString(R.string.cancel));
                holder.setText(R.id.tv_retry, "前往设置");
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_forget_passwords://取消
                                dismiss();
                                break;
                            case R.id.tv_retry://设置
                                startActivity(InputVerificationCodeActivity.getIntent(GroupRedEnvelopeActivity.this.mActivity, 0));
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_forget_passwords, R.id.tv_retry);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, DensityUtil.scaleWidth(620), DensityUtil.scaleHeight(320), Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_pwd_error;
            }
        }.show();
    }

    /**
     * 转账密码弹框
     */
    private void showTransferPwdDialog() {
        // Payment dialog: shows the total, an optional fee, and six dots filled in as the password
        // is typed.
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHolder holder) {
                holder.setText(R.id.tv_title, GroupRedEnvelopeActivity.this.getString(type == TYPE_CHANGE ? R.string.s_lq_red_bao : R.string.s_through_red_envelopes));
                holder.setText(R.id.tv_pay_money, type == TYPE_CHANGE ? DecimalUtils.formatChangeAmount(totalAmount) : DecimalUtils.formatToken(totalAmount));
                ((ImageView) holder.getView(R.id.iv_type)).setSelected(type == TYPE_THROUGH);
                // A fee row appears only for the token wallet, and only when the configured fee
                // switch is 1. Example: a total of 10 at rate 0.005 gives 0.05; at rate 0.000001
                // it gives 0.00001, which is raised to the 0.0001 minimum. The rate is printed
                // times 100 with four decimals.
                if ((type == TYPE_THROUGH) && (redEnvelopeVo != null) && (redEnvelopeVo.tz_open_service_charge.value == 1)) {
                    holder.setVisible(R.id.ll_poundage_and_rate, true);
                    double poundageMoney = totalAmount * redEnvelopeVo.tz_service_charge_rate.value;
                    if (poundageMoney < 0.0001) {
                        poundageMoney = 0.0001;
                    }
                    holder.setText(R.id.tv_poundage_money, DecimalUtils.formatToken(poundageMoney));
                    holder.setText(R.id.tv_rate_money, DecimalUtils.format(redEnvelopeVo.tz_service_charge_rate.value * 100, 4) + "%");
                } else {
                    holder.setVisible(R.id.ll_poundage_and_rate, false);
                }
                final ImageView[] dots = {
                        holder.getView(R.id.img01),
                        holder.getView(R.id.img02),
                        holder.getView(R.id.img03),
                        holder.getView(R.id.img04),
                        holder.getView(R.id.img05),
                        holder.getView(R.id.img06)};
                etPassword = holder.getView(R.id.etPassword);
                etPassword.setFocusable(true);
                etPassword.setFocusableInTouchMode(true);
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
                        // At six characters, it dismisses the dialog and sends 200 ms later.
                        // mPassword is read when the runnable runs, so it carries the latest text.
                        if (s.length() == 6) {//满6位
                            //发送红包接口请求
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismiss();
                                    sendRedEnvelop(mPassword);
                                }
                            }, 200);
                        }
                        //密码数目
                        for (int i = 0; i < dots.length; i++) {
                            if (i < s.length()) {
                                dots[i].setVisibility(View.VISIBLE);
                            } else {
                                dots[i].setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });
                etPassword.setFocusable(true);
                etPassword.setFocusableInTouchMode(true);
                etPassword.requestFocus();
                InputMethodManager imm = (InputMethodManager) GroupRedEnvelopeActivity.this.mActivity.getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(etPassword, 0);
                holder.setText(R.id.iv_terms_payment, type == TYPE_CHANGE ? "零钱" : "通证账户");

                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.iv_close:
                                dismiss();
                                break;
                        }

                    }
                }, R.id.iv_close);
            }

            @Override
            public void setDialogParams(Dialog dia) {
                // Unlike the other two dialogs, this one cannot be closed by touching outside it;
                // iv_close closes it.
                dia.setCanceledOnTouchOutside(false);
                Window win = dia.getWindow();
                win.setGravity(Gravity.CENTER);
                win.setLayout(DensityUtil.scaleWidth(620), WindowManager.LayoutParams.WRAP_CONTENT);
                win.setBackgroundDrawableResource(android.R.color.transparent);

                dia.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        // Toggles the soft keyboard when the dialog shows; on dismiss, the
                        // keyboard is hidden using the activity window's token.
                        InputMethodManager m = (InputMethodManager) GroupRedEnvelopeActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                });
                dia.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ((InputMethodManager) GroupRedEnvelopeActivity.this.getSystemService(INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(GroupRedEnvelopeActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                    }
                });
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_input_pwd_v4;
            }
        }.show();
    }

    /**
     * Builds the intent that carries the extras initView reads: the chat info and the wallet type.
     */
    public static Intent getIntent(Context context, ChatInfo info, int type) {
        return new Intent(context, GroupRedEnvelopeActivity.class)
                .putExtra("mChatInfo", info)
                .putExtra("type", type);
    }
}
