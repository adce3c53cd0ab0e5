/*
 * Lets the signed-in user reset their login password by SMS verification. The screen shows the
 * phone number stored in the user info and lets the user pick a country dialing code from a wheel
 * dialog. It can then request a verification code and post the new password twice. Presenter
 * replies come back through showContentView, keyed by request URL: they start the resend
 * countdown, close the screen, or fill the dial-code list and open the picker. A shared
 * TextWatcher copies typed text into string fields, and subMit validates those cached strings
 * rather than reading the views. bindingMobileVo holds the chosen dial code and wheel position,
 * which the picker, the code request and the submit all share.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.ui.SelectedAreaDialog;
import com.quavelio.quavelio.module.me.ui.WheelViewDialog;
import com.quavelio.quavelio.module.me.vo.AreaCodeVo;
import com.quavelio.quavelio.module.me.vo.BindingMobileVo;

import java.util.ArrayList;
import java.util.List;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;

import me.winds.widget.autolayout.BaseTextView;
import me.winds.widget.usage.TitleView;

/**
 * 密码设置页
 **/
public class LoginPwdActivity extends WrapperMvpActivity<CommonPresenter> implements WheelViewDialog.AreaSelectedListener {

    @BindView(R.id.tv_phone_number)
    public TextView tvPhoneNumber;
    @BindView(R.id.tv_phone_title)
    public TextView tvPhoneTitle;
    @BindView(R.id.ll_area_code)
    public LinearLayout llAreaCode;
    @BindView(R.id.et_input_phone)
    public TextView etInputPhone;
    @BindView(R.id.et_input_code)
    public EditText etInputCode;
    @BindView(R.id.tv_get_code)
    public BaseTextView tvGetCode;
    @BindView(R.id.et_input_pwd)
    public EditText etInputPwd;
    @BindView(R.id.iv_open_pwd)
    public ImageView ivOpenPwd;
    @BindView(R.id.et_reenter_password)
    public EditText etReenterPassword;
    @BindView(R.id.iv_open_reenter_pwd)
    public ImageView ivOpenReenterPwd;

    public String etInputPhoneStr;
    public String etInputCodeStr;
    public String etInputPwdStr;
    public String etReenterPasswordStr;
    /**
     * Filled from the launching intent in initView; 0 (TYPE_SETTING_PWD) when no extra is given.
     */
    public int type;
    public static final int TYPE_SETTING_PWD = 0;//设置密码
    public static final int TYPE_UPDATE_PWD = 1;//修改密码
    /**
     * Compared against bindingMobileVo.type, not against type, so its equal value to
     * TYPE_SETTING_PWD does not mix the two.
     */
    public static final int TYPE_USER_PHONE = 0;//个人账户信息中的用户手机号码
    /**
     * 获取验证码倒计时
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what <= 0) {
                tvGetCode.setText(getString(R.string.s_get_code));
                // Drops any tick still queued so a stray message cannot restart the count after it
                // has ended.
                handler.removeCallbacksAndMessages(null);
                tvGetCode.setEnabled(true);
            } else {
                tvGetCode.setText(String.format(getString(R.string.s_reacquire), String.valueOf(msg.what)));
                handler.sendEmptyMessageDelayed(--msg.what, 1000);
                tvGetCode.setEnabled(false);
            }

        }
    };
    public List<String> areaCode = new ArrayList<>();
    /**
     * type selects which phone's wheel position and dial code a picker selection updates.
     */
    public BindingMobileVo bindingMobileVo = new BindingMobileVo(0);

