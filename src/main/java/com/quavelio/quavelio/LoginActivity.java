/*
 * Every request goes through presenter.postData, and every reply comes back to showContentView,
 * which tells them apart by URL or by reply type. A successful login chains three steps: saving
 * the member and chat signature, fetching the user info, then signing in to chat, and that step
 * always ends in loginSuccess. The screen's state is small: type picks password or SMS-code mode,
 * areaCode caches the country codes, bindingMobileVo holds the chosen code, and handler runs the
 * resend countdown. close() is the single way out, so leaving after a language change always
 * rebuilds the main screen.
 */
package com.quavelio.quavelio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.gyf.immersionbar.ImmersionBar;
import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.ui.BindingMobileSecondActivity;
import com.quavelio.quavelio.module.me.ui.ForgetPasswordActivity;
import com.quavelio.quavelio.module.me.ui.RegisterActivity;
import com.quavelio.quavelio.module.me.ui.SelectedAreaDialog;
import com.quavelio.quavelio.module.me.ui.SelectedLanguageActivity;
import com.quavelio.quavelio.module.me.ui.WheelViewDialog;
import com.quavelio.quavelio.module.me.vo.AreaCodeVo;
import com.quavelio.quavelio.module.me.vo.BindingMobileVo;
import com.quavelio.quavelio.module.me.vo.MemberVo;
import com.quavelio.quavelio.module.webview.ui.WebViewActivity;
import com.quavelio.quavelio.videoplayer.event.LoginSuccessEvent;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.config.ApiPaths;
import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import common.app.core.storage.CacheStore;
import lib.ui.base.util.LanguageUtils;
import me.winds.widget.usage.TitleView;

/**
 * 登录: by phone and password or by phone and SMS code, or with WeChat (bound to a phone on
 * BindingMobileSecondActivity). The agreement must be ticked first. On success the member, the IM
 * signature and the user info are saved, the chat service is signed in, LoginSuccessEvent(true)
 * is posted and the screen closes.
 */
