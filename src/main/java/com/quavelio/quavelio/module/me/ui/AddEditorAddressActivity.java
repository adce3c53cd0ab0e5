/*
 * Form for adding a delivery address or editing an existing one; the "type" extra picks the mode.
 * Add mode reads a country object, while edit mode reads an existing address and fills every field
 * from it. Text watchers copy the inputs into string fields, the area dialog fills selArea and the
 * area text, and the code wheel sets area_code. save checks the copied strings and posts to the
 * add or edit endpoint, and showContentView finishes with result 1 when the server answers. Phone
 * codes are fetched on the first tap and cached in areaCode.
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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.vo.AddressListVo;
import com.quavelio.quavelio.module.me.vo.AreaCodeVo;
import com.quavelio.quavelio.module.me.vo.CountryVo;

import java.util.ArrayList;
import java.util.List;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;

import me.winds.widget.usage.TitleView;

/**
 * description: 添加/编辑地址
 */

public class AddEditorAddressActivity extends WrapperMvpActivity<CommonPresenter> implements SelectedAreaDialog.SelectedAreaCallback, WheelViewDialog.AreaSelectedListener {

    /**
     * Left uninitialised, so it holds 0, which initView also uses when the intent has no "type"
     * extra.
     */
    public static int TYPE_ADD;//添加
    public static int TYPE_EDITOR = 1;//编辑
    @BindView(R.id.et_input_consignee)
    public EditText etInputConsignee;
    @BindView(R.id.et_consignee_phone)
    public EditText etConsigneePhone;
    @BindView(R.id.tv_select_area)
    public TextView tvSelectArea;
    @BindView(R.id.et_street)
    public EditText etStreet;//街道、楼牌号等
    @BindView(R.id.tv_save)
    public TextView tvSave;//保存
    @BindView(R.id.tv_countries)
    public TextView tvCountries;//国家
    @BindView(R.id.tv_phone_title)
    public TextView tvPhoneTitle;

    public int type;
    public CountryVo.DataBean countryData;//国家对象
    public AddressListVo.DataBean addressData;//地址列表对象

    /**
     * Values sent to the server, in order province, city, district, street; in edit mode they come
     * from the address fields while the area text shows the matching *_name fields.
     */
    public String[] selArea = new String[4];//省，城市，区域，街道
    public String tvCountriesStr;//国家
    public String etInputConsigneeStr;//输入收货信息
    public String etConsigneePhoneStr;//电话
    public String tvSelectAreaStr;//选择省份
    public String etStreetStr;//详细地址
    /**
     * Index of the last chosen code, passed back to the wheel so it reopens on that entry.
     */
    public int wheelViewSelectedPosition;
    /**
     * Dialling code stored without the "+" sign; it stays 86 until edit mode loads one or the user
     * picks one.
     */
    public String area_code = "86";
    /**
     * Codes stored with a "+" prefix; an empty list means they have not been fetched yet.
     */
    public List<String> areaCode = new ArrayList<>();

    /**
     * Add-mode factory: initView reads "countryData" only when type is TYPE_ADD.
     */
    public static Intent getIntent(Context context, CountryVo.DataBean countryData, int type) {
        return new Intent(context, AddEditorAddressActivity.class)
                .putExtra("countryData", countryData)
                .putExtra("type", type);
    }

    /**
     * Edit-mode factory: "addressData" is read only when type is not TYPE_ADD.
     */
    public static Intent getIntent(Context context, AddressListVo.DataBean addressData, int type) {
        return new Intent(context, AddEditorAddressActivity.class)
                .putExtra("addressData", addressData)
                .putExtra("type", type);
    }