    @Override
    public int getViewLayout() {
        return R.layout.activity_login_pwd;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView activityTitleView, Intent intent) {
        activityTitleView.setTitle(getString(R.string.s_up_login_pwd));
        type   = getIntent().getIntExtra("type",0);
        // The phone comes only from the user info, never from typing, because etInputPhone is a
        // plain TextView.
        etInputPhoneStr = WrapperApplication.getUserInfo().phone;
        etInputPhone.setText(etInputPhoneStr);
        // 监控输入改变
        TextWatcher watcher = new TextWatcher() {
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
        };
        // One watcher serves all three inputs. Until the first edit the cached strings are null,
        // which TextUtils.isEmpty treats as empty, so subMit rejects them.
        etInputCode.addTextChangedListener(watcher);
        etInputPwd.addTextChangedListener(watcher);
        etReenterPassword.addTextChangedListener(watcher);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onDestroy() {
        // Clears pending countdown ticks so the handler does not update views after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public static Intent getIntent(Context mContext, int type) {
        // The extra is read back in initView under the same "type" key.
        return new Intent(mContext, LoginPwdActivity.class).putExtra("type", type);
    }

    private void getAreaCode() {
        // The reply arrives in showContentView, which fills areaCode and only then opens the
        // picker.
        presenter.postData("api/country_phone_code/get_country_phone_code.html", new RequestHeaderBuilder().build(), new FormParams().build(), AreaCodeVo.class);
    }

    /**
     * Reopens the wheel at the last position chosen for whichever phone bindingMobileVo.type
     * names.
     */
    private void showAreaCodeDialog() {
        int position;
        if (bindingMobileVo.type == TYPE_USER_PHONE) {
            position = bindingMobileVo.userPhoneWheelViewSelectedPosition;
        }  else {
            position = bindingMobileVo.inviterPhoneWheelViewSelectedPosition;
        }
        DialogFragment dialogFragment = WheelViewDialog.newInstance(this, SelectedAreaDialog.TYPE_PERSONAL, areaCode,
                position);
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE,
                R.style.BottomDialogTheme);
        dialogFragment.show(getSupportFragmentManager(), "PersonalInformationActivity");
    }


    /**
     * Callback from WheelViewDialog. Entries carry a leading "+", so "+86" stores "86" as the code
     * while the title shows "+86". Selections for any type other than TYPE_USER_PHONE are not
     * stored.
     */
    @Override
    public void selectedItem(String item, int position) {
        if (bindingMobileVo.type == TYPE_USER_PHONE) {
            bindingMobileVo.userPhoneWheelViewSelectedPosition = position;
            bindingMobileVo.userPhoneSelectedCountryCode = item.substring(1);
            tvPhoneTitle.setText(item);
        }

    }


    /**
     * Either fetches the list first, and the picker opens when the reply lands, or opens the
     * picker at once when the list is already loaded.
     */
    private void getCode(int type) {

        bindingMobileVo.type = type;
        if (areaCode.size() == 0) {
            getAreaCode();
        } else {
            showAreaCodeDialog();
        }
    }

    @Override
    public void showContentView(String url, BaseVo data) {
        // Routes each reply by matching its request path.
        if (url.contains("api/phone_code/get_reset_pwd_phone_code.html")) {
            showToast(getString(R.string.s_verification));
            handler.removeCallbacksAndMessages(null);
            // Restarts the countdown at 59 even if an earlier one is still running.
            handler.sendEmptyMessage(59);
        } else if (url.contains("api/user/reset_password.html")) {
            showToast(getString(R.string.s_modify_success), R.mipmap.successful);
            finish();
        } else if (url.contains("api/country_phone_code/get_country_phone_code.html")) {
            // Each code is kept with a leading "+", which selectedItem drops again.
            if (areaCode.size() != 0) return;
            // The cast holds because this request was posted with AreaCodeVo.class.
            AreaCodeVo codes = (AreaCodeVo) data;
            for (int i = 0; i < codes.data.size(); i++) {
                areaCode.add(String.format("+%1$s", codes.data.get(i).phone_code));
            }
            showAreaCodeDialog();
        }
    }

    /**
     * tv_submit has no bound field and is reached only through this click handler.
     */
    @OnClick({R.id.ll_area_code, R.id.tv_get_code, R.id.iv_open_pwd, R.id.iv_open_reenter_pwd, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_area_code:
                getCode(TYPE_USER_PHONE);
                break;
            case R.id.tv_get_code: //获取验证码
                // The no-argument overload sends the SMS request, unlike getCode(int), which opens
                // the dial-code picker.
                getCode();
                break;
            case R.id.iv_open_pwd: //密码明文/暗文
                setIvOpenPwd();
                break;
            case R.id.iv_open_reenter_pwd: //确认密码明文/暗文
                setIvOpenReenterPwd();
                break;
            case R.id.tv_submit: //提交信息
                subMit();
                break;
            default:
                break;
        }
    }


    /**
     * 是否已输入文本
     */
    private void isClick() {

        etInputCodeStr = etInputCode.getText().toString();
        etInputPwdStr = etInputPwd.getText().toString();
        etReenterPasswordStr = etReenterPassword.getText().toString();

    }

