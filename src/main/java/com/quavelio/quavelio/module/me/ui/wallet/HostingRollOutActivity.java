/*
 * Lets the user move an amount out of a wallet, given the available balance and its unit as intent
 * extras. Loading fetches the fee rate, and that rate sets the largest amount that can be moved.
 * Each edit of the amount field is cleaned up and priced as amount plus fee. Confirming an
 * in-range amount asks the server whether a payment password exists, then either prompts for a
 * six-character password or tells the user to set one. A full password submits the withdrawal;
 * success opens the success screen, returns result code 1 and closes, and every server reply
 * reaches showContentView, which routes it by request path.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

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

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.vo.PoundageVo;
import com.quavelio.quavelio.module.me.vo.UserWalletVo;
import com.quavelio.quavelio.module.me.vo.WallVo;

import app.config.request.RequestHeaderBuilder;
import app.config.request.FormParams;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.core.http.error.ApiError;
import app.videoplayer.common.util.DecimalUtils;
import lib.common.base.ui.util.DensityUtil;

import me.winds.widget.autolayout.BaseTextView;
import me.winds.widget.usage.TitleView;

/**
 * 云钱包转出-托管
 */

public class HostingRollOutActivity extends WrapperStatusActivity<CommonPresenter> {

    @BindView(R.id.et_input_number)
    public EditText etInputNumber;
    @BindView(R.id.tv_most_convertible)
    public BaseTextView tvMostConvertible;
    @BindView(R.id.tv_service_rate)
    public TextView tvServiceRate;
    @BindView(R.id.tv_actual_transfer)
    public BaseTextView tvActualTransfer;
    @BindView(R.id.tv_pass_fee_text)
    public TextView tvPassFeeText;
    @BindView(R.id.tv_pass_fee)
    public BaseTextView tvPassFee;
    public UserInfoVo userInfoVo;
    public double sys_wallet = 0;//可用额度
    /**
     * Stays 0 until the fee config reply arrives, so before then every positive amount counts as
     * over the limit and confirm does nothing.
     */
    public double actual_sys_wallet = 0;//最多可转出
    public double serviceRate = 0;//服务费
    public double poundage = 0;//手续费
    public String money;
    public double account = 0;//实际到账
    public String mPassword;//支付密码
    public String wallet_unit;

    /**
     * Parsed from the amount field on each edit; confirm checks it against the maximum and
     * withdraw sends it as money.
     */
    public double inputNumber;

    /**
     * The extra keys here must match the ones initView reads; a missing sys_wallet reads as 0.
     */
    public static Intent getIntent(Context context, double sys_wallet, String unit) {
        return new Intent(context, HostingRollOutActivity.class).
                putExtra("sys_wallet", sys_wallet).putExtra("wallet_unit", unit);
    }

