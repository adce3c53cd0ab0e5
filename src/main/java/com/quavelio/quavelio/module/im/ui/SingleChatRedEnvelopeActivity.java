/*
 * Lets the user send one red envelope to a single chat partner, paid either from change
 * (TYPE_CHANGE) or from the TYPE_THROUGH wallet. initView reads the ChatInfo and type from the
 * launch Intent, sets the cap and the decimal limit, and watches the amount field. loadData then
 * fetches the matching balance, which showContentView stores in balance. Tapping tv_input_red_baoc
 * checks the amount against 0.01, the cap, the balance and the payment-password flag, then opens a
 * six-digit password dialog whose completion calls sendRedEnvelop. A successful create closes the
 * screen, while error 30004 from either create call opens a dialog that can reopen the password
 * entry.
 */
package com.quavelio.quavelio.module.im.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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

import java.math.BigDecimal;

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

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.core.http.error.ApiError;
import app.videoplayer.common.util.DecimalUtils;
import app.videoplayer.common.util.ResourceUtils;
import ui.kit.base.style.ThemeColors;
import lib.common.base.ui.util.DensityUtil;

import me.winds.widget.autolayout.BaseTextView;
import me.winds.widget.usage.TitleView;

/**
 * 单聊里面发送红包页面
 */
public class SingleChatRedEnvelopeActivity extends WrapperStatusActivity<CommonPresenter> {

    /**
     * The ButterKnife fields are filled by SingleChatRedEnvelopeActivity_ViewBinding from the
     * layout and are set back to null by its unbind.
     */
    @BindView(R.id.et_input_amount)
    public EditText etInputAmount;
    @BindView(R.id.et_input_des)
    public EditText etInputDes;
    @BindView(R.id.tv_unit)
    public TextView tvUnit;
    @BindView(R.id.tv_all_amount)
    public TextView tvAllAmount;
    @BindView(R.id.tv_max_max)
    public TextView tvMax;
    @BindView(R.id.tv_amount_de)
    public TextView tvAmountDe;
    @BindView(R.id.tv_yuan)
    public TextView tvYuan;
    @BindView(R.id.tv_input_red_baoc)
    public BaseTextView tvInputRedBaoc;

    /**
     * Reassigned every time showRedEnvelopePwdDialog builds its dialog, so it points at the field
     * of the newest password dialog rather than at a view in this screen's layout.
     */
    public EditText etPassword;

    /**
     * loadData and sendRedEnvelop treat any type other than TYPE_CHANGE the way they treat
     * TYPE_THROUGH.
     */
    public static final int TYPE_CHANGE = 0;//零钱红包
    public static final int TYPE_THROUGH = 1;//通证红包

    /**
     * This is the number of characters the amount may keep from the '.' onward, counting the point
     * itself. A value of 3 allows two decimals and 5 allows four.
     */
    public int amountDouble;
    /**
     * Caps a single TYPE_CHANGE envelope. The default 200 is kept only when
     * WrapperApplication.getRedEnvelope() returns null in initView, and no cap is applied to the
     * other type.
     */
    public double max = 200;// 零钱红包默认最大金额

    public ChatInfo mChatInfo;
    public int type;//红包类型
    public double balance;//余额
    /**
     * Parsed when the send button is tapped. The password dialog and sendRedEnvelop both read it,
     * so the amount that is sent is the one that passed the checks.
     */
    public double etInputAmountDb;
    public RedEnvelopeVo redEnvelopeVo;
    /**
     * Kept up to date by calculateMoney on every edit and used only to fill tvAllAmount.
     */
    public double inputAmount;//输入的金额 双类型
    /**
     * Holds the latest password text. The delayed send reads it when the delay ends, not at the
     * moment the sixth digit is typed.
     */
    public String mPassword;