public class LoginActivity extends WrapperMvpActivity<CommonPresenter> implements WheelViewDialog.AreaSelectedListener {
    /**
     * type's two values: setType lays out the form from them, and login picks its form key from
     * them.
     */
    public static final int TYPE_ACCOUNT = 0;
    public static final int TYPE_CODE = 1;
    /**
     * The register screen's result is used only when its result code is also 16 (see
     * onActivityResult).
     */
    public static final int REQUEST_REGISTER = 16;
    /** The WeChat open platform id of this app, the same one the share setup uses. */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Each view is bound by ButterKnife from the id named in its annotation.
     */
    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.iv_shut_down)
    public ImageView ivShutDown;
    @BindView(R.id.tv_language_type)
    public TextView tvLanguageType;
    @BindView(R.id.iv_head)
    public SelectableRoundedImageView ivHead;
    @BindView(R.id.tv_phone_title)
    public TextView tvPhoneTitle;
    @BindView(R.id.et_input_phone)
    public EditText etInputPhone;
    @BindView(R.id.et_input_pwd)
    public EditText etInputPwd;
    @BindView(R.id.tv_account_login)
    public TextView tvAccountLogin;
    /**
     * Moved horizontally by setType so it sits under the chosen tab.
     */
    @BindView(R.id.view_line)
    public View viewLine;
    @BindView(R.id.tv_code_login)
    public TextView tvCodeLogin;
    @BindView(R.id.tv_register)
    public TextView tvRegister;
    @BindView(R.id.tv_account_login_title)
    public TextView tvAccountLoginTitle;
    @BindView(R.id.ll_area_code)
    public LinearLayout llAreaCode;
    @BindView(R.id.ll_language_type)
    public LinearLayout llLanguageType;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    /**
     * Shown only in SMS-code mode, and disabled while the countdown runs.
     */
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.iv_open_pwd)
    public ImageView ivOpenPwd;
    @BindView(R.id.ll_other_login)
    public LinearLayout llOtherLogin;
    @BindView(R.id.iv_we_chat_login)
    public ImageView ivWeChatLogin;
    @BindView(R.id.iv_t_agreement)
    public ImageView ivTAgreement;

    /** TYPE_ACCOUNT (password) or TYPE_CODE (SMS code); the one input field serves both. */
    public int type = TYPE_ACCOUNT;
    /** Set when opened after a language change: closing then rebuilds the main screen. */
    public boolean isChangeLanguage;
    /**
     * Display entries such as "+86"; an empty list means the codes have not been fetched yet.
     */
    public List<String> areaCode = new ArrayList<>();
    /**
     * Holds the chosen country code, which is sent with the code and login requests, and the wheel
     * position last picked; both are set in selectedItem.
     */
    public BindingMobileVo bindingMobileVo = new BindingMobileVo(0);
    /**
     * Created on the first WeChat tap and reused after that.
     */
    public IWXAPI wxApi;

    /** The "get code" countdown, as on the register screen: what is the seconds left. */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Zero or less ends the countdown and gives the button back.
            if (msg.what <= 0) {
                tvGetCode.setText(getString(R.string.s_get_code));
                handler.removeCallbacksAndMessages(null);
                tvGetCode.setEnabled(true);
            } else {
                tvGetCode.setText(String.format(getString(R.string.s_reacquire), String.valueOf(msg.what)));
                // msg.what is decremented before it is sent, so a start of 59 shows 59, 58 … 1,
                // and the 0 tick then resets the button about 59 seconds later.
                handler.sendEmptyMessageDelayed(--msg.what, 1000);
                // While disabled, the button cannot ask for another code during the countdown.
                tvGetCode.setEnabled(false);
            }
        }
    };

    /**
     * A static overload taking a Context, separate from the activity's own getIntent().
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /** After a language change: a fresh task, so every screen is rebuilt in the new language. */
    public static Intent getIntentV2(Context context, boolean isChangeLanguage) {
        return new Intent(context, LoginActivity.class).putExtra("isChangeLanguage", isChangeLanguage)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /** NEW_TASK lets callers holding a non-Activity Context open the login. */
    public static void startIntent(Context context) {
        context.startActivity(getIntent(context).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_login;
    }

    @Override
    public boolean isUseTitle() {
        // No title bar; the statusBarView spacer stands in its place at the top.
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        // ImmersionBar is given statusBarView to cover the status bar area, with dark status-bar
        // icons for the light background.
        ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(true).init();
        // Uses the same extra key as getIntentV2; when it is absent the screen behaves as an
        // ordinary login.
        isChangeLanguage = intent.getBooleanExtra("isChangeLanguage", false);
        tvLanguageType.setText(LanguageUtils.getLanguage());
        // The last signed-in phone is offered again.
        MemberVo member = WrapperApplication.getMember();
        if (member != null && !TextUtils.isEmpty(member.phone)) etInputPhone.setText(member.phone);
        // Makes the tabs, hint, input type and buttons match password mode from the start.
        setType(TYPE_ACCOUNT);
    }

    /**
     * Nothing is fetched on open; the area codes are asked for only on the first tap.
     */
    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
    }

    /**
     * ButterKnife routes the taps on all of these ids here, and the switch dispatches them by id.
     */
    @OnClick({R.id.iv_shut_down, R.id.iv_head, R.id.tv_account_login, R.id.tv_code_login, R.id.tv_register, R.id.ll_area_code,
            R.id.ll_language_type, R.id.tv_save, R.id.tv_get_code, R.id.iv_open_pwd, R.id.iv_we_chat_login, R.id.tv_user_agreemen,
            R.id.tv_privacy_policy, R.id.tv_forget_password, R.id.ll_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shut_down:
                close();
                break;
            case R.id.tv_account_login:
                setType(TYPE_ACCOUNT);
                break;
            case R.id.tv_code_login:
                setType(TYPE_CODE);
                break;
            case R.id.tv_register:
                // The result comes back in onActivityResult, which signs the new account in.
                startActivityForResult(RegisterActivity.getIntent(mActivity), REQUEST_REGISTER);
                break;
            case R.id.ll_area_code:
                // The list is fetched once; the reply opens the picker.
                if (areaCode.size() == 0) {
                    // The reply fills areaCode in showContentView and opens the picker from there.
                    presenter.postData("api/country_phone_code/get_country_phone_code.html", new RequestHeaderBuilder().build(),
                            new FormParams().build(), AreaCodeVo.class);
                } else {
                    showAreaCodeDialog();
                }
                break;
            case R.id.ll_language_type:
                startActivity(SelectedLanguageActivity.getIntent(mActivity, SelectedLanguageActivity.TYPE_LOGIN));
                break;
            case R.id.tv_save:
                login();
                break;
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.iv_open_pwd:
                // Selected means the password is shown in plain text.
                ivOpenPwd.setSelected(!ivOpenPwd.isSelected());
                etInputPwd.setInputType(ivOpenPwd.isSelected() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // After the input type changes, the cursor is put back at the end of the text.
                etInputPwd.setSelection(etInputPwd.length());
                break;
            case R.id.iv_we_chat_login:
                weChatLogin();
                break;
            case R.id.tv_user_agreemen:
                // A relative path; startWebView prefixes it with ApiPaths.BASE_URL.
                startWebView(getString(R.string.s_user_agreement), "mobile/aboutus/app_user_agreement.html");
                break;
            case R.id.tv_privacy_policy:
                startWebView(getString(R.string.s_privacy_policy), "mobile/aboutus/app_privacy_agreement.html");
                break;
            case R.id.tv_forget_password:
                startActivity(ForgetPasswordActivity.getIntent(mActivity));
                break;
            case R.id.ll_agreement:
                // The selected state of this image is the agreement flag that every login needs.
                ivTAgreement.setSelected(!ivTAgreement.isSelected());
                break;
            default:
                break;
        }
    }

    /** Switches between password and SMS-code login; the input is cleared on each switch. */
    private void setType(int type) {
        this.type = type;
        boolean account = type == TYPE_ACCOUNT;
        tvAccountLogin.setSelected(account);
        tvCodeLogin.setSelected(!account);
        // The title copies the chosen tab's own text.
        tvAccountLoginTitle.setText(account ? tvAccountLogin.getText() : tvCodeLogin.getText());
        etInputPwd.setText("");
        etInputPwd.setHint(account ? R.string.s_i_pwd : R.string.s_please_enter_verification_code);
        // Code mode brings up a number keyboard and drops the password masking.
        etInputPwd.setInputType(account ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_NUMBER);
        // Switching modes always starts the password hidden.
        ivOpenPwd.setSelected(false);
        ivOpenPwd.setVisibility(account ? View.VISIBLE : View.GONE);
        tvGetCode.setVisibility(account ? View.GONE : View.VISIBLE);
        // The line sits under the chosen tab.
        View tab = account ? tvAccountLogin : tvCodeLogin;
        tab.post(() -> viewLine.setTranslationX(tab.getLeft() + (tab.getWidth() - viewLine.getWidth()) / 2f - viewLine.getLeft()));
    }

    /**
     * Unlike login, this checks only that a phone was entered, not the agreement.
     */
    private void getCode() {
        String phone = etInputPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.s_enter_phone));
            return;
        }
        // On success, showContentView shows a toast and starts the 59-second countdown.
        presenter.postData("api/phone_code/get_login_phone_code.html", new RequestHeaderBuilder().build(),
                new FormParams().put("country_code", bindingMobileVo.userPhoneSelectedCountryCode).put("phone", phone).build(), BaseVo.class);
    }

    /**
     * The checks run in order: phone, then password or code, then the agreement, and the first
     * failure shows its own toast and stops.
     */
    private void login() {
        String phone = etInputPhone.getText().toString().trim();
        String secret = etInputPwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.s_enter_phone));
            return;
        }
        if (TextUtils.isEmpty(secret)) {
            showToast(getString(type == TYPE_ACCOUNT ? R.string.s_i_pwd : R.string.s_please_enter_verification_code));
            return;
        }
        if (!ivTAgreement.isSelected()) {
            showToast(getString(R.string.s_please_agreement));
            return;
        }
        // Only the login request asks the presenter for its loading dialog.
        presenter.setNeedDialog(true);
        // The form key follows the mode: password mode sends pwd=secret, code mode sends
        // phone_code=secret. Asking for LoginVo sends the reply into showContentView's instanceof
        // LoginVo branch.
        presenter.postData("api/user/login.html", new RequestHeaderBuilder().build(),
                new FormParams().put("country_code", bindingMobileVo.userPhoneSelectedCountryCode).put("phone", phone)
                        .put(type == TYPE_ACCOUNT ? "pwd" : "phone_code", secret).build(), LoginVo.class);
    }

    /** Asks WeChat for an authorisation code. */
    private void weChatLogin() {
        if (!ivTAgreement.isSelected()) {
            showToast(getString(R.string.s_please_agreement));
            return;
        }
        // The API object is created and registered with the app id only once.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(mActivity, WX_APP_ID, true);
            wxApi.registerApp(WX_APP_ID);
        }
        // Without WeChat installed, no request is sent and a toast explains why.
        if (!wxApi.isWXAppInstalled()) {
            showToast(getString(R.string.s_not_installed_wechat));
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // This scope asks WeChat for an authorisation covering the user's profile; the state value
        // comes back with the response.
        req.scope = "snsapi_userinfo";
        req.state = "login";
        wxApi.sendReq(req);
    }

    private void showAreaCodeDialog() {
        // The wheel opens at the position picked last, and this activity receives the choice
        // through selectedItem.
        DialogFragment dialog = WheelViewDialog.newInstance(this, SelectedAreaDialog.TYPE_PERSONAL, areaCode,
                bindingMobileVo.userPhoneWheelViewSelectedPosition);
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        dialog.show(getSupportFragmentManager(), "LoginActivity");
    }

    /** Entries are "+" and the code; the code is stored without the plus ("+86" gives "86"). */
    @Override
    public void selectedItem(String item, int position) {
        bindingMobileVo.userPhoneWheelViewSelectedPosition = position;
        // Relies on every entry starting with the "+" that showContentView adds.
        bindingMobileVo.userPhoneSelectedCountryCode = item.substring(1);
        tvPhoneTitle.setText(item);
    }

    private void startWebView(String title, String url) {
        WebParameterVo vo = new WebParameterVo();
        vo.title = title;
        vo.loadUrl = ApiPaths.BASE_URL + url;
        // The page is shown in WebViewActivity with the given title.
        startActivity(WebViewActivity.getIntent(mActivity, vo, 3));
    }

    @Override
    public void showContentView(String url, BaseVo vo) {
        if (url.contains("api/country_phone_code/get_country_phone_code.html")) {
            // Replies arriving after the list is filled are ignored, so two quick taps before the
            // first reply cannot add the codes twice.
            if (areaCode.size() != 0) return;
            for (AreaCodeVo.DataBean bean : ((AreaCodeVo) vo).data) {
                areaCode.add("+" + bean.phone_code);
            }
            // The picker opens only if the server sent at least one code.
            if (areaCode.size() != 0) showAreaCodeDialog();
        } else if (url.contains("api/phone_code/get_login_phone_code.html")) {
            showToast(getString(R.string.s_verification));
            // Dropping any pending tick before starting at 59 restarts the countdown cleanly when
            // a code is requested again.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(59);
        } else if (vo instanceof LoginVo) {
            // From the login: the session is open.
            LoginVo member = (LoginVo) vo;
            // The member is saved first because imLogin later reads user_id back through
            // getMember.
            WrapperApplication.saveMember(member);
            // A missing signature is stored as "", so the later cache read always finds a String.
            CacheStore.put("im_user_sig", member.usersig == null ? "" : member.usersig);
            // The next step of the chain; its reply lands in the get_user_info branch below.
            presenter.postData("api/user/get_user_info.html", new RequestHeaderBuilder().build(), new FormParams().build(), UserInfoVo.class);
        } else if (url.contains("api/user/get_user_info.html")) {
            WrapperApplication.saveUserInfo((UserInfoVo) vo);
            imLogin();
        }
    }

    /** Signs the chat service in; the login is done either way, chat only needs its signature. */
    private void imLogin() {
        MemberVo member = WrapperApplication.getMember();
        // Chat is set up here only if it was not set up before and the server settings are loaded.
        if (WrapperApplication.getImManager() == null && WrapperApplication.getConfigs() != null) {
            WrapperApplication.getInstance().initIm();
        }
        // Without a chat manager, the login finishes without chat.
        if (WrapperApplication.getImManager() == null) {
            loginSuccess();
            return;
        }
        // Signs in with the saved user_id and the signature cached under im_user_sig.
        WrapperApplication.getImManager().login(member.user_id, (String) CacheStore.get("im_user_sig", ""), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                loginSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                // A chat failure still completes the login, as success does.
                loginSuccess();
            }
        });
    }

    private void loginSuccess() {
        showToast(getString(R.string.s_login_success));
        // Other screens learn of the login through the event, and callers that started this screen
        // for a result receive RESULT_OK.
        EventBus.getDefault().post(new LoginSuccessEvent(true));
        setResult(RESULT_OK);
        close();
    }

    private void close() {
        // After getIntentV2 cleared the task, nothing lies beneath this screen, so the main screen
        // is started before finishing.
        if (isChangeLanguage) startActivity(MainActivity.getIntent(mActivity));
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        // Back goes through close as well, so it behaves like the shut-down button.
        close();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The register screen has to return code 16 with the phone and pwd extras.
        if (requestCode == REQUEST_REGISTER && resultCode == 16 && data != null) {
            // A new account: sign in with what was registered.
            setType(TYPE_ACCOUNT);
            etInputPhone.setText(data.getStringExtra("phone"));
            etInputPwd.setText(data.getStringExtra("pwd"));
            // Ticking the agreement here lets the automatic login pass its agreement check.
            ivTAgreement.setSelected(true);
            login();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the pending countdown ticks so they cannot reach this screen's views after it is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** The login reply: the member and the chat signature. */
    public static class LoginVo extends MemberVo {
        /**
         * The chat signature, cached under im_user_sig once login succeeds.
         */
        public String usersig;
    }
}
