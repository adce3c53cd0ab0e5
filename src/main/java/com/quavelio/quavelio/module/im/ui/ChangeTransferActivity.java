/*
 * Sends money to one chat contact, either from the change balance (type 0) or from the token
 * wallet (type 1). initView reads the recipient and type from the intent and sets the per-transfer
 * cap, loadData fetches the matching balance through the presenter, and showContentView stores the
 * reply in changeMoneyVo or userWalletVo. Tapping transfer checks the amount, whether a payment
 * password is set and whether the balance covers the amount, then opens a six-digit password
 * dialog whose completion calls transfer. showContentView closes the screen when either transfer
 * request succeeds, and onError opens showInputPwdError for error code 30004.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.joooonho.SelectableRoundedImageView;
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
import app.videoplayer.helper.image.ImageLoadUtil;
import app.videoplayer.core.http.error.ApiError;
import app.videoplayer.common.util.DecimalUtils;
import app.videoplayer.common.util.ResourceUtils;
import lib.common.base.ui.util.DensityUtil;

import me.winds.widget.usage.TitleView;

/**
 * 转账界面（零钱 / 通证）
 */
public class ChangeTransferActivity extends WrapperStatusActivity<CommonPresenter> {


    /**
     * These views are assigned by ChangeTransferActivity_ViewBinding, which sets them back to null
     * in unbind.
     */
    @BindView(R.id.iv_ct_img)
    public SelectableRoundedImageView ivCtImg;
    @BindView(R.id.tv_ct_text)
    public TextView tvCtText;
    @BindView(R.id.et_input_transfer_amount)
    public EditText etInputTransferAmount;
    @BindView(R.id.tv_max_max)
    public TextView tvMax;
    @BindView(R.id.tv_instructions)
    public TextView tvInstructions;
    @BindView(R.id.add_transfer_instructions)
    public TextView addTransferInstructions;
    @BindView(R.id.iv_typs)
    public ImageView ivType;

    /**
     * Recipient of the transfer; initView dereferences it, and its id is sent as to_user_id, so
     * both getIntent builders put it in the intent.
     */
    public ChatInfo mChatInfo;
    public RedEnvelopeVo redEnvelopeVo;
    /**
     * Per-transfer cap, which starts at 5000 and is replaced in initView when the app-wide red
     * envelope settings exist; calculateMoney compares it only in change mode.
     */
    public double max = 5000d;
    /**
     * Amount parsed in onViewClicked, then read by the password dialog, the fee row and transfer.
     */
    public double amount;

    public EditText etPassword;

    /**
     * Transfer note; it stays null until the instructions dialog is confirmed with non-empty text
     * and is sent as the title form field.
     */
    public String etInputReceiverVisibleStr;

    /**
     * Latest text of the password field, read by the delayed runnable that submits the transfer.
     */
    public String mPassword;

    /**
     * Either TYPE_CHANGE or TYPE_THROUGH, read from the "type" extra with TYPE_CHANGE as the
     * default; it picks the balance source, the endpoint, the icons and the decimal limit.
     */
    public int type;
    public static final int TYPE_THROUGH = 1;
    public static final int TYPE_CHANGE = 0;

    /**
     * Balance replies that stay null until their fetch returns; onViewClicked fetches again
     * instead of comparing while they are null.
     */
    public ChangeMoneyVo changeMoneyVo;
    public UserWalletVo userWalletVo;
    /**
     * Largest allowed length of the text from the decimal point on, counting the point: 3 allows
     * two decimals in change mode and 5 allows four in token mode.
     */
    public int amountDouble;

    @Override
    public int getViewLayout() {
        return R.layout.activity_change_transfer;
    }


