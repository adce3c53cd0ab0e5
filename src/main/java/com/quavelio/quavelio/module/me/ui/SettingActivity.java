/*
 * Settings screen: fills in the masked phone, version text, optional customer-service number and
 * current language, and routes row taps to other screens, a dial intent, a clear-cache dialog or a
 * logout prompt. Logout runs in steps: confirming the prompt posts update_um_token with an empty
 * um_token, and only when that response reaches showContentView is local login state cleared, the
 * IM logout started, the prompt dismissed and the screen finished. onActivityResult passes the
 * personal-information result on to the caller.
 */
package com.quavelio.quavelio.module.me.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.ui.wallet.AccountSecurityActivity;
import com.quavelio.quavelio.videoplayer.event.LoginSuccessEvent;

import common.app.core.storage.CacheStore;
import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import lib.core.common.widget.PromptDialog;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.dialog.base.BaseDialog;
import lib.ui.base.util.LanguageUtils;

import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends WrapperMvpActivity<CommonPresenter> {

    @BindView(R.id.tv_user_phone)
    public TextView tvUserPhone;
    @BindView(R.id.tv_app_code)
    public TextView tvAppCode;
    @BindView(R.id.tv_language)
    public TextView tvLanguage;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.ll_phone_call)
    public LinearLayout llPhoneCall;

    /**
     * Rebuilt on every logout tap; showContentView dismisses the most recent one.
     */
    public PromptDialog promptDialog;
    public ConfigsVo configsVo;
    /**
     * Clear-cache dialog, created on first use and reused on every later tap.
     */
    public BaseDialog wrapperDialog;

    public static Intent getIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    /**
     * 弹框
     * */
    private void buildAlertDialog() {
        promptDialog = (PromptDialog) new PromptDialog(mActivity).setHelperCallback(new BaseDialog.HelperCallback() {
            @Override
            public void help(Dialog dialog, DialogViewHolder holder) {
                //点击事件
                holder.setClick(R.id.tv_commit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setDeviceToken();
                    }
                });
            }
        });
        promptDialog.show();
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_settings));
        tvUserPhone.setText(app.widget.core.util.PhoneUtils.maskPhone(WrapperApplication.getMember().phone));
        tvAppCode.setText("1.7.1");
        configsVo = WrapperApplication.getConfigs();
        // TextUtils.isEmpty is true for null or zero length, so the call row keeps its layout
        // state unless a number is configured.
        if (!TextUtils.isEmpty(configsVo.customer_service)) {
            llPhoneCall.setVisibility(View.VISIBLE);
            tvPhone.setText(configsVo.customer_service);
        }
        tvLanguage.setText(LanguageUtils.getLanguage());
    }


    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        getUserInfo();
    }

    private void getUserInfo() {
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_setting;
    }

    @OnClick({R.id.ll_personal_information, R.id.ll_about_app, R.id.ll_clear_cache, R.id.tv_log_out,R.id.ll_language,R.id.ll_account_security,R.id.ll_phone_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_personal_information:
                // Request code 1 is matched in onActivityResult to forward a result to this
                // screen's caller.
                startActivityForResult(PersonalInformationActivity.getIntent(mActivity), 1);
                break;
            case R.id.ll_about_app:
                startActivity(AboutAppActivity.getIntent(mActivity));
                break;
            case R.id.ll_language:
                startActivity(SelectedLanguageActivity.getIntent(mActivity,SelectedLanguageActivity.TYPE_SETTING));
                break;
            case R.id.ll_clear_cache:
                showClearCacheDialog();
                break;
            case R.id.tv_log_out:
                buildAlertDialog();
                break;
            case R.id.ll_account_security:
                // Started with request code 35; onActivityResult finishes this screen when a
                // result comes back with result code 35.
                startActivityForResult(AccountSecurityActivity.getIntent(mActivity), 35);
                break;
            case R.id.ll_phone_call:
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call itself.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + configsVo.customer_service)));
                break;
        }
    }

    /**
     * 清除缓存
     */
    private void showClearCacheDialog() {
        if (wrapperDialog == null) {
            wrapperDialog = new BaseDialog(mActivity) {
                @Override
                public void help(DialogViewHolder holder) {
                    holder.setClicks(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_cancel:
                                    dismiss();
                                    break;
                                case R.id.tv_clear_information:
                                    // The clear button shows the success message and closes the
                                    // dialog.
                                    SettingActivity.this.showToast(SettingActivity.this.getString(R.string.s_clear_success));
                                    dismiss();
                                    break;
                            }
                        }
                    }, R.id.tv_clear_information, R.id.tv_cancel);
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    // Only the two buttons close it: outside taps are ignored, and it spans the
                    // full width at the bottom.
                    dialog.setCanceledOnTouchOutside(false);
                    setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_clear_cache;
                }
            };
        }
        wrapperDialog.show();
    }

    //登出
    private void setDeviceToken() {
        // Sends an empty um_token along with the default form fields and system=android; the
        // logout continues in showContentView once this response arrives.
        presenter.postData("api/common/update_um_token.html", new RequestHeaderBuilder().build(),
                new FormParams()
                        .addDefaults().put("system", "android")
                        .put("um_token", "")
                        .build(),
                BaseVo.class);
    }

    @Override
    public void showContentView(String url, BaseVo vo) {
        if (url.contains("api/common/update_um_token.html")) {
            // Order of local clearing: the member is removed, listeners are told through
            // LoginSuccessEvent(false), then the stored device token and IM signature are blanked.
            WrapperApplication.saveMember(null);

            EventBus.getDefault().post(new LoginSuccessEvent(false));
            WrapperApplication.getMMKV().encode("deviceToken", "");
            CacheStore.put("im_user_sig","");

            // The IM logout is asynchronous; the dismiss and finish below do not wait for it, and
            // an error only shows a toast with the code and description.
            WrapperApplication.getImManager().logout(new V2TIMCallback() {
                @Override
                public void onSuccess() {
                }
                @Override
                public void onError(int code, String desc) {
                    String errorMsg = "退出失败, " + code + desc;
                    SettingActivity.this.showToast(errorMsg);
                }
            });

            promptDialog.dismiss();

            finish();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 forwards result code 1 to this screen's caller; for any other request, result
        // code 35 closes this screen.
        if (requestCode == 1) {
            setResult(1);
        } else if (resultCode == 35) {
            finish();
        }

    }
}
