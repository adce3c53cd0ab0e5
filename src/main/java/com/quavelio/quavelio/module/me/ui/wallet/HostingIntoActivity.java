/*
 * Checks a typed amount against origin_wallet, then asks bc_getuser_wallet whether a pay password
 * exists; showContentView either opens the six-digit password dialog or asks the user to set one.
 * The sixth digit posts bc_sys_wallet_recharge with money and pay_pass; success sets result 1 and
 * finishes, failure shows the server message. inputNumber and mPassword are fields shared by the
 * click handler, the dialog and the delayed post, so the amount sent is the one checked at the
 * last confirm tap.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.vo.UserWalletVo;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.common.util.DecimalUtils;
import app.videoplayer.core.http.error.ApiError;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.dialog.holder.DialogViewHolder;
import lib.common.base.ui.util.DensityUtil;

import me.winds.widget.usage.TitleView;

/**
 * 托管钱包转入: moves tokens from the user's own wallet (origin) into the hosted wallet, no fee.
 */
public class HostingIntoActivity extends WrapperStatusActivity<CommonPresenter> implements View.OnClickListener {

    public EditText etInputNumber;
    public double origin_wallet;//最多可转入
    /**
     * Amount parsed at the last confirm tap; read later by the delayed submit.
     */
    public double inputNumber;
    /**
     * Rewritten on every keystroke; holds the full six digits when the submit runs.
     */
    public String mPassword;//支付密码

    /**
     * origin_wallet caps the amount; unit appears only in the hint text.
     */
    public static Intent getIntent(Context context, double origin_wallet, String unit) {
        return new Intent(context, HostingIntoActivity.class).putExtra("origin_wallet", origin_wallet).putExtra("wallet_unit", unit);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_hosting_into;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        titleView.setTitle(getString(R.string.s_into));
        // Defaults to 0 when absent, and then every amount fails: nothing is both above 0 and at
        // most 0.
        origin_wallet = intent.getDoubleExtra("origin_wallet", 0);
        etInputNumber = findViewById(R.id.et_input_number);
        ((TextView) findViewById(R.id.tv_most_convertible)).setText(String.format(getString(R.string.s_most_into),
                DecimalUtils.format(origin_wallet), intent.getStringExtra("wallet_unit")));
        findViewById(R.id.tv_all).setOnClickListener(this);
        findViewById(R.id.tv_confirm_transfer).setOnClickListener(this);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_all) {
            // Fills in the raw double, e.g. 100.0, or 1.0E-4 for very small values, which
            // parseDouble still reads back.
            etInputNumber.setText(String.valueOf(origin_wallet));
            return;
        }
        // Any non-number, including an empty field, counts as 0 and gets the enter-number toast.
        try {
            inputNumber = Double.parseDouble(etInputNumber.getText().toString());
        } catch (NumberFormatException e) {
            inputNumber = 0;
        }
        // With origin_wallet 50: 0 or -1 asks for a number, 50 passes, 50.01 shows the exceeds
        // message.
        if (inputNumber <= 0 || inputNumber > origin_wallet) {
            showToast(getString(inputNumber <= 0 ? R.string.s_enter_number : R.string.s_into_exceeds));
            return;
        }
        // The reply says whether a pay password is set; the dialog opens from showContentView.
        presenter.setNeedDialog(true);
        // The presenter shows its loading dialog for this request, unlike MeFragment's background
        // refresh.
        presenter.postData("api/blockchain/bc_getuser_wallet", new RequestHeaderBuilder().build(), new FormParams().build(), UserWalletVo.class);
    }

    /**
     * Six ImageViews mask the six-digit pay password; the sixth digit submits.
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
                // Masks in order: digit i shows ids[i].
                final int[] ids = {R.id.img01, R.id.img02, R.id.img03, R.id.img04, R.id.img05, R.id.img06};
                EditText etPassword = holder.getView(R.id.etPassword);
                // Focus together with SOFT_INPUT_STATE_ALWAYS_VISIBLE below brings the keyboard up
                // with the dialog.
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
                        // Shows the first s.length() masks and hides the rest, so deleting a digit
                        // hides its mask again; with 3 digits, img01 to img03 show.
                        for (int i = 0; i < ids.length; i++) {
                            ((ImageView) holder.getView(ids[i])).setVisibility(i < s.length() ? View.VISIBLE : View.INVISIBLE);
                        }
                        // Exactly six characters submit.
                        if (s.length() == 6) {
                            // The 200 ms delay leaves the sixth mask visible briefly before the
                            // dialog closes.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismiss();
                                    // Reads inputNumber and mPassword when the delay ends, not
                                    // when the digit was typed.
                                    presenter.postData("api/blockchain/bc_sys_wallet_recharge", new RequestHeaderBuilder().build(),
                                            new FormParams().put("money", inputNumber).put("pay_pass", mPassword).build(), BaseVo.class);
                                }
                            }, 200);
                        }
                    }
                });
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The only other registered view, the forgot-password link, opens code
                        // verification and leaves the dialog open.
                        if (v.getId() == R.id.iv_close) dismiss();
                        else startActivity(InputVerificationCodeActivity.getIntent(mActivity));
                    }
                }, R.id.iv_close, R.id.tv_forgot_password);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                // DensityUtil.scaleSize(620) wide, content height, centred; the transparent window
                // background leaves only the layout's own drawing.
                setDialogParams(dialog, DensityUtil.scaleSize(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }.show();
    }

    @Override
    public void showContentView(String string, BaseVo responseData) {
        super.showContentView(string, responseData);
        if (string.contains("api/blockchain/bc_getuser_wallet")) {
            UserWalletVo walletVo = (UserWalletVo) responseData;
            // The pay_password value is cached under "is_pws" whatever it is.
            WrapperApplication.getMMKV().encode("is_pws", walletVo.pay_password);
            // Only 1 opens the password dialog; any other value asks the user to set a payment
            // password first.
            if (walletVo.pay_password == 1) showInputPwdDialog();
            else showToast(getString(R.string.s_set_payment_password_));
        } else if (string.contains("api/blockchain/bc_sys_wallet_recharge")) {
            // Result code 1 makes HostingActivity refresh the balances.
            setResult(1);
            // finish runs only on this success reply.
            finish();
        }
    }

    @Override
    public void onError(ApiError error) {
        super.onError(error);
        // Only recharge failures toast the server message here; wallet-check errors get the base
        // handling alone.
        if (error != null && !TextUtils.isEmpty(error.getUrl()) && error.getUrl().contains("api/blockchain/bc_sys_wallet_recharge")) {
            showToast(error.getMessage());
        }
    }
}
