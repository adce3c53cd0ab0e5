/*
 * Completes registration for an account passed in the intent as a WxUserInfoVo. The user enters a
 * phone number and requests a verification code. They can pick dialing codes for their own number
 * and an inviter's number, and may verify a real name and ID number before submitting everything
 * to the register endpoint. One shared text watcher copies every field's text into the *Str
 * fields, and the validation and request methods read those copies. All server replies arrive in
 * showContentView, which branches on the URL. App configs toggle the inviter row, a code reply
 * starts a 59-second countdown on the handler and may reveal the ID rows, and a register reply
 * returns result 1 and closes the screen.
 */
package com.quavelio.quavelio.module.me.ui;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.vo.AreaCodeVo;
import com.quavelio.quavelio.module.me.vo.BindWXPhoneCodeVo;
import com.quavelio.quavelio.module.me.vo.BindingMobileVo;
import com.quavelio.quavelio.module.me.vo.IdCardVerifyVo;
import com.quavelio.quavelio.module.me.vo.WxUserInfoVo;

import java.util.ArrayList;
import java.util.List;

import app.config.request.RequestHeaderBuilder;
import app.config.request.FormParams;

import me.winds.widget.usage.TitleView;

public class BindingMobileSecondActivity extends WrapperMvpActivity<CommonPresenter> implements WheelViewDialog.AreaSelectedListener {
  /**
   * Values for bindingMobileVo.type: they say whether the shared dialing-code picker is editing
   * the user's own number or the inviter's.
   */
  public static final int TYPE_USER_PHONE = 0;
  public static final int TYPE_INVITER_PHONE = 1;

