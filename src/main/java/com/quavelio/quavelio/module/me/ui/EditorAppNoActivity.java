/*
 * Lets the user edit their app number. The screen is prefilled from the app_number extra, can be
 * cleared with a button, and is saved by posting to api/user/edit_app_number.html. Saving is
 * refused when the field is empty. On success the value that was sent is copied into
 * WrapperApplication.getMember().app_number, the caller receives result code 2 and the screen
 * closes.
 */
package com.quavelio.quavelio.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;

import app.config.request.RequestHeaderBuilder;
import app.config.request.FormParams;

import me.winds.widget.usage.TitleView;

public class EditorAppNoActivity extends WrapperMvpActivity<CommonPresenter> {


    /**
     * Holds the text taken at the moment of saving, so the success handler stores the value that
     * was sent even if the field has changed since.
     */
    public String etInputAppNoStr;
    public String app_number;
    @BindView(R.id.et_input_app_no)
    public EditText etInputAppNo;

    public static Intent getIntent(Context mActivity, String app_number) {
        return new Intent(mActivity, EditorAppNoActivity.class).putExtra("app_number", app_number);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_editor_app;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_app_num));
        // A missing extra gives null, and setText then shows an empty field.
        app_number = getIntent().getStringExtra("app_number");
        etInputAppNo.setText(app_number);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void showContentView(String type, BaseVo vo) {
        if (type.contains("api/user/edit_app_number.html")) {
            showToast(getString(R.string.s_save_success));
            // Updates the shared member object in place, so other screens that read it see the new
            // number without reloading it.
            WrapperApplication.getMember().app_number = etInputAppNoStr;
            setResult(2);
            finish();
        }
    }

    @OnClick({R.id.iv_delete_app_id, R.id.tv_save})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_delete_app_id:
                // Only clears the field; nothing is sent until tv_save is tapped.
                etInputAppNo.setText("");
                break;
            case R.id.tv_save:
                saveAppNo();
                break;
        }
    }

    private void saveAppNo() {
        etInputAppNoStr = etInputAppNo.getText().toString();
        if (TextUtils.isEmpty(etInputAppNoStr)) {
            showToast(getString(R.string.s_enter_app_number));
            return;
        }
        // The form starts from FormParams defaults, and app_number is added on top.
        presenter.postData("api/user/edit_app_number.html", new RequestHeaderBuilder().build(), new FormParams().withDefaults()
                .put("app_number", etInputAppNoStr)
                .build(), BaseVo.class);
    }
}