    /**
     * 启动单聊发红包页面
     */
    public static Intent getIntent(Context activity, ChatInfo chatInfo, int type) {
        // These extra keys must match the ones initView reads. ChatInfo travels as a Serializable.
        return new Intent(activity, SingleChatRedEnvelopeActivity.class)
                .putExtra("mChatInfo", chatInfo)
                .putExtra("type", type);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        titleView.setTitle(getString(R.string.s_send_red_bao));
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra("mChatInfo");
        // If the extra is absent, the field's current value 0 (TYPE_CHANGE) is used.
        type = getIntent().getIntExtra("type", type);
        // The label on the next line casts the cap to int, so a configured value of 200.5 is shown
        // as 200.
        max = WrapperApplication.getRedEnvelope() != null ? WrapperApplication.getRedEnvelope().lq_hongbao_one_max.value : max;
        tvMax.setText(String.format(getString(R.string.s_max_amount), String.valueOf((int) max)));
        // This may be null when no configuration is loaded, and later uses of it check for null
        // first.
        redEnvelopeVo = WrapperApplication.getRedEnvelope();
        if (type == TYPE_THROUGH) {
            if (redEnvelopeVo != null) tvUnit.setText(redEnvelopeVo.tz_symbol);
            tvYuan.setVisibility(View.GONE);
        }
        amountDouble = type == TYPE_CHANGE ? 3 : 5;
        tvAllAmount.setText(type == TYPE_CHANGE ? DecimalUtils.formatAmount(inputAmount) : DecimalUtils.formatTokenAmount(inputAmount));
        this.etInputAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example with amountDouble 3: for "12.345" the '.' is at index 2 and the length
                // is 6, so 6 - 2 = 4 > 3 and everything from index 5 on is deleted, leaving
                // "12.34". Editing s fires this watcher again, which is why each rewrite returns
                // early and lets the next pass reach calculateMoney.
                if (s.toString().indexOf(".") != -1 && s.toString().length() - s.toString().indexOf(".") > amountDouble) {
                    s.delete(s.toString().indexOf(".") + amountDouble, s.toString().length());
                    return;
                }
                // Only these exact texts are rewritten: "00" becomes "0", and "00." becomes "0.".
                if (s.toString().equals("00")) {
                    s.delete(0, 1);
                    return;
                }
                if (s.toString().equals("00.")) {
                    s.delete(0, 1);
                    return;
                }
                // A lone "." becomes "0.", which Double.valueOf in calculateMoney can parse as
                // 0.0.
                if (s.toString().equals(".")) {
                    s.insert(0, "0");
                    return;
                }
                calculateMoney(s.toString());
            }

        });
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // Only the balance for the current type is requested, and showContentView stores it once
        // the response arrives.
        if (type == TYPE_CHANGE) {
            getChangeBalance();
        } else {
            getTZBalance();
        }
    }


    @Override
    public void onError(ApiError e) {
        super.onError(e);
        // super.onError runs for every error. The code after it reacts only to failures that carry
        // a URL.
        if (e == null || TextUtils.isEmpty(e.getUrl())) {
            return;
        }
        if (e.getUrl().contains("api/red_envelope/create_small_change_red_envelop.html")
                || e.getUrl().contains("api/blockchain_red_envelope/create_block_chain_red_envelop.html")) {
            // Any other error code from these two create calls gets no extra handling here.
            if (e.getCode() == 30004) {//支付密码错误
                showInputPwdError();
            }
        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_red_envelope;
    }

    /** 计算显示红包金额 */
    private void calculateMoney(String amount) {
        // Starts from 0 so that an empty field shows a total of 0 and clears any earlier value.
        inputAmount = 0;
        if (!TextUtils.isEmpty(amount)) {
            inputAmount = Double.valueOf(amount);
            if (type == TYPE_CHANGE) {
                // Example: with max 200 and an input of 250, tvMax appears and the amount texts
                // take the theme color. Dropping back to 200 or less restores the normal colors.
                // The other type is never highlighted.
                if (inputAmount > max) {
                    tvMax.setVisibility(View.VISIBLE);
                    tvAmountDe.setTextColor(Color.parseColor(ThemeColors.getThemeColor()));
                    etInputAmount.setTextColor(Color.parseColor(ThemeColors.getThemeColor()));
                    tvYuan.setTextColor(Color.parseColor(ThemeColors.getThemeColor()));
                } else {
                    tvMax.setVisibility(View.GONE);
                    tvAmountDe.setTextColor(ResourceUtils.getColor(R.color.textMain));
                    etInputAmount.setTextColor(ResourceUtils.getColor(R.color.textSuper));
                    tvYuan.setTextColor(ResourceUtils.getColor(R.color.textMain));
                }
            }

        }
        tvAllAmount.setText(type == TYPE_CHANGE ? DecimalUtils.formatAmount(inputAmount) : DecimalUtils.formatTokenAmount(inputAmount));//保留两位小数 加千分符
    }

    /** 获取零钱余额 */
    private void getChangeBalance() {
        presenter.setNeedDialog(false);
        // The response comes back through showContentView, where it is matched by this URL used as
        // the tag.
        presenter.postData("api/user_money/get_user_money_wallet_setting", new RequestHeaderBuilder().build(), new FormParams().build(), ChangeMoneyVo.class);
    }

    /** 获取通证余额 */
    private void getTZBalance() {
        presenter.setNeedDialog(false);
        presenter.postData("api/blockchain/bc_getuser_wallet", new RequestHeaderBuilder().build(), new FormParams().build(), UserWalletVo.class);
    }

    @Override
    public void showContentView(String tag, BaseVo response) {
        super.showContentView(tag, response);
        if (tag.contains("api/user_money/get_user_money_wallet_setting")) {// 零钱余额
            // balance stays at its default 0 until one of these responses arrives. A send tap made
            // before then fails the balance check and opens the lack-balance dialog.
            balance = ((ChangeMoneyVo) response).balance;
        } else if (tag.contains("api/blockchain/bc_getuser_wallet")) {// 通证余额
            balance = ((UserWalletVo) response).sys_wallet;
        } else if (tag.contains("api/red_envelope/create_small_change_red_envelop.html")) {// 发送零钱红包成功
            showToast(getString(R.string.s_send_success_red));
            finish();
        } else if (tag.contains("api/blockchain_red_envelope/create_block_chain_red_envelop.html")) {// 发送通证红包成功
            showToast(getString(R.string.s_send_success_red));
            finish();
        }

    }

    @OnClick({R.id.et_input_amount, R.id.et_input_des, R.id.tv_input_red_baoc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_input_amount:
                String amount = etInputAmount.getText().toString();
                // Puts the cursor after the last character, or at 0 when the field is empty.
                etInputAmount.setSelection(!TextUtils.isEmpty(amount) ? amount.length() : 0);
                etInputAmount.setFocusable(true);
                etInputAmount.setFocusableInTouchMode(true);
                etInputAmount.requestFocus();
                break;
            case R.id.et_input_des:
                etInputDes.setFocusable(true);
                etInputDes.setFocusableInTouchMode(true);
                etInputDes.requestFocus();
                break;
            case R.id.tv_input_red_baoc:
                // Clearing focus from both fields comes before validation, so focus is released
                // even when a check stops the send.
                etInputAmount.clearFocus();
                etInputDes.clearFocus();
                String money = etInputAmount.getText().toString();
                if (TextUtils.isEmpty(money)) {
                    showToast("请输入红包金额");
                    return;
                }
                etInputAmountDb = Double.valueOf(money);
                // The smallest accepted amount is exactly 0.01, and anything below it is rejected.
                if (etInputAmountDb < 0.01) {
                    showToast("红包金额必须大于0.01");
                    return;
                }
                // The toast reuses the text of the max label so it shows the same cap.
                if (type == TYPE_CHANGE) {//零钱红包最大额
                    if (etInputAmountDb > max) {
                        showToast(tvMax.getText().toString());
                        return;
                    }
                }
                // This check runs for both types, comparing against whichever balance loadData
                // fetched.
                if (etInputAmountDb > balance) {//大于余额提示
                    showLackBalanceDialog();
                    return;
                }
                //未设置支付密码
                UserInfoVo userInfoVo = WrapperApplication.getUserInfo();
                // If the user info is null, this check is skipped and the password dialog opens
                // directly.
                if (userInfoVo != null && userInfoVo.was_set_payment_pwd == 0) {
                    showNotSetPwd();
                    return;
                }
                //输入支付密码弹窗
                showRedEnvelopePwdDialog();
                break;
        }
    }

    /**
     * This method is bound to the same view as the send case. The binding calls this empty method
     * first and then onViewClicked(View).
     */
    @OnClick(R.id.tv_input_red_baoc)
    public void onViewClicked() {
    }


    /**
     * 显示红包发送确认框（输入支付密码）
     */
    private void showRedEnvelopePwdDialog() {
        BaseDialog dialog = new BaseDialog(this.mActivity) {

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_input_pwd_v4;
            }

            @Override
            public void help(DialogViewHolder holder) {
                // The title and the displayed amount follow type, and the amount uses
                // etInputAmountDb as parsed at the send tap.
                holder.setText(R.id.tv_title, getString(type == TYPE_CHANGE ? R.string.s_lq_red_bao : R.string.s_through_red_envelopes));
                holder.setText(R.id.tv_pay_money, (type == TYPE_CHANGE ? DecimalUtils.formatAmount(etInputAmountDb) : DecimalUtils.formatTokenAmount(etInputAmountDb)));
                ((ImageView) holder.getView(R.id.iv_type)).setSelected(type == TYPE_THROUGH);//通证红包
                // The fee row appears only for TYPE_THROUGH, and only when
                // tz_open_service_charge.value equals exactly 1.
                if (type == TYPE_THROUGH && redEnvelopeVo != null && redEnvelopeVo.tz_open_service_charge.value == 1f) {//手续费
                    holder.setVisible(R.id.ll_poundage_and_rate, true);
                    // Example: an amount of 0.01 at a rate of 0.005 gives 0.00005, which is below
                    // the floor, so 0.0001 is shown instead. The fee is only displayed here and is
                    // not part of what sendRedEnvelop posts.
                    double poundage = etInputAmountDb * redEnvelopeVo.tz_service_charge_rate.value;
                    holder.setText(R.id.tv_poundage_money, DecimalUtils.formatTokenAmount(poundage < 0.0001 ? 0.0001 : poundage));// 手续费，最低0.0001
                    // The rate is a fraction. 0.5 shows as "50%" and 0.07 as "7%".
                    holder.setText(R.id.tv_rate_money, new BigDecimal(String.valueOf(redEnvelopeVo.tz_service_charge_rate.value)).movePointRight(2).stripTrailingZeros().toPlainString() + "%");// 手续费率
                } else {
                    holder.setVisible(R.id.ll_poundage_and_rate, false);
                }
                // There is one dot image for each of the six password digits.
                final ImageView[] ivs = {holder.getView(R.id.img01), holder.getView(R.id.img02), holder.getView(R.id.img03), holder.getView(R.id.img04), holder.getView(R.id.img05), holder.getView(R.id.img06)};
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
                    public void afterTextChanged(final Editable s) {
                        mPassword = s.toString();
                        // Once the text reaches six characters, the dialog closes and the send
                        // starts after a 200 ms delay. The delay lets the sixth dot appear before
                        // the dialog disappears.
                        if (s.length() == 6) {
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    dismiss();
                                    sendRedEnvelop(mPassword);
                                }
                            }, 200);
                        }
                        // Example: after four digits, img01 to img04 are visible and img05 and
                        // img06 are INVISIBLE. INVISIBLE keeps their space, so the row keeps its
                        // width.
                        for (int i = 0; i < ivs.length; i++) {
                            if (i < s.length()) {
                                ivs[i].setVisibility(View.VISIBLE);
                            } else {
                                ivs[i].setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });
                etPassword.setFocusable(true);
                etPassword.setFocusableInTouchMode(true);
                etPassword.requestFocus();

                InputMethodManager inputManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is requested here and again by the OnShowListener once the dialog
                // window is shown.
                inputManager.showSoftInput(etPassword, 0);

                // This label names the payment source according to type.
                holder.setText(R.id.iv_terms_payment, type == TYPE_CHANGE ? "零钱" : "通证账户");

                // Only iv_close has a listener. The dialog closes through this button, through a
                // completed password, or through back.
                holder.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.iv_close:
                                dismiss();
                                break;
                        }
                    }
                }, R.id.iv_close);

            }

            @Override
            public void setDialogParams(Dialog dialog) {
                // A tap outside the dialog does not close it, unlike the other dialogs in this
                // screen.
                dialog.setCanceledOnTouchOutside(false);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.CENTER);
                // The width is 620 scaled by DensityUtil, and the height wraps the content.
                dialogWindow.setLayout(DensityUtil.scaleWidth(620), ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    public void onShow(DialogInterface dialog) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.RESULT_SHOWN);
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the soft keyboard whenever the dialog goes away, whatever the
                        // reason.
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                });
            }
        };
        dialog.show();
    }

    /** 输入支付密码错误 */
    private void showInputPwdError() {
        BaseDialog dialog = new BaseDialog(mActivity) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_pwd_error;
            }

            @Override
            public void help(DialogViewHolder holder) {
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_forget_passwords://忘记密码
                                // Opens InputVerificationCodeActivity with mode 2, then closes
                                // this dialog.
                                startActivity(InputVerificationCodeActivity.getIntent(mActivity, 2));
                                dismiss();
                                break;
                            case R.id.tv_retry://重试
                                // dismiss below runs first. The password dialog is rebuilt 200 ms
                                // later as a new instance with an empty field.
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        showRedEnvelopePwdDialog();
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
                // This is a call to BaseDialog's four-argument helper, not a recursive call, since
                // the argument count differs.
                setDialogParams(dialog, DensityUtil.scaleWidth(620), DensityUtil.scaleHeight(320), Gravity.CENTER);
            }
        };
        dialog.show();
    }


    /** 未设置支付密码 */
    private void showNotSetPwd() {
        BaseDialog dialog = new BaseDialog(mActivity) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_pwd_error;
            }

            @Override
            public void help(DialogViewHolder holder) {
                // Reuses the wrong-password layout with its texts swapped. The left button now
                // cancels and the right button opens setup.
                holder.setText(R.id.tv_payment_password_error, "请设置支付密码");
                holder.setText(R.id.tv_forget_passwords, getString(R.string.cancel));
                holder.setText(R.id.tv_retry, "前往设置");
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_forget_passwords://取消
                                dismiss();
                                break;
                            case R.id.tv_retry://前往设置支付密码
                                // The same target as the forgot-password button, but with mode 0.
                                startActivity(InputVerificationCodeActivity.getIntent(mActivity, 0));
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
        };
        dialog.show();
    }

    /** 余额不足dialog */
    private void showLackBalanceDialog() {
        new BaseDialog(mActivity) {
            @Override
            public int getLayoutRes() {
                return R.layout.lack_balance_dialog;
            }

            @Override
            public void help(DialogViewHolder holder) {
                // Only the title changes for TYPE_THROUGH. The button just closes the dialog.
                if (type == TYPE_THROUGH) {// 通证余额不足 改标题
                    holder.setText(R.id.tv_lb_title, getString(R.string.s_tz_lack_balance));
                }
                holder.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.tv_determine:
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_determine);

            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, DensityUtil.scaleWidth(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }
        }.show();
    }


    /** 发送红包 password支付密码 */
    private void sendRedEnvelop(String password) {
        // Both requests send target_type 1, envelope_qty 1 and amount_rule 1 to mChatInfo's id. An
        // empty description is replaced by s_prosperous. The result reaches showContentView on
        // success or onError on failure.
        if (type == TYPE_CHANGE) {//零钱红包
            presenter.postData("api/red_envelope/create_small_change_red_envelop.html",
                    new RequestHeaderBuilder().build(),
                    new FormParams()
                            .put("target_type", 1)
                            .put("target_id", mChatInfo.getId())
                            .put("title", !TextUtils.isEmpty(etInputDes.getText().toString()) ? etInputDes.getText().toString() : getString(R.string.s_prosperous))
                            .put("amount", etInputAmountDb)
                            .put("envelope_qty", 1)
                            .put("amount_rule", 1)
                            .put("payment_pwd", password)
                            .build()
                    , BaseVo.class);
        } else {//通证红包
            // Unlike the change request, the amount here is posted as the string returned by
            // formatTokenAmount, not as the raw double.
            presenter.postData("api/blockchain_red_envelope/create_block_chain_red_envelop.html",
                    new RequestHeaderBuilder().build(),
                    new FormParams()
                            .put("target_type", 1)
                            .put("target_id", mChatInfo.getId())
                            .put("title", !TextUtils.isEmpty(etInputDes.getText().toString()) ? etInputDes.getText().toString() : getString(R.string.s_prosperous))
                            .put("amount", DecimalUtils.formatTokenAmount(etInputAmountDb))
                            .put("envelope_qty", 1)
                            .put("amount_rule", 1)
                            .put("payment_pwd", password)
                            .build()
                    , BaseVo.class);
        }
    }

}