    /**
     * 获取当前国家的跟区号
     */
    private void getAreaCode() {
        // The reply is handled in showContentView, matched by this same path.
        presenter.postData("api/country_phone_code/get_country_phone_code.html", new RequestHeaderBuilder().build(), new FormParams().build(), AreaCodeVo.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_add_editor_address;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        type = getIntent().getIntExtra("type", TYPE_ADD);
        if (type == TYPE_ADD) {
            titleView.setTitle(getString(R.string.s_new_address));
            countryData = (CountryVo.DataBean) getIntent().getSerializableExtra("countryData");
            // In add mode countryData must be in the intent; it is dereferenced here and again in
            // save.
            tvCountries.setText(countryData.name);
        } else {
            titleView.setTitle(getString(R.string.s_edit_address));
            addressData = (AddressListVo.DataBean) getIntent().getSerializableExtra("addressData");
            // The string fields are seeded by hand because the watchers are attached only after
            // these setText calls; without this, saving an unchanged address would fail
            // validation.
            etInputConsigneeStr = addressData.user_name;
            etConsigneePhoneStr = addressData.phone;
            etStreetStr = addressData.address;

            tvCountries.setText(addressData.country_name);
            etInputConsignee.setText(etInputConsigneeStr);
            tvPhoneTitle.setText(String.format("+%1$s", addressData.phone_area_code));
            area_code = String.valueOf(addressData.phone_area_code);
            etConsigneePhone.setText(etConsigneePhoneStr);
            // Optional parts get a leading space only when present: province "P", city "C", empty
            // district, street "S" give "P C S".
            tvSelectArea.setText(String.format("%1$s %2$s%3$s%4$s", addressData.province_name,
                    addressData.city_name, TextUtils.isEmpty(addressData.district_name) ? "" : String.format(" %1$s", addressData.district_name),
                    TextUtils.isEmpty(addressData.street_name) ? "" : String.format(" %1$s", addressData.street_name)));
            selArea[0] = addressData.province;
            selArea[1] = addressData.city;
            selArea[2] = addressData.district;
            selArea[3] = addressData.street;
            etStreet.setText(etStreetStr);
            tvSave.setEnabled(true);
        }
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
        etInputConsignee.addTextChangedListener(textWatcher);
        etConsigneePhone.addTextChangedListener(textWatcher);
        etStreet.addTextChangedListener(textWatcher);
        // Any change in these views copies all four texts, so save always reads the latest input.
        tvCountries.addTextChangedListener(textWatcher);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
    }

    @Override
    public void showContentView(String url, BaseVo vo) {
        // Responses are matched by a substring of the request URL.
        if (url.contains("api/user/add_address.html")) {
            //添加地址
            showToast(getString(R.string.s_address_successful));
            // Result code 1 is reported to the starting screen only after a successful add or
            // edit.
            setResult(1);
            finish();
        } else if (url.contains("api/user/edit_address.html")) {
            showToast(getString(R.string.s_edit_successfully));
            setResult(1);
            finish();
        } else if (url.contains("api/country_phone_code/get_country_phone_code.html")) {
            // If codes are already cached, a later reply is ignored, so the list is not doubled
            // and the dialog does not open twice.
            if (areaCode.size() != 0) return;
            AreaCodeVo areaCodes = (AreaCodeVo) vo;
            for (int i = 0; i < areaCodes.data.size(); i++) {
                // The "+" added here is removed again in selectedItem with substring(1).
                areaCode.add(String.format("+%1$s", areaCodes.data.get(i).phone_code));
            }
            showAreaCodeDialog();
        }
    }

    @OnClick({R.id.tv_select_area, R.id.tv_save, R.id.tv_phone_title, R.id.ll_area_code, R.id.ll_countries})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                save();
                break;
            case R.id.tv_select_area:
                // Opens the area picker, whose choice arrives in selectedArea.
                showVerifyPasswordDialog();
                break;
            case R.id.ll_area_code:
            case R.id.tv_phone_title:
                // The first tap only starts the fetch, and showContentView opens the dialog when
                // the codes arrive; later taps reuse the cached list.
                if (areaCode.size() == 0) {
                    //获取地区码
                    getAreaCode();
                } else {
                    showAreaCodeDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 读取输入框内容
     */
    private void isClick() {
        tvCountriesStr = tvCountries.getText().toString();
        etInputConsigneeStr = etInputConsignee.getText().toString();
        etConsigneePhoneStr = etConsigneePhone.getText().toString();
        etStreetStr = etStreet.getText().toString();
    }

    /**
     * 保存地址
     */
    private void save() {
        // Checks run in form order and stop at the first empty field, showing one toast; they use
        // the copied strings rather than the views.
        if (TextUtils.isEmpty(etInputConsigneeStr)) {
            showToast(getString(R.string.s_fill_name));
            return;
        }
        if (TextUtils.isEmpty(etConsigneePhoneStr)) {
            showToast(getString(R.string.s_consignee_phone));
            return;
        }
        // The area is read from the view because selectedArea sets the text directly, and no
        // watcher copies it.
        tvSelectAreaStr = tvSelectArea.getText().toString();
        if (TextUtils.isEmpty(tvSelectAreaStr)) {
            showToast(getString(R.string.s_select_area));
            return;
        }
        if (TextUtils.isEmpty(etStreetStr)) {
            showToast(getString(R.string.s_information_address));
            return;
        }
        // Both requests send the same form fields; add takes country_id from countryData, while
        // edit takes it from addressData and also sends addr_id.
        if (type == TYPE_ADD) {
            presenter.postData("api/user/add_address.html",
                    new RequestHeaderBuilder().build(),
                    new FormParams().putDefaults()
                            .put("country_id", countryData.country_id)
                            .put("user_name", etInputConsigneeStr)
                            .put("phone_area_code",area_code)
                            .put("phone", etConsigneePhoneStr)
                            .put("province", selArea[0])
                            .put("city", selArea[1])
                            .putOptional("district", selArea[2])
                            .putOptional("street", selArea[3])
                            .put("address", etStreetStr)
                            .build(), BaseVo.class);
        } else {
            presenter.postData("api/user/edit_address.html",
                    new RequestHeaderBuilder().build(),
                    new FormParams()
                            .put("addr_id", addressData.addr_id)
                            .putDefaults()
                            .put("country_id", addressData.country_id)
                            .put("user_name", etInputConsigneeStr)
                            .put("phone_area_code",area_code)
                            .put("phone", etConsigneePhoneStr)
                            .put("province", selArea[0])
                            .put("city", selArea[1])
                            .putOptional("district", selArea[2])
                            .putOptional("street", selArea[3])
                            .put("address", etStreetStr)
                            .build(), BaseVo.class);
        }
    }

    private void showAreaCodeDialog() {
        // Reuses SelectedAreaDialog.TYPE_PERSONAL as the mode and passes the cached list and last
        // index.
        DialogFragment dialogFragment = WheelViewDialog.newInstance(this, SelectedAreaDialog.TYPE_PERSONAL,
                areaCode, wheelViewSelectedPosition);
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        dialogFragment.show(getSupportFragmentManager(), "PersonalInformationActivity");
    }

    /**
     * 显示地区选择弹窗
     */
    private void showVerifyPasswordDialog() {
        DialogFragment dialogFragment = SelectedAreaDialog.newInstance(this, SelectedAreaDialog.TYPE_ADDRESS);
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        dialogFragment.show(getSupportFragmentManager(), "AddEditorAddressActivity");
    }

    /**
     * 地区选择回调
     */
    @Override
    public void selectedArea(String[] selArea, String tvSelectArea) {
        // Keeps the dialog's array itself rather than a copy.
        this.selArea = selArea;
        this.tvSelectArea.setText(tvSelectArea);
    }

    @Override
    public void selectedItem(String areaCode, int wheelViewSelectedPosition) {
        this.wheelViewSelectedPosition = wheelViewSelectedPosition;
        // Strips the leading "+", for example "+852" becomes "852", which relies on the prefix
        // added when the list was built.
        this.area_code = areaCode.substring(1);
        tvPhoneTitle.setText(areaCode);
    }
}