  @BindView(R.id.tv_save)
  public TextView tvSave;
  @BindView(R.id.et_input_phone)
  public EditText etInputPhone;
  @BindView(R.id.iv_delete_input_code)
  public ImageView ivDeleteInputCode;
  @BindView(R.id.tv_phone_title)
  public TextView tvPhoneTitle;
  @BindView(R.id.et_input_code)
  public EditText etInputCode;
  @BindView(R.id.et_input_inviter)
  public EditText etInputInviter;
  @BindView(R.id.iv_delete_input_inviter)
  public ImageView ivDeleteInputInviter;
  @BindView(R.id.tv_inviter_phone_title)
  public TextView tvInviterPhoneTitle;
  @BindView(R.id.tv_get_code)
  public TextView tvGetCode;
  @BindView(R.id.ll_inviter)
  public LinearLayout llInviter;
  @BindView(R.id.et_enter_your_real_name_binding)
  public EditText etEnterYourRealName;
  @BindView(R.id.et_enter_number_binding)
  public EditText etEnterNumber;
  @BindView(R.id.tv_certification_binding)
  public TextView tvCertificationBinding;
  @BindView(R.id.ll_enter_your_real_name_binding)
  public LinearLayout llEnterYourRealName;
  @BindView(R.id.ll_enter_id_number_binding)
  public LinearLayout llEnterIdNumber;
  /**
   * Dialing codes with a leading plus. The list is filled once from the server and shared by both
   * pickers.
   */
  public List<String> areaCode = new ArrayList<>();
  public WxUserInfoVo wxUserInfoVo;
  /**
   * Copies of the fields' text, refreshed by isClick on every edit. They stay null until the first
   * edit, and TextUtils.isEmpty treats null as empty.
   */
  public String etInputPhoneStr;
  public String etInputCodeStr;
  public String etInputInviterStr;
  /**
   * Reply to the code request. When its show_auth is 1, save also requires a name, an ID number
   * and a finished ID verification.
   */
  public BindWXPhoneCodeVo bindWXPhoneCodeVo;
  @SuppressLint("HandlerLeak")
  public Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // msg.what holds the seconds left. Each message shows that number and posts what minus one a
      // second later, so a start of 59 shows 59, 58, … 1. At 0 the button shows the re-acquire
      // text and is enabled and unselected again.
      if (msg.what <= 0) {
        tvGetCode.setText(getString(R.string.s_reacquires));
        handler.removeCallbacksAndMessages(null);
        tvGetCode.setEnabled(true);
        tvGetCode.setSelected(false);
      } else {
        tvGetCode.setText(String.format(getString(R.string.s_reacquire), String.valueOf(msg.what)));
        handler.sendEmptyMessageDelayed(--msg.what, 1000);
        tvGetCode.setEnabled(false);
        tvGetCode.setSelected(true);
      }
    }
  };
  public String etEnterYourRealNameStr;
  public String etEnterNumberStr;
  /**
   * Set by a successful ID-verification reply. When show_auth is 1, save refuses to submit without
   * it, and its request_id is sent with the registration.
   */
  public IdCardVerifyVo idCardVerifyVo;
  /**
   * App configuration: open_invite controls whether the inviter row is shown, and must_invite
   * makes the inviter number required in save.
   */
  public ConfigsVo configsVo;
  /**
   * Tracks which phone the picker is editing and, for each phone, the chosen dialing code and
   * wheel position.
   */
  public BindingMobileVo bindingMobileVo = new BindingMobileVo(0);

  public static Intent getIntent(Context context, WxUserInfoVo vo) {
    return new Intent(context, BindingMobileSecondActivity.class).putExtra("wxUserInfoVo", vo);
  }

  @Override
  public int getViewLayout() {
    return R.layout.activity_binding_mobile_second;
  }

  @Override
  public void loadData(Bundle savedInstanceState, Intent intent) {
    // Requests configs only while none are held; the reply is handled in the configs branch of
    // showContentView.
    if (null == configsVo) {
      getConfigs();
    }
  }

  @Override
  public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
    // Account data from getIntent(Context, WxUserInfoVo). save reads its unionid, nickname and
    // headimgurl, so this screen needs that extra.
    wxUserInfoVo = (WxUserInfoVo) getIntent().getSerializableExtra("wxUserInfoVo");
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
    // The same watcher is attached to all five fields, so any edit refreshes every cached string
    // at once.
    etInputCode.addTextChangedListener(textWatcher);
    etInputPhone.addTextChangedListener(textWatcher);
    etInputInviter.addTextChangedListener(textWatcher);
    etEnterYourRealName.addTextChangedListener(textWatcher);
    etEnterNumber.addTextChangedListener(textWatcher);
    // Uses the configs cached in WrapperApplication to set the inviter row right away; a later
    // configs reply can change it.
    configsVo = WrapperApplication.getConfigs();
    if (null != configsVo) {
      if (1 == configsVo.open_invite) {
        llInviter.setVisibility(View.VISIBLE);
      } else {
        llInviter.setVisibility(View.GONE);
      }

    }
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Removes pending countdown ticks so none run against this screen after it is destroyed.
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }
  }

  /**
   * 获取手机区号
   */
  private void getAreaCode() {
    presenter.postData("api/country_phone_code/get_country_phone_code.html", new RequestHeaderBuilder().build(),
        new FormParams().build(), AreaCodeVo.class);
  }

  private void showAreaCodeDialog() {// 弹出选择器
    int wheelViewSelectedPosition = 0;
    // Opens the wheel at the position last chosen for whichever phone the picker is currently
    // editing.
    if (bindingMobileVo.type == TYPE_USER_PHONE) {
      wheelViewSelectedPosition = bindingMobileVo.userPhoneWheelViewSelectedPosition;
    } else {
      wheelViewSelectedPosition = bindingMobileVo.inviterPhoneWheelViewSelectedPosition;
    }

    DialogFragment dialogFragment = WheelViewDialog.newInstance(this, SelectedAreaDialog.TYPE_PERSONAL, areaCode,
        wheelViewSelectedPosition);
    dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
    dialogFragment.show(getSupportFragmentManager(), BindingMobileActivity.class.getSimpleName());
  }

  @Override
  public void selectedItem(String value, int position) {
    if (bindingMobileVo.type == TYPE_USER_PHONE) {
      bindingMobileVo.userPhoneWheelViewSelectedPosition = position;
      // Strips the leading plus, e.g. "+852" becomes "852", which is the form sent as
      // country_code.
      bindingMobileVo.userPhoneSelectedCountryCode = value.substring(1);
      tvPhoneTitle.setText(value);
    } else {
      bindingMobileVo.inviterPhoneWheelViewSelectedPosition = position;
      bindingMobileVo.inviterPhoneSelectedCountryCode = value.substring(1);
      tvInviterPhoneTitle.setText(value);
    }
  }

  @Override
  public void showContentView(String url, BaseVo vo) {
    if (url.contains("api/common/get_app_configs.html")) {
      ConfigsVo result = (ConfigsVo) vo;
      if (null == result)
        return;
      // Copies the stored local city and province values onto the fetched configs, so saving the
      // result app-wide keeps them.
      ConfigsVo configsVo = WrapperApplication.getConfigs();
      if (null != configsVo) {
        result.local_city = configsVo.local_city;
        result.local_city_code = configsVo.local_city_code;
        result.local_province = configsVo.local_province;
        result.local_province_code = configsVo.local_province_code;
      }
      this.configsVo = result;
      WrapperApplication.saveConfigs(result);
      if (result.open_invite == 1) {
        llInviter.setVisibility(View.VISIBLE);
      } else {
        llInviter.setVisibility(View.GONE);
      }
    } else if (url.contains("api/phone_code/get_bind_phone_code.html")) {
      bindWXPhoneCodeVo = (BindWXPhoneCodeVo) vo;
      // Clears any running countdown before starting a new one at 59 seconds, so two countdowns
      // never overlap.
      handler.removeCallbacksAndMessages(null);
      handler.sendEmptyMessage(59);
      if (bindWXPhoneCodeVo.show_auth == 1) {
        llEnterYourRealName.setVisibility(View.VISIBLE);
        llEnterIdNumber.setVisibility(View.VISIBLE);
      }
    } else if (url.contains("api/user/register.html")) {
      setResult(1);
      finish();
    } else if (url.contains("api/country_phone_code/get_country_phone_code.html")) {
      // Ignores the reply once the list is filled, so a repeated reply cannot add duplicate codes.
      if (areaCode.size() != 0) return;
      AreaCodeVo areaCodeVo = (AreaCodeVo) vo;
      for (int i = 0; i < areaCodeVo.data.size(); i++) {
        String areaCode = areaCodeVo.data.get(i).phone_code;
        this.areaCode.add(String.format("+%1$s", areaCode));
      }
      showAreaCodeDialog();
    } else if (url.contains("api/user/idcard_verify.html")) {
      idCardVerifyVo = (IdCardVerifyVo) vo;
      showToast("认证成功");
      tvCertificationBinding.setText("重新认证");
    }
  }

  @OnClick({R.id.tv_save, R.id.iv_delete_input_code, R.id.iv_delete_input_inviter, R.id.tv_get_code,
      R.id.ll_area_code, R.id.ll_inviter_area_code, R.id.tv_certification_binding})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // Both area-code rows open the same picker. The type passed to getCode tells selectedItem
      // which phone's code to update.
      case R.id.ll_area_code:
        getCode(TYPE_USER_PHONE);
        break;
      case R.id.ll_inviter_area_code:
        getCode(TYPE_INVITER_PHONE);
        break;
      case R.id.tv_get_code:
        getCode();
        break;
      case R.id.tv_save:
        save();
        break;
      case R.id.iv_delete_input_code:
        etInputPhone.setText("");
        break;
      case R.id.iv_delete_input_inviter:
        etInputInviter.setText("");
        break;
      case R.id.tv_certification_binding:
        idCertification();
        break;
    }
  }

  /**
   * 按钮状态监听
   */
  private void isClick() {
    etInputPhoneStr = etInputPhone.getText().toString();
    etInputCodeStr = etInputCode.getText().toString();
    etInputInviterStr = etInputInviter.getText().toString();
    ivDeleteInputCode.setVisibility(!TextUtils.isEmpty(etInputPhoneStr) ? View.VISIBLE : View.GONE);
    ivDeleteInputInviter.setVisibility(TextUtils.isEmpty(etInputInviterStr) ? View.GONE : View.VISIBLE);
    etEnterYourRealNameStr = etEnterYourRealName.getText().toString();
    etEnterNumberStr = etEnterNumber.getText().toString();
  }

  /**
   * 保存,下一步
   */
  private void save() {
    // Checks run in order and stop at the first failure with a toast. The order is: phone, then
    // code, then (when show_auth is 1) name, an ID of at least 18 characters and a verified ID,
    // then an inviter number when must_invite is 1.
    if (TextUtils.isEmpty(etInputPhoneStr)) {
      showToast(getString(R.string.s_enter_phone));
      return;
    }
    if (TextUtils.isEmpty(etInputCodeStr)) {
      showToast(String.format("%1$s%2$s",getString(R.string.s_please) , getString(R.string.s_enter_code)));
      return;
    }

    if (null != bindWXPhoneCodeVo) {
      if (bindWXPhoneCodeVo.show_auth == 1) {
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
        if (null == idCardVerifyVo) {
          showToast(getString(R.string.s_your_id_card_first));
          return;
        }
      }
    }
    if (null != configsVo && configsVo.must_invite == 1 && TextUtils.isEmpty(etInputInviterStr)) {
      showToast(getString(R.string.s_inviters_mobiles));
      return;
    }

    // Sends the user's dialing code, phone, code and account data. The inviter, name, ID and
    // request_id go through putOptional. request_id is an empty string when no verification reply
    // has arrived.
    presenter.postData("api/user/register.html", new RequestHeaderBuilder().build(),
        new FormParams().addCommonParams().put("country_code", bindingMobileVo.userPhoneSelectedCountryCode).put("phone", etInputPhoneStr)
            .put("phone_code", etInputCodeStr)
            .putOptional("invite_phone", etInputInviterStr)
            .put("unionid", wxUserInfoVo.unionid)
            .put("nick_name", wxUserInfoVo.nickname)
            .put("header_image", wxUserInfoVo.headimgurl)
            .putOptional("user_name", etEnterYourRealNameStr)
            .putOptional("idcard", etEnterNumberStr)
            .putOptional("request_id", idCardVerifyVo != null ? idCardVerifyVo.request_id : "")
            .build(),
        BaseVo.class);
  }

  private void getConfigs() {
    presenter.setNeedDialog(false);
    presenter.postData("api/common/get_app_configs.html", new RequestHeaderBuilder().build(), null, ConfigsVo.class);
  }

  /**
   * 获取验证码
   */
  private void getCode() {
    if (TextUtils.isEmpty(etInputPhoneStr)) {
      showToast(getString(R.string.s_enter_phone));
      return;
    }
    // Sends the user's phone with its chosen dialing code. The reply starts the countdown and may
    // reveal the ID rows in showContentView.
    presenter.postData("api/phone_code/get_bind_phone_code.html", new RequestHeaderBuilder().build(), new FormParams()
        .put("country_code", bindingMobileVo.userPhoneSelectedCountryCode).put("phone", etInputPhoneStr).addCommonParams().build(), BindWXPhoneCodeVo.class);
  }

  private void getCode(int type) {
    // Records which phone is being edited before the picker opens, because selectedItem reads this
    // type when the user picks.
    bindingMobileVo.type = type;
    // The first tap fetches the codes and the reply opens the picker; later taps reuse the list.
    if (areaCode.size() == 0) {
      getAreaCode();
    } else {
      showAreaCodeDialog();
    }
  }

  private void idCertification() {
    // Repeats save's field checks, with different messages for phone and code. The idcard_verify
    // branch of showContentView stores the reply that save later requires.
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
    presenter.postData("api/user/idcard_verify.html", new RequestHeaderBuilder().build(), new FormParams()
        .put("phone", etInputPhoneStr)
        .put("code", etInputCodeStr)
        .put("idcard", etEnterNumberStr)
        .put("user_name", etEnterYourRealNameStr)
        .build(), IdCardVerifyVo.class);
  }
}
