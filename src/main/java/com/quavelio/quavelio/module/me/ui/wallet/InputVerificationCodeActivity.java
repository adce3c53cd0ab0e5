/*
 * Collects a phone number and SMS code to reset the payment password, then hands off to
 * SettingPayPwdActivity. The country-code list is fetched on the first area-code tap, cached in
 * areaCode and shown in a wheel dialog, and the chosen code is kept in bindingMobileVo. Every
 * server response arrives in showContentView, which branches on the request path in the tag. A
 * successful code request starts a countdown on the handler. A successful check opens the next
 * screen for result 1, and when that screen returns this one finishes.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.ui.SelectedAreaDialog;
import com.quavelio.quavelio.module.me.ui.WheelViewDialog;
import com.quavelio.quavelio.module.me.vo.AreaCodeVo;
import com.quavelio.quavelio.module.me.vo.BindingMobileVo;
import com.quavelio.quavelio.module.me.vo.CheckOldPaymentPwdVo;

import java.util.ArrayList;
import java.util.List;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;

import me.winds.widget.usage.TitleView;

/**
 * 设置，修改支付密码时，填写验证码输入页面
 * 此activity有1个传入参数  type  0：用户登录手机号验证模式
 */
public class InputVerificationCodeActivity extends WrapperMvpActivity<CommonPresenter> implements WheelViewDialog.AreaSelectedListener {
    @BindView(R.id.tv_phone_number)
    public TextView tvPhoneNumber;
    @BindView(R.id.tv_phone_title)
    public TextView tvPhoneTitle;
    @BindView(R.id.et_input_phone)
    public EditText etInputPhone;
    @BindView(R.id.et_input_code)
    public EditText etInputCode;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    public String etInputPhoneStr;
    public String etInputCodeStr;
    /**
     * Holds which phone the dialog is for, the saved wheel positions for each phone, and the
     * selected country code without its leading '+'.
     */
    public BindingMobileVo bindingMobileVo = new BindingMobileVo(0);
    /**
     * Each entry is "+" plus a server phone_code; an empty list means the codes have not been
     * loaded yet.
     */
    public List<String> areaCode = new ArrayList<>();//国家区号
    public CheckOldPaymentPwdVo checkOldPaymentPwdVo;
    public static final int TYPE_USER_PHONE = 0;
    /**
     * Read from the "type" extra in initView and passed on to SettingPayPwdActivity.
     */
    public int type; // 从上一页面传过来的数据

    /**
     * 获取国家区号
     */
    private void getAreaCode() {
        presenter.postData("api/country_phone_code/get_country_phone_code.html",
                new RequestHeaderBuilder().build(),
                new FormParams().build(),
                AreaCodeVo.class);
    }

    /**
     * 返回国家区号后显示区号弹框
     *
     * @param type 区分用户还是邀请人的选择
     */
    private void getCode(int type) {
        // Stored first because the dialog may open later, from showContentView, and reads this
        // type to pick the saved position.
        bindingMobileVo.type = type;
        // On the first tap the codes are fetched, and the dialog opens only when the response
        // arrives.
        if (areaCode.size() == 0) {
            getAreaCode();
        } else {
            showAreaCodeDialog();
        }
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, InputVerificationCodeActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_input_code;
    }

