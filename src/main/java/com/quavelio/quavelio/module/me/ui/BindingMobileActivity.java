/*
 * Screen where the user enters a mobile number and chooses a country dialing code before saving.
 * Each edit to the phone field runs isClick through a text watcher, which shows the clear icon and
 * enables the save button only while the field has text. The first tap on the area-code row
 * fetches the dialing-code list from the server, and the reply opens a wheel picker. Later taps
 * reuse that list. The picker calls back into selectedItem, which stores the chosen code and its
 * position so the next picker opens on the same entry.
 */
package com.quavelio.quavelio.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.vo.AreaCodeVo;

import java.util.ArrayList;
import java.util.List;

import app.config.request.RequestHeaderBuilder;
import app.config.request.FormParams;

import me.winds.widget.usage.TitleView;

public class BindingMobileActivity extends WrapperMvpActivity<CommonPresenter> implements WheelViewDialog.AreaSelectedListener {


  @BindView(R.id.tv_save)
  public TextView tvSave;
  @BindView(R.id.et_input_phone)
  public EditText etInputPhone;
  @BindView(R.id.iv_delete_input_code)
  public ImageView ivDeleteInputCode;
  @BindView(R.id.tv_phone_title)
  public TextView tvPhoneTitle;
  /**
   * Dialing codes shown in the picker, each with a leading plus, e.g. phone_code 44 becomes "+44".
   * The list is empty until the first server reply, and that emptiness decides whether an
   * area-code tap fetches the codes or just shows the picker.
   */
  public List<String> areaCode = new ArrayList<>();
  public String etInputPhoneStr;
  /**
   * Chosen dialing code without the plus sign; it is 86 until the user picks another entry in the
   * wheel dialog.
   */
  public String country_code = "86";
  /**
   * Index of the last chosen entry in areaCode, passed back to the picker so it opens on the
   * previous choice; starts at 0.
   */
  public int wheelViewSelectedPosition;

  public static Intent getIntent(Context context) {
    return new Intent(context, BindingMobileActivity.class);
  }

  @Override
  public int getViewLayout() {
    return R.layout.activity_binding_mobile;
  }

  @Override
  public void loadData(Bundle savedInstanceState, Intent intent) {
  }

  @Override
  public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
    etInputPhone.addTextChangedListener(new TextWatcher() {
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
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A result code of 1 from a screen started here is passed on to this screen's caller, and this
    // screen closes.
    if (resultCode == 1) {
      setResult(1);
      finish();
    }
  }

  /**
   * 获取手机区号
   */
  private void getAreaCode() {
    // The reply comes back through showContentView, which fills areaCode and then opens the
    // picker.
    presenter.postData("api/country_phone_code/get_country_phone_code.html", new RequestHeaderBuilder().build(),
        new FormParams().build(), AreaCodeVo.class);
  }

  private void showPickerView() {// 弹出选择器
    DialogFragment dialogFragment = WheelViewDialog.newInstance(this, SelectedAreaDialog.TYPE_PERSONAL, areaCode,
        wheelViewSelectedPosition);
    dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
    dialogFragment.show(getSupportFragmentManager(), "PersonalInformationActivity");
  }

  @Override
  public void selectedItem(String value, int position) {
    this.wheelViewSelectedPosition = position;
    // value comes from areaCode, so it begins with a plus; substring(1) drops it, e.g. "+44" gives
    // "44".
    country_code = value.substring(1);
    tvPhoneTitle.setText(value);
  }

  @Override
  public void showContentView(String url, BaseVo vo) {
    // Appends every returned code to areaCode. The request is only sent while areaCode is empty,
    // so the list is built once per screen.
    if (url.contains("api/country_phone_code/get_country_phone_code.html")) {
      AreaCodeVo areaCodeVo = (AreaCodeVo) vo;
      for (int i = 0; i < areaCodeVo.data.size(); i++) {
        String areaCode = areaCodeVo.data.get(i).phone_code;
        this.areaCode.add(String.format("+%1$s", areaCode));
      }
      showPickerView();
    }
  }

  @OnClick({R.id.tv_save, R.id.iv_delete_input_code, R.id.ll_area_code})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_area_code:
        // Only the first tap fetches the codes; later taps show the cached list straight away.
        if (areaCode.size() == 0) {
          getAreaCode();
        } else {
          showPickerView();
        }
        break;
      case R.id.tv_save:
        save();
        break;
      case R.id.iv_delete_input_code:
        etInputPhone.setText("");
        break;
    }
  }

  /**
   * 按钮状态监听
   */
  private void isClick() {
    etInputPhoneStr = etInputPhone.getText().toString();
    if (!TextUtils.isEmpty(etInputPhoneStr)) {
      ivDeleteInputCode.setVisibility(View.VISIBLE);
      tvSave.setEnabled(true);
    } else {
      ivDeleteInputCode.setVisibility(View.GONE);
      tvSave.setEnabled(false);
    }
  }

  /**
   * 保存,下一步
   */
  private void save() {
    // Reads the field directly instead of the cached etInputPhoneStr; an empty number shows a
    // toast and returns.
    String phone = etInputPhone.getText().toString();
    if (TextUtils.isEmpty(phone)) {
      showToast(getString(R.string.s_enter_phone));
      return;
    }
  }

}