    /**
     * 密码明文/暗文
     */
    private void setIvOpenPwd() {
        // The icon's selected state tracks whether the password is shown as plain text, and each
        // click flips both the icon and the input type together.
        if (ivOpenPwd.isSelected()) {
            etInputPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivOpenPwd.setSelected(false);
        } else {
            etInputPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivOpenPwd.setSelected(true);
        }
    }

    /**
     * 密码明文/暗文
     */
    private void setIvOpenReenterPwd() {
        // Same toggle as setIvOpenPwd, applied to the confirmation field.
        if (ivOpenReenterPwd.isSelected()) {
            etReenterPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivOpenReenterPwd.setSelected(false);
        } else {
            etReenterPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivOpenReenterPwd.setSelected(true);
        }
    }


    /**
     * 获取手机验证码
     */
    private void getCode() {
        // The phone is checked because the user info may hold none.
        if (TextUtils.isEmpty(etInputPhoneStr)) {
            showToast(getString(R.string.s_enter_phone));
            return;
        }
        // Sends whatever dial code selectedItem last stored, without the "+".
        presenter.postData("api/phone_code/get_reset_pwd_phone_code.html", new RequestHeaderBuilder().build(),
                new FormParams().put("country_code", bindingMobileVo.userPhoneSelectedCountryCode)
                        .put("phone", etInputPhoneStr)
                        .build(), BaseVo.class);
    }

    /**
     * 密码难度
     *
     * @param str 验证字符
     * @return 包含的字符种类数（数字、特殊字符、字母）
     */
    private int specialCharacters(String str) {
        // Returns how many of digits, letters and listed symbols occur, from 0 to 3. substring(i,
        // ++i) takes one character and advances the index. For example "abc123" gives 2, "123456"
        // gives 1, and "?" gives 0 because it is outside all three sets.
        int i = 0;
        boolean num = false;
        boolean eng = false;
        boolean sp = false;
        while (i < str.length()) {
            String ch = str.substring(i, ++i);
            if (ch.matches("[0-9]") && num == false) {
                num = true;
            }
            if (ch.matches("[a-zA-Z]") && eng == false) {
                eng = true;
            }
            if (ch.matches("[`~!@#$%^&*()_\\-\\+=\\}\\];:\'\"\\|,\\./<>\\[\\{\\\\]") && sp == false) {
                sp = true;
            }
        }
        int ret = 0;
        if (num) {
            ret++;
        }
        if (sp) {
            ret++;
        }
        if (eng) {
            ret++;
        }
        return ret;
    }


    /**
     * 提交信息
     */
    private void subMit() {
        // Checks run in order, and the first failure shows its toast and stops the submit.
        if (TextUtils.isEmpty(etInputPhoneStr)) {
            showToast(getString(R.string.s_enter_phone));
            return;
        }
        if (TextUtils.isEmpty(etInputCodeStr)) {
            showToast(getString(R.string.s_please_enter_verification_code));
            return;
        }
        if (TextUtils.isEmpty(etInputPwdStr)) {
            showToast(getString(R.string.s_set_pwd));
            return;
        } else {
            int level = specialCharacters(etInputPwdStr);
            // A password needs at least two character kinds: "abcdef" is rejected, while "abc123"
            // passes.
            if (level < 2) {
                showToast(getString(R.string.s_no_format));
                return;
            }
        }
        if (TextUtils.isEmpty(etReenterPasswordStr)) {
            showToast(getString(R.string.s_ges_input_new_pwd));
            return;
        } else {
            // The confirmation gets the same strength check before the equality test below.
            int level = specialCharacters(etReenterPasswordStr);
            if (level < 2) {
                showToast(getString(R.string.s_no_format));
                return;
            }
        }
        // Exact, case-sensitive comparison.
        if (!etInputPwdStr.equals(etReenterPasswordStr)) {
            showToast(getString(R.string.s_i_pwd));
            return;
        }

        // On success showContentView shows a toast and finishes the activity.
        presenter.postData("api/user/reset_password.html", new RequestHeaderBuilder().build(),
                new FormParams().put("country_code", bindingMobileVo.userPhoneSelectedCountryCode)
                        .put("phone", etInputPhoneStr)
                        .put("phone_code", etInputCodeStr)
                        .put("pwd", etInputPwdStr)
                        .put("confirm_pwd", etReenterPasswordStr)
                        .build(),
                BaseVo.class);
    }
}
