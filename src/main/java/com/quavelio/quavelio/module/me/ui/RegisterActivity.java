/*
 * Drives account registration: it collects a phone number and SMS code, a password entered twice,
 * an optional inviter phone, and, when the server asks for it, a real name and ID number. The form
 * is checked locally and then posted through the presenter. A single TextWatcher copies every
 * field into cached strings on each edit, and the click handlers validate those cached strings
 * rather than the views. Every server reply comes back through showContentView, which branches on
 * the request path: configs, code sent, registered, area codes, ID verified, or auth status. A
 * Handler counts down the resend button, and a keyboard listener moves the layout when the
 * keyboard would cover the lower fields.
 */
package com.quavelio.quavelio.module.me.ui;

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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.vo.AreaCodeVo;
import com.quavelio.quavelio.module.me.vo.AuthStatusVo;
import com.quavelio.quavelio.module.me.vo.BindingMobileVo;
import com.quavelio.quavelio.module.me.vo.IdCardVerifyVo;
import com.quavelio.quavelio.module.webview.ui.WebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.base.util.KeyboardHelper;
import app.videoplayer.common.util.ResourceUtils;

import me.winds.widget.usage.TitleView;

/**
 * 注册
 */
public class RegisterActivity extends WrapperMvpActivity<CommonPresenter> implements WheelViewDialog.AreaSelectedListener {
    @BindView(R.id.iv_title_left)
    public ImageView ivTitleLeft;
    @BindView(R.id.tv_phone_title)
    public TextView tvPhoneTitle;
    @BindView(R.id.et_input_phone)
    public EditText etInputPhone;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.et_input_code)
    public EditText etInputCode;
    @BindView(R.id.et_inviter_mobile)
    public EditText etInviterMobile;
    @BindView(R.id.et_input_pwd)
    public EditText etInputPwd;
    @BindView(R.id.iv_open_pwd)
    public ImageView ivOpenPwd;
    @BindView(R.id.et_reenter_password)
    public EditText etReenterPassword;
    @BindView(R.id.iv_open_reenter_pwd)
    public ImageView ivOpenReenterPwd;
    @BindView(R.id.ll_inviter_mobile)
    public LinearLayout llInviter_mobile;

    @BindView(R.id.tv_forget_title)
    public TextView tvForgetTitle;
    @BindView(R.id.iv_t_agreement)
    public ImageView ivTAgreement;
    @BindView(R.id.tv_save)
    public TextView tvSave;

    @BindView(R.id.tv_certification)
    public TextView tvCertification;

    @BindView(R.id.ll_enter_your_real_name)
    public LinearLayout llEnterYourRealName;

    @BindView(R.id.ll_enter_id_number)
    public LinearLayout llEnterIdNumber;

    @BindView(R.id.et_enter_your_real_name)
    public EditText etEnterYourRealName;

    @BindView(R.id.et_enter_number)
    public EditText etEnterNumber;

    /**
     * Cached field texts, refreshed together by isClick after any edit. They stay null until the
     * first keystroke, which is why checks go through TextUtils.isEmpty, since that treats null as
     * empty. After the first edit, all seven are non-null at once.
     */
    public String etInputPhoneStr, etInputCodeStr, etInputPwdStr, etReenterPasswordStr, etInviterMobileStr,
            etEnterYourRealNameStr, etEnterNumberStr;


    @BindView(R.id.tv_area_code_inviter)
    public TextView tvAreaCodeInviter;

    /** 区号创建**/
    public List<String> areaCode = new ArrayList<>();

    /**
     * Set by the get_reg_auth_status reply and null until that reply arrives. While it is null,
     * save skips the whole real-name block.
     */
    public AuthStatusVo authStatusVo;

    /** 用户手机号 **/
    public static final int TYPE_USER_PHONE = 0;

    /** 邀请人手机号 **/
    public static final int TYPE_INVITER_PHONE = 1;


    /** 是否需要再邀请人手机号输入下面弹出键盘**/
    public boolean isOpenKeyboard;

    /**
     * Read from the application cache in initView. When it is null, loadData requests the configs
     * from the server.
     */
    public ConfigsVo configsVo;

    //键盘
    public KeyboardHelper boardHelper;

    public View layoutContent;
    public View layoutBottom;

    /**
     * Bottom area height in pixels, measured once after the first layout pass.
     */
    public int bottomHeight;

    /**
     * Resend countdown where msg.what is the number of seconds left. Each message shows the count,
     * disables the button and posts what-1 one second later. Zero or below restores the label and
     * re-enables the button. For example, sendEmptyMessage(59) shows 59, 58 and so on down to 1,
     * then re-enables at 0.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what <= 0) {
                tvGetCode.setText(getString(R.string.s_get_code));
                // Drops any other pending tick so that no second chain keeps running after the
                // reset.
                handler.removeCallbacksAndMessages(null);
                tvGetCode.setEnabled(true);
            } else {
                tvGetCode.setText(String.format(getString(R.string.s_reacquire), String.valueOf(msg.what)));
                handler.sendEmptyMessageDelayed(--msg.what, 1000);
                tvGetCode.setEnabled(false);
            }
        }
    };

    /** 区号选择Dialog需要用的Vo **/
    public BindingMobileVo bindingMobileVo = new BindingMobileVo(0);

    @Override
    public int getViewLayout() {
        return R.layout.activity_register;
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, RegisterActivity.class);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        tvForgetTitle.setText(getString(R.string.s_register_user));
        titleView.setTitle(getString(R.string.s_registers));

        layoutContent = findViewById(R.id.layout_content);
        layoutBottom = findViewById(R.id.layout_bottom);

        boardHelper = new KeyboardHelper(this);
        boardHelper.init();
        boardHelper.setOnKeyBoardStatusChangeListener(onKeyBoardStatusChangeListener);

        layoutBottom.post(new Runnable() {
            @Override
            public void run() {
                bottomHeight = layoutBottom.getHeight();
            }
        });
        ivTitleLeft.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.navigation_icon_close));

        // One watcher is shared by all seven inputs, so any edit re-reads every field and the
        // cached strings never drift apart.
        TextWatcher textWatcher = new TextWatcher() {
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

        etInputPhone.addTextChangedListener(textWatcher);
        etInputCode.addTextChangedListener(textWatcher);
        etInputPwd.addTextChangedListener(textWatcher);
        etReenterPassword.addTextChangedListener(textWatcher);
        etInviterMobile.addTextChangedListener(textWatcher);
        etEnterYourRealName.addTextChangedListener(textWatcher);
        etEnterNumber.addTextChangedListener(textWatcher);
        configsVo = WrapperApplication.getConfigs();

        // The inviter row follows open_invite. If the configs are not cached yet, the row keeps
        // its layout default until the configs reply arrives.
        if (configsVo != null) {
            if (configsVo.open_invite == 1) {
                llInviter_mobile.setVisibility(View.VISIBLE);
            } else {
                llInviter_mobile.setVisibility(View.GONE);
            }
        }

        // Each focus listener turns the cursor on only in the field that gained focus and off in
        // the other six.
        etInputPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etInputPhone.setCursorVisible(true);
                    etInputCode.setCursorVisible(false);
                    etInputPwd.setCursorVisible(false);
                    etReenterPassword.setCursorVisible(false);
                    etInviterMobile.setCursorVisible(false);
                    etEnterYourRealName.setCursorVisible(false);
                    etEnterNumber.setCursorVisible(false);

                }
            }
        });
        etInputCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etInputPhone.setCursorVisible(false);
                    etInputCode.setCursorVisible(true);
                    etInputPwd.setCursorVisible(false);
                    etReenterPassword.setCursorVisible(false);
                    etInviterMobile.setCursorVisible(false);
                    etEnterYourRealName.setCursorVisible(false);
                    etEnterNumber.setCursorVisible(false);

                }
            }
        });
        etInputPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etInputPhone.setCursorVisible(false);
                    etInputCode.setCursorVisible(false);
                    etInputPwd.setCursorVisible(true);
                    etReenterPassword.setCursorVisible(false);
                    etInviterMobile.setCursorVisible(false);
                    etEnterYourRealName.setCursorVisible(false);
                    etEnterNumber.setCursorVisible(false);
                }
            }
        });
        etReenterPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                etInputPhone.setCursorVisible(false);
                etInputCode.setCursorVisible(false);
                etInputPwd.setCursorVisible(false);
                etReenterPassword.setCursorVisible(true);
                etInviterMobile.setCursorVisible(false);
                etEnterYourRealName.setCursorVisible(false);
                etEnterNumber.setCursorVisible(false);

            }
        });

        // The real-name, ID and inviter fields also raise isOpenKeyboard, so the keyboard listener
        // lifts the layout only for these lower fields.
        etEnterYourRealName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isOpenKeyboard = true;

                    etInputPhone.setCursorVisible(false);
                    etInputCode.setCursorVisible(false);
                    etInputPwd.setCursorVisible(false);
                    etReenterPassword.setCursorVisible(false);
                    etInviterMobile.setCursorVisible(false);
                    etEnterYourRealName.setCursorVisible(true);
                    etEnterNumber.setCursorVisible(false);

                    etInviterMobile.setCursorVisible(false);
                } else {
                    isOpenKeyboard = false;
                }
            }
        });

        etEnterNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isOpenKeyboard = true;

                    etInputPhone.setCursorVisible(false);
                    etInputCode.setCursorVisible(false);
                    etInputPwd.setCursorVisible(false);
                    etReenterPassword.setCursorVisible(false);
                    etEnterYourRealName.setCursorVisible(false);
                    etEnterNumber.setCursorVisible(true);

                    etInviterMobile.setCursorVisible(false);
                } else {
                    isOpenKeyboard = false;
                }
            }
        });


        etInviterMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isOpenKeyboard = true;

                    etInputPhone.setCursorVisible(false);
                    etInputCode.setCursorVisible(false);
                    etInputPwd.setCursorVisible(false);
                    etReenterPassword.setCursorVisible(false);
                    etEnterYourRealName.setCursorVisible(false);
                    etEnterNumber.setCursorVisible(false);

                    etInviterMobile.setCursorVisible(true);
                } else {
                    isOpenKeyboard = false;
                }
            }
        });
    }

    /**
     * Auth status is always requested because it decides whether the real-name rows appear.
     * Configs are fetched only when none are cached.
     */
    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        getRegAuthStatus();
        if (configsVo == null) getConfigs();
    }

    /**
     * Clears pending countdown messages and nulls the handler so that no further tick touches the
     * views after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @OnClick({R.id.iv_open_pwd, R.id.iv_open_reenter_pwd, R.id.tv_certification, R.id.tv_get_code, R.id.tv_start_login
            , R.id.tv_save, R.id.ll_agreement, R.id.ll_area_code, R.id.ll_area_code_inviter
            , R.id.tv_user_agreemen, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:break;
            case R.id.iv_open_pwd://打开密码
                setIvOpenPwd();
                break;
            case R.id.iv_open_reenter_pwd://重复输入密码
                setIvOpenReenterPwd();
                break;
            case R.id.tv_certification://认证
                idCertification();
                break;
            case R.id.tv_get_code://获取验证码
                getCode();
                break;
            case R.id.tv_start_login://返回
                finish();
                break;
            case R.id.tv_save://保存
                save();
                break;
            case R.id.ll_agreement://勾选用户协议
                ivTAgreement.setSelected(!ivTAgreement.isSelected());
                break;
            case R.id.ll_area_code://选择区号
                // Both area-code rows go through getCode(int), which records the target row before
                // the dialog opens.
                getCode(TYPE_USER_PHONE);
                break;
            case R.id.ll_area_code_inviter://选择区号
                getCode(TYPE_INVITER_PHONE);
                break;
            case R.id.tv_user_agreemen://用户协议
                // startWebView turns this relative page path into a full URL.
                startWebView(getString(R.string.s_user_agreement), "mobile/aboutus/app_user_agreement.html");
                break;
            case R.id.tv_privacy_policy://隐私政策
                startWebView(getString(R.string.s_privacy_policy), "mobile/aboutus/app_privacy_agreement.html");
                break;
        }
    }

    /**
     *选择区号
     * @param areaCodeText 所选区号
     * @param userPhoneWheelViewSelectedPosition 所选区号索引
     **/
    @Override
    public void selectedItem(String areaCodeText, int userPhoneWheelViewSelectedPosition) {
        // The list entries carry a leading "+", so substring(1) stores "+44" as "44" for the
        // request, while the label keeps showing "+44". The row that receives the choice is
        // decided by the type set in getCode(int).
        if (bindingMobileVo.type == TYPE_USER_PHONE) {

            bindingMobileVo.userPhoneWheelViewSelectedPosition = userPhoneWheelViewSelectedPosition;
            bindingMobileVo.userPhoneSelectedCountryCode = areaCodeText.substring(1);

            tvPhoneTitle.setText(areaCodeText);
        } else {
            bindingMobileVo.inviterPhoneWheelViewSelectedPosition = userPhoneWheelViewSelectedPosition;
            bindingMobileVo.inviterPhoneSelectedCountryCode = areaCodeText.substring(1);

            tvAreaCodeInviter.setText(areaCodeText);
        }
    }

    /**
     * 隐藏显示输入框密码
     **/
    private void setIvOpenPwd() {

        // The icon's selected state tracks visibility: selected means the text is shown. Each
        // click swaps the input type between the hidden and visible password variations and flips
        // that state.
        if (ivOpenPwd.isSelected()) {
            etInputPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivOpenPwd.setSelected(false);

        } else {
            etInputPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivOpenPwd.setSelected(true);

        }
    }

    /**
     * 隐藏显示输入框再次校验密码
     **/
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
     * 发送验证码
     */
    private void getCode() {
        // Only checks that the phone is non-empty. The country code comes from bindingMobileVo,
        // and the countdown starts only when the server's success reply reaches showContentView.
        if (TextUtils.isEmpty(etInputPhoneStr)) {
            showToast(getString(R.string.s_enter_phone));
            return;
        }
        presenter.postData("api/phone_code/get_register_phone_code.html",
                new RequestHeaderBuilder().build(),
                new FormParams()
                        .put("country_code", bindingMobileVo.userPhoneSelectedCountryCode)
                        .put("phone", etInputPhoneStr).toMap()
                , BaseVo.class);
    }

    /**
     * 保存
     **/
    private void save() {
        // Checks run in order, and the first failure shows a toast and stops. The password must be
        // 6 to 20 characters and contain at least two of digits, letters and listed symbols. For
        // example, "abc123" scores 2 and passes, while "abcdef" scores 1 and fails.
        if (TextUtils.isEmpty(etInputPhoneStr)) {
            showToast(getString(R.string.s_please_enter));
            return;
        }
        if (TextUtils.isEmpty(etInputCodeStr)) {
            showToast(getString(R.string.s_p_correct));
            return;
        }
        if (TextUtils.isEmpty(etInputPwdStr)) {
            showToast(getString(R.string.s_c_pwd));
            return;
        }
        if (etInputPwdStr.length() < 6 || etInputPwdStr.length() > 20) {
            showToast(getString(R.string.s_c_pwd));
            return;
        }
        if (specialCharacters(etInputPwdStr) < 2) {
            //密码必须包含数字、字母、符号三者中的两者
            showToast(getString(R.string.s_c_pwd));
            return;
        }
        if (!etInputPwdStr.equals(etReenterPasswordStr)) {
            showToast(getString(R.string.s_i_pwd));
            return;
        }
        // Required only when the server reported show_auth == 1. The ID number needs at least 18
        // characters, and an ID verification reply must already have set idCardVerifyVo.
        if (authStatusVo != null && authStatusVo.show_auth == 1) {
            if (TextUtils.isEmpty(etEnterYourRealNameStr)) {
                showToast(getString(R.string.s_enter_your_real_name));
                return;
            }
            if (TextUtils.isEmpty(etEnterNumberStr)) {
                showToast(getString(R.string.s_enter_number));
                return;
            }
            if (etEnterNumberStr.length() < 18) {
               showToast(getString(R.string.s_enter_number_wan));
                return;
            }
            if (idCardVerifyVo == null) {
                showToast(getString(R.string.s_your_id_card_first));
                return;
            }
        }
            // Read straight from the view here instead of from the cached etInviterMobileStr.
            String inviter_mobile = etInviterMobile.getText().toString();

            // An inviter is mandatory only when the configs both enable invites and require them.
            if (configsVo != null && configsVo.invite_must == 1 && configsVo.open_invite == 1) {
                if ( TextUtils.isEmpty(inviter_mobile) ) {
                    showToast(getString(R.string.s_inviters_mobile));
                    return;
                }
            }


            if (!ivTAgreement.isSelected()) {
                showToast(getString(R.string.s_please_agreement));
                return;
            }

            // request_id comes from the earlier ID verification reply, or is an empty string when
            // none has been received.
            presenter.postData("api/user/register.html",
                    new RequestHeaderBuilder().build(),
                    new FormParams()
                            .put("country_code", bindingMobileVo.userPhoneSelectedCountryCode)
                            .put("phone", etInputPhoneStr)
                            .put("phone_code", etInputCodeStr)
                            .put("pwd", etInputPwdStr)
                            .put("confirm_pwd", etReenterPasswordStr)
                            .putOptional("invite_phone", inviter_mobile)
                            .putOptional("user_name", etEnterYourRealNameStr)
                            .putOptional("idcard", etEnterNumberStr)

                            .putOptional("request_id", idCardVerifyVo != null ? idCardVerifyVo.request_id : "")
                            .toMap()
                    , BaseVo.class);

    }

    @Override
    public void showContentView(String action, BaseVo vo) {
        // Branches on a substring of the request path, so each request method above has exactly
        // one branch here.
        if (action.contains("api/common/get_app_configs.html")) {
            ConfigsVo configsVo = (ConfigsVo) vo;
            if (configsVo != null) {
                // Copies the four local_* location fields from the cached configs onto the fresh
                // ones before saving, so the saved object keeps the cached location values.
                ConfigsVo localVo = WrapperApplication.getConfigs();

                if (localVo != null) {
                    configsVo.local_city = localVo.local_city;
                    configsVo.local_city_code = localVo.local_city_code;
                    configsVo.local_province = localVo.local_province;
                    configsVo.local_province_code = localVo.local_province_code;
                }

                WrapperApplication.saveConfigs(configsVo);

                if (configsVo.open_invite == 1) {
                    llInviter_mobile.setVisibility(View.VISIBLE);
                } else {
                    llInviter_mobile.setVisibility(View.GONE);
                }
            }
        } else if (action.contains("api/phone_code/get_register_phone_code.html")) {
            showToast(getString(R.string.s_verification));
            // Clears any running countdown before restarting from 59, so a second code request
            // does not leave two chains ticking.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(59);
        } else if (action.contains("api/user/register.html")) {
            showToast(getString(R.string.s_registered_successfully));
            Intent intent = new Intent();
            intent.putExtra("phone", etInputPhoneStr);
            intent.putExtra("pwd", etInputPwdStr);
            // Returns the entered phone and password to the caller under result code 16, then
            // closes.
            setResult(16, intent);
            finish();
        } else if (action.contains("api/country_phone_code/get_country_phone_code.html")) {
            // A repeated reply is ignored once the list is filled. Otherwise each phone_code
            // becomes "+code" (1 becomes "+1"), and the dialog opens for the row recorded in
            // bindingMobileVo.type.
            if (areaCode.size() != 0) return;
            AreaCodeVo codes = (AreaCodeVo) vo;

            for (int i = 0; i < codes.data.size(); i++) {
                areaCode.add(String.format("+%1$s", codes.data.get(i).phone_code));
            }
            showAreaCodeDialog();

        } else if (action.contains("api/user/idcard_verify.html")) {

            // Keeps the verification result, whose request_id save later sends. A new verification
            // replaces the old result, and the button is relabelled for re-verification.
            idCardVerifyVo = (IdCardVerifyVo) vo;

            showToast("认证成功");
            tvCertification.setText("重新认证");
        } else if (action.contains("api/user/get_reg_auth_status.html")) {
            authStatusVo = (AuthStatusVo) vo;
            // The rows are shown only when show_auth is 1. Otherwise they keep their layout
            // default.
            if (authStatusVo.show_auth == 1) {

                llEnterYourRealName.setVisibility(View.VISIBLE);
                llEnterIdNumber.setVisibility(View.VISIBLE);
            }
        }
    }


    /** 获取区号 **/
    private void getCode(int type) {

        // The type must be set before any dialog opens, because selectedItem reads it to choose
        // the row. The list is loaded on first use, and the reply branch then opens the dialog.
        bindingMobileVo.type = type;

        if (areaCode.size() == 0) {
            getAreaCode();
        } else {
            showAreaCodeDialog();
        }

    }

    /** 获取区号 **/
    private void getAreaCode() {
        presenter.postData("api/country_phone_code/get_country_phone_code.html", new RequestHeaderBuilder().build(),
                new FormParams().toMap()
                , AreaCodeVo.class);
    }

    /** 显示区号的 Dialog **/
    private void showAreaCodeDialog() {
        // Reopens the wheel at the last index chosen for the same row, so the user and inviter
        // rows each keep their own position.
        int initIndex;

        if (bindingMobileVo.type == TYPE_USER_PHONE) {
            initIndex = bindingMobileVo.userPhoneWheelViewSelectedPosition;
        } else {
            initIndex = bindingMobileVo.inviterPhoneWheelViewSelectedPosition;
        }

        DialogFragment areaDialog = WheelViewDialog.newInstance(this
                , SelectedAreaDialog.TYPE_PERSONAL
                , areaCode
                , initIndex
        );

        areaDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        areaDialog.show(getSupportFragmentManager(), "PersonalInformationActivity");
    }

    public KeyboardHelper.OnKeyBoardStatusChangeListener onKeyBoardStatusChangeListener = new KeyboardHelper.OnKeyBoardStatusChangeListener() {
        @Override
        public void onKeyboardShow(int height) {


            // If the bottom area is taller than the keyboard, it is hidden. Otherwise the content
            // gets a negative top margin equal to bottomHeight minus the keyboard height. For
            // example, 300 and 800 give -500. Equal heights give a margin of 0.
            if (isOpenKeyboard) {
                if (bottomHeight > height) {
                    layoutBottom.setVisibility(View.GONE);
                } else {
                    int marginTop = bottomHeight - height;
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
                    layoutParams.topMargin = marginTop;
                    layoutContent.setLayoutParams(layoutParams);
                }
            }
        }

        @Override
        public void onKeyboardHide(int height) {
            // Runs whatever field had focus: it shows the bottom area again and resets the margin,
            // calling setLayoutParams only when the margin was non-zero.
            if (layoutBottom.getVisibility() != View.VISIBLE) {
                layoutBottom.setVisibility(View.VISIBLE);
            }
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
            if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0;
                layoutContent.setLayoutParams(layoutParams);
            }
        }
    };


    /**
     检测特殊字符
     * @return 几个特殊字符 0表示没有特殊字符，1表示有一种特殊字符，2表示有两种字符，3表示有三种字符
     */
    private int specialCharacters(String string) {
        // Each category flag goes to 1 on its first match, and the sum is the number of distinct
        // categories present, from 0 to 3. Characters outside all three classes, such as a space
        // or "?", count toward none. For example, "ab12!" returns 3.
        int returnType = 0, NumberType = 0, LetterType = 0, OtherType = 0;

        for (int i = 0; i < string.length(); i++) {
            String stringcut = string.substring(i, i + 1);
            if (stringcut.matches("[0-9]")) {
                if (NumberType == 0) {   //记录第一种出现类型
                    NumberType = 1;
                }
            }
            Pattern.compile("\"[a-zA-z]\"");
            if (stringcut.matches("[a-zA-Z]")) {
                if (LetterType == 0) {
                    LetterType = 1;
                }

            }
            if (stringcut.matches("[`~!@#$%^&*()_\\-\\+=\\}\\];:'\"\\|,\\./<>\\[\\{\\\\]")) {
                if (OtherType == 0) {
                    OtherType = 1;
                }

            }
        }
        returnType = NumberType + OtherType + LetterType;
        return returnType;
    }

    /**
     * 认证
     **/
    private void idCertification() {
        // Requires phone, code, name and an ID of at least 18 characters. Unlike registration, it
        // sends no country code and posts the SMS code under the key "code".
        if (TextUtils.isEmpty(etInputPhoneStr)) {
            showToast(getString(R.string.s_please_enter));
            return;
        }
        if (TextUtils.isEmpty(etInputCodeStr)) {
            showToast(getString(R.string.s_p_correct));
            return;
        }
        if (TextUtils.isEmpty(etEnterYourRealNameStr)) {
            showToast(getString(R.string.s_enter_your_real_name));
            return;
        }
        if (TextUtils.isEmpty(etEnterNumberStr)) {
            showToast(getString(R.string.s_enter_number));
            return;
        }
        if (etEnterNumberStr.length() < 18) {
            showToast(getString(R.string.s_enter_number_wan));
            return;
        }

        presenter.postData("api/user/idcard_verify.html",
                new RequestHeaderBuilder().build(),
                new FormParams()
                        .put("phone", etInputPhoneStr)
                        .put("code", etInputCodeStr)
                        .put("idcard", etEnterNumberStr)
                        .put("user_name", etEnterYourRealNameStr)
                        .toMap()
                , IdCardVerifyVo.class);

    }

    /**
     * Null until an ID verification reply arrives. When real-name verification is shown, save
     * refuses to proceed while this is null.
     */
    public IdCardVerifyVo idCardVerifyVo;

    /** 缓存输入框内容 **/
    private void isClick() {
        // Re-reads all seven inputs on every edit, so each cached string mirrors its view after
        // the latest change.
        etInputPhoneStr = etInputPhone.getText().toString();
        etInputCodeStr = etInputCode.getText().toString();
        etInputPwdStr = etInputPwd.getText().toString();
        etReenterPasswordStr = etReenterPassword.getText().toString();
        etInviterMobileStr = etInviterMobile.getText().toString();

        etEnterYourRealNameStr = etEnterYourRealName.getText().toString();
        etEnterNumberStr = etEnterNumber.getText().toString();

    }

    private void getConfigs() {
        // Posts with no form parameters. The reply is saved app-wide in showContentView, which
        // also updates the inviter row.
        presenter.setNeedDialog(false);
        presenter.postData("api/common/get_app_configs.html",
                new RequestHeaderBuilder().build(),
                null, ConfigsVo.class);
    }

    private void startWebView(String title, String url) {
        WebParameterVo vo = new WebParameterVo();
        vo.title = title;
        // Prepends the server address (BASE_URL) to the relative page path.
        vo.loadUrl = String.format("%1$s%2$s", app.config.ApiPaths.BASE_URL, url);

        startActivity(WebViewActivity.getIntent(mActivity, vo, 3));
    }

    /**
     * 获取注册实名认证状态
     * **/
    private void getRegAuthStatus() {
        // Posts an empty form. The reply decides whether the real-name rows appear and whether
        // save demands them.
        presenter.postData("api/user/get_reg_auth_status.html",
                new RequestHeaderBuilder().build(),
                new FormParams()
                .toMap()
                , AuthStatusVo.class);
    }

}