    @OnClick({R.id.tv_all, R.id.tv_confirm_transfer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                // Setting the text fires the amount watcher, so the maximum is trimmed and priced
                // like typed input, e.g. 97.999999 becomes 97.99999.
                etInputNumber.setText(String.valueOf(actual_sys_wallet));
                break;
            case R.id.tv_confirm_transfer:
                // Confirming needs an amount above 0 and within the maximum, then checks whether a
                // payment password exists. The password dialog opens from showContentView when that
                // response arrives.
                if (inputNumber <= 0 || inputNumber > actual_sys_wallet) {
                    break;
                }
                getPayPws();
                break;
        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_hosting_roll_out;
    }


    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        titleView.setTitle(getString(R.string.s_roll_out));
        userInfoVo = WrapperApplication.getUserInfo();
        wallet_unit = getIntent().getStringExtra("wallet_unit");
        // Each branch that edits the text returns at once, because the edit fires this watcher
        // again and the new text is handled from the top; only text that passes every check
        // reaches calculateMoney.
        etInputNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A second dot drops the last character, e.g. 1.2. becomes 1.2.
                if (s.toString().indexOf(".") != s.toString().lastIndexOf(".")) {
                    s.delete(s.toString().length() - 1, s.toString().length());
                    return;
                }
                if (s.toString().indexOf(".") != -1) {
                    // Keeps at most five digits after the dot: for 1.234567 the dot is at index 1
                    // and the length is 8, so 8 - 1 = 7 > 6 and everything from index 7 is cut,
                    // leaving 1.23456.
                    if (s.toString().length() - s.toString().indexOf(".") > 6) {
                        s.delete(s.toString().indexOf(".") + 6, s.toString().length());
                        return;
                    }
                }
                // Drops one leading zero, so 00 becomes 0 here and 00. becomes 0. in the next
                // check.
                if (s.toString().equals("00")) {
                    s.delete(0, 1);
                    return;
                }
                if (s.toString().equals("00.")) {
                    s.delete(0, 1);
                    return;
                }
                // A lone dot becomes 0. so the text can be parsed as a number.
                if (s.toString().equals(".")) {
                    s.insert(0, "0");
                    return;
                }
                // A lone 0 sets the amount to 0 but leaves the limit and total text as the
                // previous edit left them.
                if (s.toString().equals("0")){
                    inputNumber = 0;
                    return;
                }
                // Empty text also reaches this call and is priced as 0.
                calculateMoney(s.toString());
            }
        });
        sys_wallet = getIntent().getDoubleExtra("sys_wallet", 0);
        // The limit line shows the full balance, not the fee-reduced maximum, and the rate reads
        // 0% until the fee config arrives.
        tvMostConvertible.setText(String.format(getString(R.string.s_most_convertible), DecimalUtils.format(sys_wallet ), wallet_unit));
        tvActualTransfer.setText(String.format(getString(R.string.s_cloud_currency), "0.0000", wallet_unit));
        tvServiceRate.setText(String.format(getString(R.string.s_service_rate), DecimalUtils.format(serviceRate*100) + "%"));

    }

    /**
     * Applies the fee config reply: withdraw_rate is a fraction, shown times 100 rounded to 4
     * places, and the maximum becomes the balance minus its fee, e.g. balance 100 at rate 0.02
     * gives 100 - 2 = 98.
     */
    private void setData(PoundageVo data) {
        serviceRate = data.withdraw_rate;

        //服务费
        tvServiceRate.setText(String.format(getString(R.string.s_service_rate), DecimalUtils.round(serviceRate*100, 4) + "%"));
        actual_sys_wallet = sys_wallet-sys_wallet*serviceRate;
    }

    /**
     * Parses the amount, checks it against the fee-reduced maximum and prices it; account is reset
     * first, so an over-limit amount leaves it at 0.
     */
    private void calculateMoney(String inputAfter) {
        account = 0;
        if (!TextUtils.isEmpty(inputAfter)) {

            inputNumber = Double.valueOf(inputAfter);
        } else {
            inputNumber = 0;
        }
        // Over the maximum, only the limit line changes to the over-limit message; the total text
        // keeps the last in-range value and confirm will refuse this amount.
        if (inputNumber > actual_sys_wallet) {
            tvMostConvertible.setText(String.format(getString(R.string.s_available_cloud), wallet_unit));
            return;
        }
        tvMostConvertible.setText(String.format(getString(R.string.s_most_convertible), DecimalUtils.format(sys_wallet), wallet_unit));

        //手续费
        poundage = serviceRate*inputNumber;

        // The total adds the fee to the amount, so the largest allowed amount still fits the
        // balance: at rate 0.02 with balance 100, entering 98 gives 98 + 1.96 = 99.96.
        account = poundage+ inputNumber;
        tvActualTransfer.setText(String.format(getString(R.string.s_cloud_currency), DecimalUtils.format(account), wallet_unit));

    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // Requests the fee config; its reply sets the rate and maximum through setData.
        getData();
    }

    public Handler handler = new Handler();
    public Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            getWall();
        }
    };

    /**
     * Fetches the user's wallet record; its pay_password flag decides in showContentView which
     * dialog opens.
     */
    private void getPayPws() {
        presenter.setNeedDialog(true);
        presenter.postData("api/blockchain/bc_getuser_wallet", new RequestHeaderBuilder().build(), new FormParams().build(), UserWalletVo.class);
    }

    private void getWall() {
        presenter.setNeedDialog(false);
        presenter.postData("api/user_money/count_user_money_wallet_fee", new RequestHeaderBuilder().build(), new FormParams()
                .put("money", money).build(), WallVo.class);
    }

    private void getData() {
        presenter.postData("api/blockchain/bc_get_fee_config", new RequestHeaderBuilder().build(), new FormParams().build(), PoundageVo.class);
    }

    public EditText etPassword;

    /**
     * The typed text is kept in mPassword, six images mask one typed character each, and the sixth
     * character triggers submission.
     */
    private void showInputPwdDialog() {
        new BaseDialog(mActivity) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_input_pwd_v3;
            }

            @Override
            public void help(DialogViewHolder holder) {
                holder.setUnderline(R.id.tv_forgot_password);
                final ImageView[] imageViews = new ImageView[]{
                        holder.getView(R.id.img01),
                        holder.getView(R.id.img02),
                        holder.getView(R.id.img03),
                        holder.getView(R.id.img04),
                        holder.getView(R.id.img05),
                        holder.getView(R.id.img06)
                };
                etPassword = holder.getView(R.id.etPassword);
                etPassword.setFocusable(true);
                etPassword.setFocusableInTouchMode(true);
                // Focus is taken here so the keyboard forced open on show types into this field.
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
                        // At six characters the dialog closes and withdraw runs after 200 ms;
                        // withdraw reads mPassword at that moment, so an edit in between changes
                        // what is sent.
                        if (s.length() == 6) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //交易密码验证
                                    dismiss();
                                    withdraw();
                                }
                            }, 200);
                        }
                        //判断显示多少个*
                        for (int i = 0; i < imageViews.length; i++) {
                            // Slots below the text length show their mask and the rest are hidden,
                            // so deleting a character hides the last one; INVISIBLE keeps all six
                            // slots in place.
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
                                 switch (v.getId()) {
                                     case R.id.iv_close:
                                         dismiss();
                                         break;
                                     case R.id.tv_forgot_password:
                                         // Opens the code-verification screen on top while this
                                         // dialog stays open.
                                         HostingRollOutActivity.this.startActivity(InputVerificationCodeActivity.getIntent(mActivity));
                                         break;
                                 }
                             }
                         }, R.id.iv_close
                        , R.id.tv_forgot_password
                );
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                // Width is a scaled 620 units and the height wraps the content.
                window.setLayout(DensityUtil.scaleSize(620), ViewGroup.LayoutParams.WRAP_CONTENT);
                // 透明背景必须添加
                window.setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        InputMethodManager inputManager = (InputMethodManager) HostingRollOutActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Forces the soft keyboard open when the dialog appears, pairing with the
                        // focus request in help.
                        inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);

                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        InputMethodManager inputManager = (InputMethodManager) HostingRollOutActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // However the dialog closes, the keyboard is hidden using the activity
                        // window's token.
                        inputManager.hideSoftInputFromWindow(HostingRollOutActivity.this.getWindow().getDecorView().getWindowToken(), 0);

                    }
                });
            }
        }.show();
    }


    /**
     * Sends the parsed amount and the current password; success is handled in showContentView, and
     * a failure in onError shows the server message.
     */
    private void withdraw() {
        presenter.postData("api/blockchain/bc_sys_wallet_withdraw", new RequestHeaderBuilder().build(), new FormParams().put("money", inputNumber)
                .put("pay_pass", mPassword).build(), BaseVo.class);
    }

    /**
     * Tells the user a payment password is needed; both buttons only close the dialog.
     */
    private void showNoPayPwdDialog() {
        new BaseDialog(mActivity) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_prompt;
            }

            @Override
            public void help(DialogViewHolder holder) {
                holder.setText(R.id.tv_dialog_title, HostingRollOutActivity.this.getString(R.string.s_set_payment_password_));
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.tv_clear:
                                dismiss();
                                break;
                            case R.id.tv_commit:
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_clear
                        , R.id.tv_commit);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                setDialogParams(dialog, DensityUtil.scaleSize(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }
        }.show();
    }

    @Override
    public void showContentView(String string, BaseVo responseData) {
        super.showContentView(string, responseData);
        // Routing uses contains, so each branch matches a path fragment of the request URL.
        if (string.contains("api/blockchain/bc_get_fee_config")) {
            setData((PoundageVo) responseData);
        } else if (string.contains("api/blockchain/bc_sys_wallet_withdraw")) {
            startActivity(HostingRollOutSuccessActivity.getIntent(mActivity));
            // Result code 1 is returned to whichever screen started this one.
            setResult(1);
            finish();
        } else if (string.contains("api/blockchain/bc_getuser_wallet")) {
            UserWalletVo walletVo = (UserWalletVo) responseData;
            // The flag is cached under is_pws before branching; 1 means a password is set, and any
            // other value opens the prompt to set one.
            WrapperApplication.getMMKV().encode("is_pws",walletVo.pay_password);
            if (walletVo.pay_password == 1) {
                showInputPwdDialog();
            } else {
                showNoPayPwdDialog();
            }
        } else if (string.contains("api/user_money/count_user_money_wallet_fee")) {
            WallVo wallVo = (WallVo) responseData;

        }
    }

    @Override
    public void onError(ApiError error) {
        super.onError(error);
        // Only withdrawal failures toast the server message; other errors get just the base
        // handling.
        if (error != null && !TextUtils.isEmpty(error.getUrl())&&error.getUrl().contains("api/blockchain/bc_sys_wallet_withdraw")){
            showToast(error.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 from a screen started here reloads the user info from the
        // application.
        if (resultCode == 1) {
            //刷新用户数据
            userInfoVo = WrapperApplication.getUserInfo();
        }
    }
}