    /**
     * 获取验证码
     * 修改密码操作
     */
    private void getResetPaymentCode() {
        // etInputPhoneStr changes only through the TextWatcher, so it stays null until the user
        // types; isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(etInputPhoneStr)) {
            showToast(getString(R.string.s_enter_phone));
            return;
        }
        // Sends whatever country code selectedItem last stored. On success, showContentView starts
        // the countdown.
        presenter.postData("api/phone_code/get_reset_payment_pwd_phone_code.html",
                new RequestHeaderBuilder().build(),
                new FormParams()
                        .put("phone", etInputPhoneStr)
                        .put("country_code", bindingMobileVo.userPhoneSelectedCountryCode).build(),
                CheckOldPaymentPwdVo.class);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView rootLayout, Intent intent) {
        // This calls the Activity's own getIntent(), not the static factories. A missing extra
        // gives 0, which is TYPE_USER_PHONE.
        type = getIntent().getIntExtra("type", 0);
        rootLayout.setTitle(getString(R.string.s_fill_verification_code));
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // One watcher serves both fields, so an edit to either refreshes both cached
                // strings.
                isClick();
            }
        };
        etInputPhone.addTextChangedListener(textWatcher);
        etInputCode.addTextChangedListener(textWatcher);
    }

    /**
     * 保存两个输入框的当前内容
     */
    private void isClick() {
        // These cached strings, not the views, are what getResetPaymentCode and submit read.
        etInputPhoneStr = etInputPhone.getText().toString();
        etInputCodeStr = etInputCode.getText().toString();
    }

    /**
     * 弹出区号选择弹框
     */
    private void showAreaCodeDialog() {
        int position = 0;
        // This screen only ever sets TYPE_USER_PHONE, through getCode, so the inviter branch
        // restores the other saved position.
        if (bindingMobileVo.type == TYPE_USER_PHONE) {
            position = bindingMobileVo.userPhoneWheelViewSelectedPosition;
        } else {
            position = bindingMobileVo.inviterPhoneWheelViewSelectedPosition;
        }
        // The current position reopens the wheel at the previous choice, and selectedItem receives
        // the result.
        DialogFragment dialogFragment = WheelViewDialog
                .newInstance(this::selectedItem, SelectedAreaDialog.TYPE_PERSONAL, areaCode, position);
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        dialogFragment.show(getSupportFragmentManager(), "PersonalInformationActivity");
    }


    @OnClick({R.id.tv_get_code, R.id.ll_area_code, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                getResetPaymentCode();
                break;
            case R.id.ll_area_code:
                getCode(TYPE_USER_PHONE);
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }


    /**
     * 校验验证码，通过后进入设置支付密码页面
     */
    private void submit() {
        // Both fields must be non-empty before the check is posted.
        if (TextUtils.isEmpty(etInputPhoneStr)) {
            showToast(getString(R.string.s_enter_phone));
            return;
        }
        if (TextUtils.isEmpty(etInputCodeStr)) {
            showToast(getString(R.string.s_please_enter_verification_code));
            return;
        }
        // A successful response reaches the third branch of showContentView.
        presenter.postData("api/user/check_forget_payment_pwd_phone_code.html",
                new RequestHeaderBuilder().build(),
                new FormParams()
                        .put("country_code", bindingMobileVo.userPhoneSelectedCountryCode)
                        .put("phone", etInputPhoneStr)
                        .put("phone_code", etInputCodeStr).build(),
                CheckOldPaymentPwdVo.class);
    }

    /**
     * 获取验证码按钮的倒计时
     */
    public Handler handler = new Handler() {
        // The remaining seconds travel in msg.what. A value N shows N, then reschedules N-1 after
        // 1000 ms, so a start of 59 shows 59 down to 1 before 0 restores the label.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what <= 0) {
                tvGetCode.setText(getString(R.string.s_get_code));
                // Drops any queued ticks before the button is re-enabled.
                handler.removeCallbacksAndMessages(null);
                tvGetCode.setEnabled(true);
                return;
            }
            tvGetCode.setText(String.format(getString(R.string.s_reacquire), String.valueOf(msg.what)));
            msg.what -= 1;
            handler.sendEmptyMessageDelayed(msg.what, 1000);
            // Keeps the button disabled while the countdown runs, so no new code can be requested.
            tvGetCode.setEnabled(false);
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending ticks so no delayed message touches the views after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void selectedItem(String value, int postData) {
        if (bindingMobileVo.type == TYPE_USER_PHONE) {
            bindingMobileVo.userPhoneWheelViewSelectedPosition = postData;
            // Strips the '+' added when the list was built, so "+86" is stored as "86". Choices
            // for other types are ignored.
            bindingMobileVo.userPhoneSelectedCountryCode = value.substring(1);
            tvPhoneTitle.setText(value);
        }
    }

    @Override
    public void showContentView(String tag, BaseVo vo) {
        if (tag.contains("api/country_phone_code/get_country_phone_code.html")) {
            // Once the list is filled, a repeated response is ignored, so entries are not
            // duplicated and no second dialog opens.
            if (areaCode.size() != 0) return;
            AreaCodeVo areaCodeVo = (AreaCodeVo) vo;
            for (int i = 0; i < areaCodeVo.data.size(); i++) {
                areaCode.add(String.format("+%1$s", areaCodeVo.data.get(i).phone_code));
            }
            showAreaCodeDialog();
        } else if (tag.contains("api/phone_code/get_reset_payment_pwd_phone_code.html")) {
            // Clears any running countdown so two chains of ticks cannot interleave, then starts
            // again from 59.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(59);
        } else if (tag.contains("api/user/check_forget_payment_pwd_phone_code.html")) {
            // Result 3 is set first. It is replaced by 1 if the next screen returns to
            // onActivityResult.
            setResult(3);
            checkOldPaymentPwdVo = (CheckOldPaymentPwdVo) vo;
            // Request code 1 is the one onActivityResult waits for.
            startActivityForResult(SettingPayPwdActivity.getIntent(mActivity, type, 0, checkOldPaymentPwdVo), 1);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 1, whatever its code, closes this screen with result 1.
        if (requestCode == 1) {
            setResult(1);
            finish();
        }
    }

    /**
     * Sets the "type" extra read in initView. The one-argument overload leaves it unset, which
     * gives 0.
     */
    public static Intent getIntent(Context context, int type) {
        return new Intent(context, InputVerificationCodeActivity.class)
                .putExtra("type", type);
    }
}
