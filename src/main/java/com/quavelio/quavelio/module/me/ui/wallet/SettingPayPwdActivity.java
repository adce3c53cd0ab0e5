/*
 * Drives a six-digit payment-password screen in three modes: set, update and forget. Typed digits
 * show as six dot images. In set and forget mode, the first full entry is stored and cleared, and
 * the second is kept as a confirmation. Tapping completion then posts both entries to the endpoint
 * chosen by the launch mode. In update mode, each full entry is first checked as the old password.
 * A reply carrying check_secret switches the screen to set mode for the new password. Successful
 * saves mark the cached user info as having a payment password and return result 1.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.vo.CheckOldPaymentPwdVo;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.core.http.error.ApiError;

import me.winds.widget.usage.TitleView;

public class SettingPayPwdActivity extends WrapperMvpActivity<CommonPresenter> {

    @BindView(R.id.etPassword)
    public EditText etPassword;
    @BindView(R.id.img01)
    public ImageView img01;
    @BindView(R.id.img02)
    public ImageView img02;
    @BindView(R.id.img03)
    public ImageView img03;
    @BindView(R.id.img04)
    public ImageView img04;
    @BindView(R.id.img05)
    public ImageView img05;
    @BindView(R.id.img06)
    public ImageView img06;
    @BindView(R.id.tv_completes)
    public TextView tvCompletes;
    @BindView(R.id.tv_det)
    public TextView tvDet;
    @BindView(R.id.tv_spp_title)
    public TextView tvSppTitle;
    @BindView(R.id.tv_forgot_password)
    public TextView tvForgotPassword;

    public static final int TYPE_SETTING = 0;
    public static final int TYPE_UPDATE = 1;
    public static final int TYPE_FORGET = 2;
    public static final int START_SOURCE_DEFAULT = 0;
    public static final int START_SOURCE_ACCOUNT_SECURITY= 1;

    public int type;
    /**
     * Holds the launch mode and never changes afterwards, unlike type, so it picks the save
     * endpoint.
     */
    public int types;
    public int startSource;

    public static Intent getIntent(Context context, int type, int startSource) {
        return new Intent(context, SettingPayPwdActivity.class)
                .putExtra("type", type).putExtra("startSource", startSource);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_setting_pay_pwd;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView mTitleView, Intent mIntent) {
        type = getIntent().getIntExtra("type", TYPE_SETTING);
        // This reads the same extra as type. After the old password passes, type switches to
        // TYPE_SETTING while types keeps TYPE_UPDATE.
        types = getIntent().getIntExtra("type", TYPE_SETTING);
        startSource = getIntent().getIntExtra("startSource", START_SOURCE_DEFAULT);
        // This extra is present only with the four-argument getIntent. Otherwise the field stays
        // null until a check reply arrives. The update and reset requests read check_secret from
        // it.
        checkOldPaymentPwdVo = (CheckOldPaymentPwdVo) getIntent().getSerializableExtra("checkOldPaymentPwdVo");
        if (type == TYPE_UPDATE) {
            tvDet.setText(getString(R.string.s_verify_identity));
            tvSppTitle.setText(getString(R.string.s_change_payment_password));
        }
        if (startSource == START_SOURCE_ACCOUNT_SECURITY) {
            tvForgotPassword.setVisibility(View.VISIBLE);
        }

        imgTv = new ImageView[]{img01, img02, img03, img04, img05, img06};
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Acting at six characters is what submits an entry. The work runs 100 ms later,
                // so the dot loop below first shows all six dots before the text is cleared.
                if (editable.length() == 6) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (type == TYPE_SETTING || type == TYPE_FORGET) {
                                index++;
                                // index goes from −1 to 0 on the first entry and to 1 on the
                                // second. After that it is held at 1, so each later six-digit
                                // entry overwrites the confirmation in mPassword[1].
                                index = index < 1 ? index : 1;
                                mPassword[index] = editable.toString();
                                // Only the first entry clears the field and shows the completion
                                // button. The confirmation stays in the field until completion is
                                // tapped.
                                if (index == 0) {
                                    tvDet.setText(getString(R.string.s_please_fill_again_confirm));
                                    tvCompletes.setVisibility(View.VISIBLE);
                                    editable.delete(0, 6);
                                }
                            } else {
                                // In update mode every full entry is sent for checking and
                                // cleared. The outcome arrives in showContentView or onError.
                                checkOldPaymentPwd(editable.toString());
                                editable.delete(0, 6);

                            }
                        }
                    }, 100);

                }
                // Dot i is visible exactly when at least i+1 characters are typed. A length of 3,
                // for example, shows img01 to img03.
                for (int i = 0; i < imgTv.length; i++) {
                    if (i < editable.length())
                        imgTv[i].setVisibility(View.VISIBLE);
                    else imgTv[i].setVisibility(View.INVISIBLE);
                }

            }
        });
        showSoftInput();


    }

    /**
     * Posts the two entries once they pass three checks, in this order: a first entry exists, the
     * confirmation has six characters, and the two match. The set endpoint takes pwd and
     * confirm_pwd. The update and reset endpoints also need check_secret and use payment_pwd and
     * confirm_payment_pwd.
     */
    private void editPaymentPwd() {
        if (TextUtils.isEmpty(mPassword[0])) {
            showToast(getString(R.string.s_payment_password));
            return;
        }
        // mPassword[1] is non-null here because the only caller runs when index is 1.
        if (mPassword[1].length() < 6) {
            showToast(getString(R.string.s_input_sex_s));
            return;
        }

        if (!mPassword[0].equals(mPassword[1])) {
            showToast(getString(R.string.s_two_passwords_not_match));
            return;
        }
        if (types == TYPE_SETTING) {
            presenter.postData("api/user/set_payment_password.html", new RequestHeaderBuilder().build(),
                    new FormParams()
                            .put("pwd", mPassword[0])
                            .put("confirm_pwd", mPassword[1])
                            .build(), BaseVo.class);
        } else if (types == TYPE_UPDATE) {
            presenter.postData("api/user/edit_payment_password.html", new RequestHeaderBuilder().build(),
                    new FormParams().put("check_secret", checkOldPaymentPwdVo.check_secret)
                            .put("payment_pwd", mPassword[0])
                            .put("confirm_payment_pwd", mPassword[1])
                            .build(), BaseVo.class);
        } else if (types == TYPE_FORGET) {
            presenter.postData("api/user/reset_payment_password.html", new RequestHeaderBuilder().build(),
                    new FormParams().put("check_secret", checkOldPaymentPwdVo.check_secret)
                            .put("payment_pwd", mPassword[0])
                            .put("confirm_payment_pwd", mPassword[1])
                            .build(), BaseVo.class);
        }

    }

    /**
     * Focuses the hidden password field and opens the keyboard after 200 ms. It is called on
     * start, after a successful old-password check, and when the ll_aaaa area is tapped.
     */
    private void showSoftInput() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                etPassword.setFocusable(true);
                etPassword.setFocusableInTouchMode(true);
                etPassword.requestFocus();
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(etPassword, 0);
            }
        }, 200);
    }

    public ImageView[] imgTv;
    /**
     * Index 0 holds the first new-password entry and index 1 holds the confirmation. Both are
     * filled through index.
     */
    public String[] mPassword = new String[2];

    @Override
    public void loadData(Bundle savedInstanceState, Intent mIntent) {

    }

    public CheckOldPaymentPwdVo checkOldPaymentPwdVo;
    /**
     * −1 means no entry has been stored yet.
     */
    public int index = -1;

    @Override
    public void showContentView(String url, BaseVo result) {
        // A check reply hides the forgot-password link, whether or not it carries a check_secret.
        if (url.contains("api/user/check_old_payment_pwd.html")) {
            tvForgotPassword.setVisibility(View.GONE);
            //验证成功
            checkOldPaymentPwdVo = (CheckOldPaymentPwdVo) result;
            setCheckOldPaymentPwd();

        } else if (url.contains("api/user/set_payment_password.html")) {
            // The three save replies differ only in their toast. Each sets was_set_payment_pwd to
            // 1 in the cached user info, returns result 1 and closes.
            showToast(getString(R.string.s_set_success));
            //修改个人信息缓存
            UserInfoVo userInfo = WrapperApplication.getUserInfo();
            userInfo.was_set_payment_pwd = 1;
            WrapperApplication.saveUserInfo(userInfo);
            setResult(1);
            finish();

        } else if (url.contains("api/user/edit_payment_password.html")) {
            showToast(getString(R.string.s_modify_success));
            //修改个人信息缓存
            UserInfoVo userInfo = WrapperApplication.getUserInfo();
            userInfo.was_set_payment_pwd = 1;
            WrapperApplication.saveUserInfo(userInfo);
            setResult(1);
            finish();
        } else if (url.contains("api/user/reset_payment_password.html")) {
            showToast(getString(R.string.s_modify_success));
            //修改个人信息缓存
            UserInfoVo userInfo = WrapperApplication.getUserInfo();
            userInfo.was_set_payment_pwd = 1;
            WrapperApplication.saveUserInfo(userInfo);
            setResult(1);
            finish();
        }
    }

    @Override
    public void onError(ApiError error) {
        // The base handling runs first. Only a failed old-password check gets its server message
        // shown here.
        super.onError(error);
        if (error != null && !TextUtils.isEmpty(error.getUrl())) {
            if (error.getUrl().contains("api/user/check_old_payment_pwd.html")) {
                //验证失败
                showToast(error.getMsg());
            }
        }
    }


    @OnClick({R.id.tv_completes, R.id.tv_forgot_password, R.id.ll_aaaa})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_completes:
                // Tapping completion before the second entry is stored does nothing.
                if (index == 1) {
                    editPaymentPwd();
                }
                break;
            case R.id.tv_forgot_password:
                // A result code of 1 from the verification screen closes this screen too, through
                // onActivityResult.
                startActivityForResult(InputVerificationCodeActivity.getIntent(mActivity, 2), 1);
                break;
            case R.id.ll_aaaa:
                showSoftInput();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code qualifies, so only the forgot-password flow's result code 1 closes this
        // screen.
        if (resultCode == 1) {
            finish();
        }
    }

    private void checkOldPaymentPwd(String old_payment_pwd) {
        presenter.postData("api/user/check_old_payment_pwd.html", new RequestHeaderBuilder().build(),
                new FormParams()
                        .put("old_payment_pwd", old_payment_pwd)
                        .build(), CheckOldPaymentPwdVo.class);
    }

    private void setCheckOldPaymentPwd() {
        // With an empty check_secret the screen stays in update mode. The next entry is then
        // checked again as an old password.
        if (!TextUtils.isEmpty(checkOldPaymentPwdVo.check_secret)) {
            tvDet.setText(getString(R.string.s_setting_payment_password));
            tvSppTitle.setText(getString(R.string.s_set_payment_password));
            type = TYPE_SETTING;
            showSoftInput();
        }
    }

    /**
     * Used when a verification result is already in hand, so the update or reset request can send
     * its check_secret.
     */
    public static Intent getIntent(Context context, int type, int startSource, CheckOldPaymentPwdVo checkOldPaymentPwdVo) {
        return new Intent(context, SettingPayPwdActivity.class)
                .putExtra("type", type).putExtra("startSource", startSource)
                .putExtra("checkOldPaymentPwdVo", checkOldPaymentPwdVo);
    }
}
