/*
 * Withdraws wallet money to a bound bank card. On load it fetches the withdrawal setting, which
 * gives the displayed balance and the withdrawable cap; as the user types, the amount field is
 * trimmed to two decimals and capped at that value. Pressing withdraw checks, in order, the
 * amount, the chosen account and whether a payment password exists, then asks the server for the
 * fee; that reply opens a six-digit password dialog whose completion posts the withdrawal. Every
 * successful reply comes back through showContentView, which branches on the request path in the
 * tag, and withdraw errors pass through onError. onclickPosition keeps a withdraw press pending
 * while the user goes off to pick an account.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.adapter.BindAccountAdapter;
import com.quavelio.quavelio.module.me.vo.BankCardListVo;
import com.quavelio.quavelio.module.me.vo.WallVo;
import com.quavelio.quavelio.module.me.vo.WithdrawalSettingVo;

import app.config.request.RequestHeaderBuilder;
import app.config.request.FormParams;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.base.view.helper.ViewHelper;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.core.http.error.ApiError;
import app.videoplayer.common.util.DecimalUtils;
import lib.common.base.ui.util.DensityUtil;

import me.winds.widget.usage.TitleView;

public class WithdrawalActivity extends WrapperStatusActivity<CommonPresenter> {
    @BindView(R.id.tv_account)
    public TextView tvAccount;
    @BindView(R.id.iv_account)
    public ImageView ivAccount;
    @BindView(R.id.tv_poundage)
    public TextView tvPoundage;
    @BindView(R.id.tv_remaining_balance)
    public TextView tvRemainingBalance;
    @BindView(R.id.et_withdrawal_money)
    public EditText etWithdrawalMoney;

    /**
     * remaining is only displayed. withdrawalAmount caps the input and fills the all-withdraw
     * action. inputNumber is the amount parsed from the field, and it is the value sent in the fee
     * and withdraw requests.
     */
    public double remaining = 0.00, withdrawalAmount = 0.00, inputNumber = 0.00;
    /**
     * Reassigned each time the password dialog is built, so it always points at the newest
     * dialog's input.
     */
    public EditText etPassword;
    public BindAccountAdapter adapter;
    public WithdrawalSettingVo withdrawalSettingVo;
    /**
     * Stays null until the card list request succeeds. Whether tapping the account row or pressing
     * withdraw fetches the list or opens the picker depends on this null.
     */
    public BankCardListVo bankCardListVo;
    public WallVo wallVo;
    /**
     * 1 while a withdraw press is waiting for an account to be chosen; picking a card then runs
     * withdrawal again and resets it to 0.
     */
    public int onclickPosition;
    /**
     * withdrawAccount is the full number of the chosen card and stays empty until a card is
     * picked. mPassword is the latest text of the password box.
     */
    public String withdrawAccount,mPassword;

    public static Intent getIntent(Context context) {
        return new Intent(context, WithdrawalActivity.class);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        titleView.setTitle(getString(R.string.s_withdrawal));
        etWithdrawalMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only one branch runs per change. Each edit made here fires the watcher again
                // with the new text. Example: for "12.345" the dot is at index 2 and the length is
                // 6, and 6 − 2 = 4 > 3, so everything from index 5 is deleted, leaving "12.34".
                // That shortened text then reaches calculateMoney on the next pass.
                if (s.toString().indexOf(".") != -1 &&
                        s.toString().length() - s.toString().indexOf(".") > 3) {
                    s.delete(s.toString().indexOf(".") + 3, s.toString().length());
                } else if (s.toString().equals("00")) {
                    s.delete(0, 1);
                } else if (s.toString().equals("00.")) {
                    s.delete(0, 1);
                } else if (s.toString().equals(".")) {
                    s.insert(0, "0");
                } else if (s.toString().equals("0")) {
                    inputNumber = 0.00;
                } else {
                    calculateMoney(s.toString());
                }
            }
        });
        // The delayed click runs the et_withdrawal_money branch of onViewClicked, which focuses
        // the field and opens the keyboard 250 ms after setup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                etWithdrawalMoney.performClick();
            }
        }, 250);

    }

    @Override
    public void loadData(Bundle arguments, Intent intent) {
        // Only the setting is fetched up front; the card list waits until the user needs an
        // account.
        getWithdrawalSetting();
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_withdrawal;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: any result code 1 refetches the cards, so a card added
        // on the screen opened from the picker shows up. The reply then reopens the picker through
        // setBankCardList.
        if (resultCode == 1) {
            getBankCardList();
        }
    }

    @OnClick({R.id.tv_withdrawal_rules, R.id.ll_selected_account, R.id.et_withdrawal_money, R.id.tv_all_withdrawal, R.id.tv_withdrawal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_withdrawal_rules:
                showWithdrawalRulesDialog();
                break;
            case R.id.ll_selected_account:
                // The first tap only fetches the list; the picker opens when the reply arrives in
                // showContentView.
                if (bankCardListVo == null) {
                    getBankCardList();
                } else {
                    showSelectedAccount();
                }
                break;
            case R.id.et_withdrawal_money:
                etWithdrawalMoney.setFocusable(true);
                etWithdrawalMoney.setFocusableInTouchMode(true);
                etWithdrawalMoney.requestFocus();
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(etWithdrawalMoney, 0);

                break;
            case R.id.tv_all_withdrawal:
                // Fills the field with the cap, with commas removed so the watcher can parse it
                // with Double.valueOf.
                etWithdrawalMoney.setText(DecimalUtils.format(withdrawalAmount).replace(",", ""));
                // Moves the caret to the end of the new text.
                etWithdrawalMoney.setSelection(etWithdrawalMoney.getText().toString().length());
                break;
            case R.id.tv_withdrawal:
                // Marks the withdraw as pending, so that if an account must be chosen first,
                // picking a card resumes it.
                onclickPosition = 1;
                withdrawal();
                break;
        }
    }

    /**
     * 输入金额
     */
    private void calculateMoney(String s) {
        // Empty text counts as zero rather than being parsed.
        if (!TextUtils.isEmpty(s)) {
            inputNumber = Double.valueOf(s);
        } else {
            inputNumber = 0.00;
        }
        // Any amount above the cap is replaced by the cap. Example: with a cap of 50.0, typing
        // "60" sets the text to "50.0". That fires the watcher again, and since 50.0 is not above
        // 50.0 it stops there.
        if (inputNumber > withdrawalAmount) {
            etWithdrawalMoney.setText(String.valueOf(withdrawalAmount));
            etWithdrawalMoney.setSelection(etWithdrawalMoney.getText().toString().length());
        }
    }

    private void getBankCardList() {
        // The card list request shows a loading dialog, while the setting request does not.
        presenter.setNeedDialog(true);
        presenter.postData("api/user_bankcard/get_user_bankcard_list", new RequestHeaderBuilder().build(), new FormParams().build(), BankCardListVo.class);
    }

    private void getWithdrawalSetting() {
        presenter.setNeedDialog(false);
        presenter.postData("api/user_money/get_money_withdraw_setting", new RequestHeaderBuilder().build(), new FormParams().build(), WithdrawalSettingVo.class);
    }

    private void setBankCardList() {
        showSelectedAccount();
    }

    /**
     * Called only after the setting reply has been stored, so withdrawalSettingVo is set here.
     */
    private void setWithdrawalSetting() {
        remaining = withdrawalSettingVo.balance;
        withdrawalAmount = withdrawalSettingVo.op_balance;
        tvRemainingBalance.setText(String.format(getString(R.string.s_remaining_balance), DecimalUtils.format(remaining), DecimalUtils.format(withdrawalAmount)));
    }

    private void withdrawal() {
        // Each failed check returns early. Clearing onclickPosition here keeps a later card pick
        // from retrying with no amount.
        if (inputNumber == 0) {
            onclickPosition = 0;
            showToast(getString(R.string.s_input_withdrawal_amount));
            return;
        }
        // With no account chosen, onclickPosition stays 1, so selecting a card in the picker calls
        // withdrawal again.
        if (TextUtils.isEmpty(withdrawAccount)) {
            if (bankCardListVo == null) {
                getBankCardList();
            } else {
                showSelectedAccount();
            }
            return;
        }
        onclickPosition = 0;
        UserInfoVo userInfoVo = WrapperApplication.getUserInfo();
        // Missing user info does not block the withdraw; only an explicit 0 does.
        if (userInfoVo != null && userInfoVo.was_set_payment_pwd == 0) {
            showNotSetPwd();
            return;
        }
        // The reply to this fee request, not the withdrawal itself, opens the password dialog in
        // showContentView.
        presenter.postData("api/user_money/count_user_money_wallet_fee", new RequestHeaderBuilder().build(), new FormParams().put("money", inputNumber).build(), WallVo.class);
    }

    private void changeWithdraw(String pay_pass) {
        // The channel is fixed at 1, and the account sent is the full card number stored when a
        // card was picked.
        presenter.postData("api/user_money/user_money_withdraw", new RequestHeaderBuilder().build(),
                new FormParams()
                        .put("channel", 1)
                        .put("withdraw_account", withdrawAccount)
                        .put("withdraw_money", inputNumber)
                        .put("pay_pass", pay_pass)
                        .build(), BaseVo.class);
    }

    /**
     * 请设置支付密码
     */
    private void showNotSetPwd() {
        // Shown when the user has no payment password. It reuses the password-error layout with
        // its three texts replaced; the confirm button opens the verification screen with argument
        // 0.
        new BaseDialog(mActivity) {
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
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_forget_passwords:
                                dismiss();
                                break;
                            case R.id.tv_retry:
                                startActivity(InputVerificationCodeActivity.getIntent(mActivity, 0));
                                dismiss();
                                break;
                        }
                    }
                },  R.id.tv_forget_passwords, R.id.tv_retry);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_pwd_error;
            }
        }.show();
    }

    /**
     * 提示框
     */
    private void showNoPayPwdDialog() {
        // A prompt with one button that only dismisses it.
        new BaseDialog(mActivity) {
            @Override
            public void setDialogParams(Dialog dialog) {
                setDialogParams(dialog, DensityUtil.scaleWidth(620), DensityUtil.scaleHeight(340), Gravity.CENTER);
            }

            @Override
            public void help(DialogViewHolder holder) {
                holder.setOnClickListener(new View.OnClickListener() {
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

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_prompt;
            }
        }.show();
    }

    /**
     * 提现 提示框
     */
    private void showInputPwdError() {
        // Opened from onError when the withdraw fails with code 611. Retry reruns withdrawal,
        // which requests the fee again and so reopens the password dialog. The other button opens
        // the verification screen with argument 2.
        new BaseDialog(mActivity) {
            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, DensityUtil.scaleWidth(620), DensityUtil.scaleHeight(320), Gravity.CENTER);
            }

            @Override
            public void help(DialogViewHolder holder) {
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_forget_passwords:
                                startActivity(InputVerificationCodeActivity.getIntent(mActivity, 2));
                                dismiss();
                                break;
                            case R.id.tv_retry:
                                // The rerun is posted rather than called directly, so this dialog
                                // is dismissed before withdrawal starts.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        withdrawal();
                                    }
                                }, 200);
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_forget_passwords, R.id.tv_retry);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_pwd_error;
            }
        }.show();
    }

    /**
     * 选择账户
     */
    private void showSelectedAccount() {
        new BaseDialog(mActivity) {
            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.scaleHeight(580), Gravity.BOTTOM);
            }

            @Override
            public void help(DialogViewHolder holder) {
                RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
                // A new adapter is built each time the sheet opens and stored in the field,
                // because the item click reads the chosen card from it.
                adapter = new BindAccountAdapter();
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                mRecyclerView.setAdapter(adapter);
                // A null or empty list leaves the adapter without items, so the empty view shows.
                // The bottom button's label depends on whether any card exists; either way it
                // opens the card screen for a result.
                if (bankCardListVo == null || bankCardListVo.data.size() == 0) {
                    holder.setText(R.id.tv_selected_account, getString(R.string.s_editor_account));
                } else {
                    adapter.setNewInstance(bankCardListVo.data);
                    holder.setText(R.id.tv_selected_account, getString(R.string.s_new_pay_card));
                }
                adapter.setEmptyView(getEmptyView(mRecyclerView));
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        // The label is the bank name plus the card's last four digits. For
                        // example, bank_name "Bank" with card number "6222001234" gives
                        // "Bank(1234)".
                        String bankCardNumber = WithdrawalActivity.this.adapter.getItem(position).bank_name + "(" + WithdrawalActivity.this.adapter.getItem(position).bank_card_no.substring(WithdrawalActivity.this.adapter.getItem(position).bank_card_no.length() - 4) + ")";
                        tvAccount.setText(bankCardNumber);
                        withdrawAccount = WithdrawalActivity.this.adapter.getItem(position).bank_card_no;
                        dismiss();
                        // A pending withdraw is resumed 200 ms after the sheet is dismissed, and
                        // the flag is cleared so a later pick does not repeat it.
                        if (onclickPosition == 1) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    withdrawal();
                                }
                            }, 200);
                            onclickPosition = 0;
                        }
                    }
                });
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.iv_dis:
                                dismiss();
                                break;
                            case R.id.tv_selected_account:
                                // Request code 1; onActivityResult refetches the list when the
                                // result code is 1.
                                startActivityForResult(BillingBankCardActivity.getIntent(mActivity), 1);
                                dismiss();
                                break;
                        }
                    }
                }, R.id.iv_dis, R.id.tv_selected_account);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_selected_account;
            }
        }.show();
    }


    /**
     * 提现规则
     */
    private void showWithdrawalRulesDialog() {
        new BaseDialog(mActivity) {
            @Override
            public void setDialogParams(Dialog dialog) {
                // The rules come as HTML from the setting reply and are shown in this dialog's web
                // view.
                setDialogParams(dialog, DensityUtil.scaleWidth(580), DensityUtil.scaleHeight(770), Gravity.CENTER);
            }

            @Override
            public void help(DialogViewHolder holder) {
                WebView mWebView = holder.getView(R.id.mWebView);
                initWebView(mWebView);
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
            public int getLayoutRes() {
                return R.layout.dialog_withdrawal_rules;
            }
        }.show();
    }

    private void initWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // The text zoom percentage is the scale times 180; for example, a scale of 0.5 gives 90.
        webSettings.setTextZoom((int) (DensityUtil.getScale() * 180));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setFocusable(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.requestFocus();
        webView.setFocusableInTouchMode(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // If the setting has not arrived yet, the view stays blank.
        if (withdrawalSettingVo != null) {
            webView.loadDataWithBaseURL(null, withdrawalSettingVo.setting.withdraw_rule, "text/html", "utf-8", null);
        }
    }

    /**
     * The empty view is the view_null layout with no extra setup.
     */
    private View getEmptyView(RecyclerView mRecyclerView) {
        return getHelperView(mRecyclerView, R.layout.view_null, new ViewHelper() {
            @Override
            public void help(DialogViewHolder holder) {
            }
        });
    }

    private void showInputPwdDialog() {
        new BaseDialog(mActivity) {
            @Override
            public void setDialogParams(Dialog dialog) {
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setLayout(DensityUtil.scaleWidth(620), ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                // The keyboard is toggled on when the dialog shows, so the password can be typed
                // at once, and hidden again on dismiss.
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        InputMethodManager inputManager = (InputMethodManager) WithdrawalActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                });

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        //隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) WithdrawalActivity.this.getSystemService(INPUT_METHOD_SERVICE); //获取系统服务
                        imm.hideSoftInputFromWindow(WithdrawalActivity.this.getWindow().getDecorView().getWindowToken(), 0); //收起键盘
                    }
                });
            }

            @Override
            public void help(DialogViewHolder holder) {
                // All values come from the fee reply; the fee and rate rows are hidden when their
                // text is empty.
                if (!TextUtils.isEmpty(wallVo.withdraw_money)) {
                    holder.setText(R.id.tv_pay_money, wallVo.withdraw_money);
                }
                if (!TextUtils.isEmpty(wallVo.fee)) {
                    holder.setVisible(R.id.ll_poundage, true);
                    holder.setText(R.id.tv_poundage_money, wallVo.fee);
                } else {
                    holder.setVisible(R.id.ll_poundage, false);
                }
                if (!TextUtils.isEmpty(wallVo.fee_factor)) {
                    holder.setText(R.id.tv_rate_money, wallVo.fee_factor);
                    holder.setVisible(R.id.ll_rate, true);
                } else {
                    holder.setVisible(R.id.ll_rate, false);
                }
                ImageView img01 = holder.getView(R.id.img01);
                ImageView img02 = holder.getView(R.id.img02);
                ImageView img03 = holder.getView(R.id.img03);
                ImageView img04 = holder.getView(R.id.img04);
                ImageView img05 = holder.getView(R.id.img05);
                ImageView img06 = holder.getView(R.id.img06);
                // The six dots mirror how many digits have been typed.
                final ImageView[] dots = {img01, img02, img03, img04, img05, img06};
                etPassword = holder.getView(R.id.etPassword);
                etPassword.setFocusable(true);
                etPassword.setFocusableInTouchMode(true);
                etPassword.requestFocus();

                etPassword.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        mPassword = editable.toString();
                        // At exactly six characters, the withdraw is posted after 300 ms and the
                        // dialog is then dismissed. mPassword is read when the runnable runs, so
                        // it holds the text at that moment.
                        if (editable.length() == 6) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    changeWithdraw(mPassword);
                                    dismiss();
                                }
                            }, 300);
                        }
                        // Dot i is visible when i is less than the length; for example, four
                        // digits show dots 0 to 3.
                        for (int index = 0; index < dots.length; index++) {
                            if (index < editable.length()) {
                                dots[index].setVisibility(View.VISIBLE);
                            } else {
                                dots[index].setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });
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
            public int getLayoutRes() {
                return R.layout.dialog_input_pwd;
            }
        }.show();
    }

    @Override
    public void onError(ApiError error) {
        super.onError(error);
        // Every error first goes through super.onError. Only errors whose URL contains the
        // withdraw path get handling here: code 611 opens the retry dialog, 30007 adds nothing,
        // and any other code shows the server message.
        if (error != null && !TextUtils.isEmpty(error.getUrl()) && error.getUrl().contains("api/user_money/user_money_withdraw")) {
            if (error.getCode() == 611) {
                showInputPwdError();
            } else if (error.getCode() != 30007) {
                showToast(error.getMessage());
            }
        }
    }

    @Override
    public void showContentView(String tag, BaseVo data) {
        super.showContentView(tag, data);
        // Tags carry the request path, so each reply is routed by path. The fee path does not
        // contain the withdraw path, so the two branches do not overlap.
        if (tag.contains("api/user_money/get_money_withdraw_setting")) {
            withdrawalSettingVo = (WithdrawalSettingVo) data;
            setWithdrawalSetting();
        } else if (tag.contains("api/user_bankcard/get_user_bankcard_list")) {
            bankCardListVo = (BankCardListVo) data;
            setBankCardList();
        } else if (tag.contains("api/user_money/user_money_withdraw")) {
            //提示提现成功
            startActivity(WithdrawalSuccessActivity.getIntent(mActivity));
            // Result code 1 is handed back to the caller before this screen finishes.
            setResult(1);
            finish();
        } else if (tag.contains("api/user_money/count_user_money_wallet_fee")) {
            wallVo = (WallVo) data;
            showInputPwdDialog();
        }
    }
}
