/*
 * Lets the user edit a signature text, which arrives as the "autograph" extra. A counter shows the
 * typed length over 15 as the text changes, and saving posts the text to the server. Empty input
 * is refused before any request. On the server's success reply the screen shows a toast, returns
 * result code 2 and closes.
 */
package com.quavelio.quavelio.module.me.ui;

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
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;

import me.winds.widget.usage.TitleView;

public class SignatureActivity extends WrapperMvpActivity<CommonPresenter> {

    @BindView(R.id.et_input_signature)
    public EditText etInputSignature;
    @BindView(R.id.tv_signature_number)
    public TextView tvSignatureNumber;
    /**
     * Initial value from the intent extra; it is null when the caller passed none.
     */
    public String autograph;
    /**
     * Length of the current input, as shown by the counter.
     */
    public int inputSignatureNumber;

    @Override
    public int getViewLayout() {
        return R.layout.activity_signature;
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_signature));
        autograph = getIntent().getStringExtra("autograph");
        // The text is set before the watcher is added, so this initial value does not trigger a
        // counter update.
        etInputSignature.setText(autograph);
        etInputSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputSignature = s.toString();
                if (!TextUtils.isEmpty(inputSignature)) {
                    inputSignatureNumber = inputSignature.length();
                } else {
                    inputSignatureNumber = 0;
                }
                // For example, 7 characters display as "7/15"; the 15 is fixed text.
                tvSignatureNumber.setText(String.format("%1$s/15", inputSignatureNumber));
            }
        });
        // Updates the counter for the initial value, which the watcher missed. With no initial
        // text, the counter keeps the layout's text until the first edit.
        if (!TextUtils.isEmpty(autograph)) {
            inputSignatureNumber = autograph.length();
            tvSignatureNumber.setText(String.format("%1$s/15", inputSignatureNumber));
        }
    }


    public static Intent getIntent(Context context, String autograph) {
        return new Intent(context, SignatureActivity.class)
                .putExtra("autograph", autograph);
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        saveSignature();
    }


    private void saveSignature() {
        String inputSignature = etInputSignature.getText().toString();
        // An empty field stops here with a toast and sends no request.
        if (TextUtils.isEmpty(inputSignature)) {
            showToast(getString(R.string.s_enter_signature));
            return;
        }
        presenter.postData("api/user/edit_autograph.html", new RequestHeaderBuilder().build(), new FormParams().addCommonParams().add("autograph", inputSignature)
                .build(), BaseVo.class);
    }

    @Override
    public void showContentView(String url, BaseVo baseVo) {
        if (url.contains("api/user/edit_autograph.html")) {
            showToast(getString(R.string.s_save_success));
            // Result code 2 lets the caller tell a saved signature from a plain back press.
            setResult(2);
            finish();
        }
    }
}
