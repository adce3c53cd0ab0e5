/*
 * Lets the user edit a friend's remark in the IM service. The friend's id and current remark
 * arrive as intent extras; the input starts with that remark and a counter tracks its length.
 * Saving rejects empty or unchanged text, then calls the friendship manager, which on success
 * returns the new remark to the caller with result code 24 and finishes.
 */
package com.quavelio.quavelio.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;

import me.winds.widget.usage.TitleView;

/**
 * 设置备注
 */
public class SettingRemarkActivity extends WrapperMvpActivity<CommonPresenter> {
    @BindView(R.id.et_input_signature)
    public EditText etInputSignature;
    @BindView(R.id.tv_signature_number)
    public TextView tvSignatureNumber;
    /**
     * Length of the current input, shown as the counter's numerator.
     */
    public int inputSignatureNumber;
    public String user_id;
    public String user_remark;

    @Override
    public int getViewLayout() {
        return R.layout.activity_setting_remark;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView mMtvTitle, Intent intent) {
        mMtvTitle.setTitle(getString(R.string.s_setting_remark));
        // Both extras are written by the static getIntent at the end of this class.
        user_id = getIntent().getStringExtra("user_id");
        user_remark = getIntent().getStringExtra("user_remark");
        // Set before the watcher is added, so the watcher does not run for it; the counter is set
        // separately below.
        etInputSignature.setText(user_remark);
        etInputSignature.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is not trimmed, so spaces count toward the length.
                String trim = s.toString();
                if (!TextUtils.isEmpty(trim)) {
                    inputSignatureNumber = trim.length();
                } else {
                    inputSignatureNumber = 0;
                }
                // For example, four characters display as "4/10".
                tvSignatureNumber.setText(String.format("%1$s/10", inputSignatureNumber));
            }
        });
        // Initializes the counter for the preset remark; with an empty or null remark the counter
        // keeps its layout text.
        if (!TextUtils.isEmpty(user_remark)) {
            inputSignatureNumber = user_remark.length();
            tvSignatureNumber.setText(String.format("%1$s/10", inputSignatureNumber));
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    /**
     * 保存
     */
    private void saveSignature() {
        String trim = etInputSignature.getText().toString();
        // An empty input is refused before any request is made.
        if (TextUtils.isEmpty(trim)) {
            showToast(getString(R.string.s_setting_remark_input));
            return;
        }
        // user_remark must be non-null here, since equals is called on it; a value equal to the
        // current remark is refused.
        if (user_remark.equals(trim)) {
            showToast(getString(R.string.s_no_please_enter_remarks));
            return;
        }
        // Only the user id and the remark are set on the friend info sent for update.
        V2TIMFriendInfo user = new V2TIMFriendInfo();
        user.setUserID(user_id);
        user.setFriendRemark(trim);
        WrapperApplication.getImManager();
        V2TIMManager.getFriendshipManager().setFriendInfo(user, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                showToast("设置成功");
                // The caller receives the new remark under "remark" with result code 24.
                setResult(24, new Intent().putExtra("remark", trim));
                finish();
            }

            @Override
            public void onError(int code, String desc) {
                // The service's error description is shown; the screen stays open for another try.
                String msg = "修改备注失败 " + "错误" + desc;
                showToast(msg);
            }
        });
    }


    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        saveSignature();
    }

    @Override
    public void showContentView(String method, BaseVo result) {
        // Only a response whose method path contains edit_autograph.html is handled; it ends the
        // screen with result code 2.
        if (method.contains("api/user/edit_autograph.html")) {
    showToast(getString(R.string.s_save_success));
            setResult(2);
            finish();
        }
    }
    /**
     * Builds the launch intent with the extras initView reads.
     */
    public static Intent getIntent(Context context, String userId, String user_remark) {
        return new Intent(context, SettingRemarkActivity.class)
                .putExtra("user_id", userId)
                .putExtra("user_remark",user_remark);
    }
}