    @Override
    public void initView(Bundle savedInstanceState, TitleView title, Intent intent) {
        super.initView(savedInstanceState, title, intent);
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra("mChatInfo");
        type = getIntent().getIntExtra("type", TYPE_CHANGE);
        // Falls back to the current value, 5000 on first run, when no red envelope settings are
        // cached.
        max = WrapperApplication.getRedEnvelope() != null ? WrapperApplication.getRedEnvelope().lq_transfer_one_max.value : max;
        // The int cast drops any fraction, so a cap of 5000.5 is shown as "5000".
        tvMax.setText(String.format(getString(R.string.s_max_amounts), String.valueOf((int) max)));
        // Kept for the fee row that showTransferPwdDialog builds in token mode.
        redEnvelopeVo = WrapperApplication.getRedEnvelope();
        ImageLoadUtil.loadImage(mActivity, ivCtImg, mChatInfo.getImgUrl());
        tvCtText.setText(mChatInfo.getChatName());
        ivType.setImageDrawable(ResourceUtils.getDrawable(type == TYPE_CHANGE ? R.mipmap.renmingbi : R.mipmap.bi));
        amountDouble = type == TYPE_CHANGE ? 3 : 5;
        etInputTransferAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims extra decimals. In change mode, "12.345" has its point at index 2 and
                // length 6; 6 - 2 = 4 is more than 3, so the text from index 5 on is deleted,
                // leaving "12.34". The edit fires this watcher again, so returning here lets that
                // second pass run calculateMoney.
                if (s.toString().indexOf(".") != -1 && s.toString().length() - s.toString().indexOf(".") > amountDouble) {
                    s.delete(s.toString().indexOf(".") + amountDouble, s.toString().length());
                    return;
                }
                // Only these exact strings are rewritten: typing a second zero turns "00" into
                // "0", and "00." becomes "0.".
                if (s.toString().equals("00")) {
                    s.delete(0, 1);
                    return;
                }
                if (s.toString().equals("00.")) {
                    s.delete(0, 1);
                    return;
                }
                // A lone point becomes "0.", which Double.valueOf can parse in calculateMoney.
                if (s.toString().equals(".")) {
                    s.insert(0, "0");
                    return;
                }
                calculateMoney(s.toString());
            }
        });
    }

    /**
     * Parses the amount into a local variable, leaving the amount field unchanged. In change mode
     * the cap notice shows only above max: with max 5000, "5000" hides it and "5000.01" shows it.
     * Empty text always hides it, and in token mode a non-empty amount leaves its visibility as it
     * was.
     */
    private void calculateMoney(String input) {
        if (!TextUtils.isEmpty(input)) {
            double amount = Double.valueOf(input);
            if (type == TYPE_CHANGE) {
                tvMax.setVisibility(amount > max ? View.VISIBLE : View.GONE);
            }
        } else {
            tvMax.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // Loads only the balance that matches the transfer type; showContentView receives the
        // reply.
        if (type == TYPE_CHANGE) {
            getChangeBalance();
        } else {
            getWallet();
        }

    }


    /**
     * Runs the base handling first, then opens the password error dialog only when the message is
     * non-empty and the code is 30004.
     */
    @Override
    public void onError(ApiError error) {
        super.onError(error);
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            if (error.getCode() == 30004) {
                showInputPwdError();
            }
        }
    }

    private void getChangeBalance() {
        // Turns off the presenter's dialog flag for this background fetch and posts an empty form;
        // showContentView matches the reply by this same URL.
        presenter.setNeedDialog(false);
        presenter.postData("api/user_money/get_user_money_wallet_setting",
                new RequestHeaderBuilder().build(), new FormParams().build(), ChangeMoneyVo.class);
    }

    private void getWallet() {
        // Same pattern as getChangeBalance, for the token wallet; showContentView stores the reply
        // in userWalletVo.
        presenter.setNeedDialog(false);
        presenter.postData("api/blockchain/bc_getuser_wallet",
                new RequestHeaderBuilder().build(), new FormParams().build(), UserWalletVo.class);
    }

    public static Intent getIntent(Context context, String toUserId, String imageUrl, int type) {
        // initView reads the chat info, so one is made from the user id and avatar.
        ChatInfo chatInfo = new ChatInfo();
        // This id becomes to_user_id in transfer; the chat name is not set on this ChatInfo.
        chatInfo.setId(toUserId);
        chatInfo.setImgUrl(imageUrl);
        return new Intent(context, ChangeTransferActivity.class).putExtra("toUserId", toUserId)
                .putExtra("imgUrl", imageUrl).putExtra("mChatInfo", chatInfo).putExtra("type", type);
    }

    /**
     * Passes the caller's ChatInfo as the recipient unchanged.
     */
    public static Intent getIntent(Context context, ChatInfo mChatInfo, int type) {
        return new Intent(context, ChangeTransferActivity.class).putExtra("mChatInfo", mChatInfo).putExtra("type",
                type);
    }

    /**
     * Both click handlers are wired by ChangeTransferActivity_ViewBinding through debouncing
     * listeners.
     */
    @OnClick({R.id.add_transfer_instructions, R.id.tv_transfer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_transfer_instructions:
                showAddTransferInstructionsDialog();
                break;
            case R.id.tv_transfer:
                // Empty text and values at or below zero get the same prompt; "0." parses to 0.0
                // and is rejected here.
                String amount = etInputTransferAmount.getText().toString();
                if (TextUtils.isEmpty(amount)) {
                    showToast("请输入转账金额");
                    return;
                }
                this.amount = Double.valueOf(amount);
                if (this.amount <= 0d) {
                    showToast("请输入转账金额");
                    return;
                }
                UserInfoVo userInfoVo = WrapperApplication.getUserInfo();
                // The payment password check is skipped when no user info is cached, and when the
                // flag is 0 the flow stops at a dialog that offers to set one.
                if (userInfoVo != null && userInfoVo.was_set_payment_pwd == 0) {
                    showNotSetPwd();
                    return;
                }
                boolean payable = true;
                if (type == TYPE_CHANGE) {
                    // When the balance has not arrived, it is fetched again and the tap does
                    // nothing more, so the user has to tap again once the reply is stored.
                    if (changeMoneyVo == null) {
                        getChangeBalance();
                        return;
                    }
                    // The balance must cover the whole amount: a balance of 50 with an amount of
                    // 60 opens the low-balance dialog.
                    payable = changeMoneyVo.balance >= this.amount;
                } else {
                    if (userWalletVo == null) {
                        getWallet();
                        return;
                    }
                    payable = userWalletVo.sys_wallet >= this.amount;
                }
                if (payable) {
                    showTransferPwdDialog();
                } else {
                    showLackBalanceDialog();
                }
                break;
        }
    }

    /**
     * Routes replies by URL substring: either transfer endpoint ends the screen, and the two
     * balance endpoints store their typed results for onViewClicked.
     */
    @Override
    public void showContentView(String url, BaseVo vo) {
        super.showContentView(url, vo);
        if (url.contains("api/transfer_accounts/create_small_change.html")) {
            showToast("转账成功");
            finish();
        } else if (url.contains("api/blockchain_transfer_accounts/create_transfer_accounts.html")) {
            showToast("转账成功");
            finish();
        } else if (url.contains("api/user_money/get_user_money_wallet_setting")) {
            changeMoneyVo = (ChangeMoneyVo) vo;
        } else if (url.contains("api/blockchain/bc_getuser_wallet")) {
            userWalletVo = (UserWalletVo) vo;
        }

    }

    /**
     * Pre-fills the dialog with the current note, so opening it again edits that note. Confirming
     * empty text shows a toast and keeps the dialog open. A valid note is shown below the amount,
     * and the button text changes to the modify label. Cancel keeps the old note.
     */
    private void showAddTransferInstructionsDialog() {
        new BaseDialog(mActivity) {

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_add_transfer_instructions;
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, DensityUtil.scaleWidth(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

            @Override
            public void help(DialogViewHolder holder) {
                holder.setText(R.id.et_input_receiver_visible, etInputReceiverVisibleStr);
                EditText etReceiverVisible = holder.findView(R.id.et_input_receiver_visible);
                holder.setClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_determine:
                                etInputReceiverVisibleStr = etReceiverVisible.getText().toString();
                                if (TextUtils.isEmpty(etInputReceiverVisibleStr)) {
                                    showToast("请输入转账说明");
                                    return;
                                }
                                tvInstructions.setVisibility(View.VISIBLE);
                                tvInstructions.setText(etInputReceiverVisibleStr);
                                addTransferInstructions.setText(getString(R.string.s_modify));
                                dismiss();
                                break;
                            case R.id.tv_cancel:
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_cancel, R.id.tv_determine);

            }
        }.show();
    }

    /**
     * Opens the six-digit password entry. It cannot be closed by tapping outside, the keyboard is
     * toggled when it shows and hidden against the activity's window when it is dismissed, and a
     * full entry submits the transfer.
     */
    private void showTransferPwdDialog() {
        new BaseDialog(mActivity) {

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_input_pwd_v4;
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(false);
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setLayout(DensityUtil.scaleWidth(620), ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(ChangeTransferActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                    }
                });
            }

            @Override
            public void help(DialogViewHolder holder) {
                holder.setText(R.id.tv_title, getString(type == TYPE_CHANGE ? R.string.s_change_transfer_ : R.string.s_through_transfer));
                // The amount is formatted to match the input limits: formatAmount in change mode
                // and formatFee in token mode.
                holder.setText(R.id.tv_pay_money, type == TYPE_CHANGE ? DecimalUtils.formatAmount(amount) : DecimalUtils.formatFee(amount));
                ImageView iv_type = holder.findView(R.id.iv_type);
                // The selected state of the icon marks token mode.
                iv_type.setSelected(type == TYPE_THROUGH);
                // The fee row appears only for TYPE_THROUGH when tz_open_service_charge is 1.
                // Example: 100 at rate 0.01 is a fee of 1.0 shown with "1%", while 1 at rate
                // 0.00005 gives 0.00005, which is raised to 0.0001.
                if (type == TYPE_THROUGH && redEnvelopeVo != null && redEnvelopeVo.tz_open_service_charge.value == 1) {
                    holder.setVisible(R.id.ll_poundage_and_rate,true);
                    // the service charge never goes below 0.0001
                    double poundage = amount * redEnvelopeVo.tz_service_charge_rate.value < 0.0001 ? 0.0001d : amount * redEnvelopeVo.tz_service_charge_rate.value;
                    holder.setText(R.id.tv_poundage_money, DecimalUtils.formatFee(poundage));
                    holder.setText(R.id.tv_rate_money, DecimalUtils.format(redEnvelopeVo.tz_service_charge_rate.value*100, 4) + "%");
                }else{
                    holder.setVisible(R.id.ll_poundage_and_rate,false);
                }
                // The six dots mirror how many digits have been typed.
                ImageView[] passwordDots = {holder.findView(R.id.img01), holder.findView(R.id.img02),
                        holder.findView(R.id.img03), holder.findView(R.id.img04),
                        holder.findView(R.id.img05), holder.findView(R.id.img06)};
                etPassword = holder.findView(R.id.etPassword);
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
                    public void afterTextChanged(Editable editable) {
                        // The latest text is stored on every change, so the runnable below reads
                        // the value as it stands when it runs.
                        mPassword = editable.toString();
                        // After the sixth character, a 200 ms delay leaves the last dot visible,
                        // then the dialog closes and transfer is called with the stored password.
                        if (editable.length() == 6) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismiss();
                                    transfer(mPassword);
                                }
                            }, 200);
                        }

                        // Dots whose index is below the length are shown; with three characters,
                        // dots 0 to 2 are visible and 3 to 5 are INVISIBLE, which keeps their
                        // layout space.
                        for (int i = 0; i < passwordDots.length; i++) {
                            if (i < editable.length()) {
                                passwordDots[i].setVisibility(View.VISIBLE);
                            } else {
                                passwordDots[i].setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });
                etPassword.setFocusable(true);
                etPassword.setFocusableInTouchMode(true);
                etPassword.requestFocus();
                // Focus is requested again after the watcher is added, and the keyboard is asked
                // to open on the password field.
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(etPassword, 0);
                // Labels the paying account: change balance or token account.
                holder.setText(R.id.iv_terms_payment, type == TYPE_CHANGE ? "零钱" : "通证账户");
                // Only the close icon has a handler here; closing the dialog sends nothing.
                holder.setClickListeners(new View.OnClickListener() {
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
        }.show();
    }

    /**
     * Both branches send the same form fields (recipient id, note, amount, password) to different
     * endpoints. Success ends the screen through showContentView, and error code 30004 reaches
     * showInputPwdError through onError.
     */
    private void transfer(String pwd) {
        if (type == TYPE_CHANGE) {
            presenter.postData("api/transfer_accounts/create_small_change.html", new RequestHeaderBuilder().build(),
                    new FormParams()
                            .put("to_user_id", mChatInfo.getId())
                            .putString("title", etInputReceiverVisibleStr)
                            .put("amount", amount)
                            .put("payment_pwd", pwd)
                            .build()
                    , BaseVo.class);
        } else if (type == TYPE_THROUGH) {
            presenter.postData("api/blockchain_transfer_accounts/create_transfer_accounts.html", new RequestHeaderBuilder().build(),
                    new FormParams()
                            .put("to_user_id", mChatInfo.getId())
                            .putString("title", etInputReceiverVisibleStr)
                            .put("amount", amount)
                            .put("payment_pwd", pwd)
                            .build()
                    , BaseVo.class);
        }
    }

    /**
     * Reuses the password error layout with new texts: the left button only dismisses, and the
     * right one opens InputVerificationCodeActivity with argument 0.
     */
    private void showNotSetPwd() {
        new BaseDialog(mActivity) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_pwd_error;
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, DensityUtil.scaleWidth(620), DensityUtil.scaleHeight(320), Gravity.CENTER);
            }

            @Override
            public void help(DialogViewHolder holder) {
                holder.setText(R.id.tv_payment_password_error, "请设置支付密码");
                holder.setText(R.id.tv_forget_passwords, getString(R.string.cancel));
                holder.setText(R.id.tv_retry, "前往设置");
                holder.setClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.tv_forget_passwords:
                                dismiss();
                                break;
                            case R.id.tv_retry:
                                startActivity(InputVerificationCodeActivity.getIntent(mActivity, 0));
                                dismiss();
                                break;
                        }

                    }
                }, R.id.tv_forget_passwords, R.id.tv_retry);
            }

        }.show();
    }

    /**
     * Keeps the layout's own texts. "Forgot" opens InputVerificationCodeActivity with argument 2.
     * Retry posts a new password dialog 200 ms ahead, then dismisses this one, so the new dialog
     * opens after this one closes.
     */
    private void showInputPwdError() {
        new BaseDialog(mActivity) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_pwd_error;
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, DensityUtil.scaleWidth(620), DensityUtil.scaleHeight(320), Gravity.CENTER);
            }

            @Override
            public void help(DialogViewHolder holder) {
                holder.setClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.tv_forget_passwords:
                                startActivity(InputVerificationCodeActivity.getIntent(mActivity, 2));
                                dismiss();
                                break;
                            case R.id.tv_retry:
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

        }.show();
    }

    /**
     * 显示余额不足提示框
     */
    private void showLackBalanceDialog() {
        // The layout's default title is replaced only in token mode, and the single button just
        // dismisses.
        new BaseDialog(mActivity) {

            @Override
            public int getLayoutRes() {
                return R.layout.lack_balance_dialog;
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, DensityUtil.scaleWidth(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

            @Override
            public void help(DialogViewHolder holder) {
                if (type == TYPE_THROUGH) {
                    holder.setText(R.id.tv_lb_title, getString(R.string.s_tz_lack_balance));
                }
                holder.setClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_determine:
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_determine);

            }
        }.show();
    }
}
