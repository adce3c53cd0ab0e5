/*
 * Account-cancellation screen. Tapping the cancel row opens a dialog where the user asks for an
 * SMS code for the stored phone number and then submits it; a second row opens the cancellation
 * agreement in a web view. Both requests go through presenter.postData, and showContentView
 * chooses the follow-up by request tag. A code response starts a countdown on the dialog's send
 * button through handler. A cancellation response wipes local session data, logs out of the IM
 * manager, sets result 35 and finishes. The dialog stores its views in tv_send_phone and
 * vp_tv_send_code for the handler and showContentView to update, so those fields are usable only
 * after showCancellation has run.
 */
package com.quavelio.quavelio.module.me.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.webview.ui.WebViewActivity;
import com.quavelio.quavelio.videoplayer.event.LoginSuccessEvent;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import common.app.core.storage.CacheStore;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.dialog.base.BaseDialog;
import app.widget.core.util.PhoneUtils;
import lib.common.base.ui.util.DensityUtil;
import org.greenrobot.eventbus.EventBus;

import me.winds.widget.usage.TitleView;

/**
 * 账户安全 CancellationAccountActivity
 *
 */
public class CancellationAccountActivity extends WrapperMvpActivity<CommonPresenter> {

  /**
   * Countdown driven by msg.what. Each value above zero shows the remaining seconds, disables the
   * button and posts what-1 one second later; at zero the send text comes back and the button is
   * enabled. Started at 59, it shows 59, 58 … 1 and resets about 59 seconds later.
   */
  public Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what <= 0) {
        vp_tv_send_code.setText(getString(R.string.s_get_code));
        // Drops any other pending ticks so the restored text stays final.
        handler.removeCallbacksAndMessages(null);
        vp_tv_send_code.setEnabled(true);
      } else {
        vp_tv_send_code.setText(String.format(getString(R.string.s_reacquire), String.valueOf(msg.what)));
        // The pre-decrement changes msg.what before it is passed on, so the next message carries
        // one less.
        handler.sendEmptyMessageDelayed(--msg.what, 1000);
        vp_tv_send_code.setEnabled(false);
      }
    }
  };
  /**
   * Set from the dialog layout in showCancellation; null until the dialog has been shown.
   */
  public TextView tv_send_phone;
  public TextView vp_tv_send_code;

  public static Intent getIntent(Context context) {
    return new Intent(context, CancellationAccountActivity.class);
  }

  @Override
  public int getViewLayout() {
    return R.layout.activity_cancellation_account;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pending delayed ticks touch the dialog's views, so they are removed when the activity is
    // destroyed, and handler is then nulled.
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }
  }

  @Override
  public void initView(Bundle savedInstanceState, TitleView tv, Intent intent) {
    tv.setTitle("账户安全");
  }

  @Override
  public void loadData(Bundle savedInstanceState, Intent intent) {

  }

  @OnClick({R.id.tv_zhuxiao, R.id.ll_zhuxiaoxieyi})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_zhuxiao: //申请注销
        showCancellation();
        break;
      case R.id.ll_zhuxiaoxieyi: //用户注销协议
        WebParameterVo params = new WebParameterVo();
        params.title = "用户注销协议";
        // The agreement page URL is the API base URL followed by the agreement path.
        params.loadUrl = String.format("%1$s%2$s", app.config.ApiPaths.BASE_URL, "mobile/user/destory_account_agreement.html");
        startActivity(WebViewActivity.getIntent(mActivity, params, 3));
        break;
    }
  }

  @Override
  public void showContentView(String tag, BaseVo baseVo) {
    // Tags are request paths matched by substring, so each branch answers one of the two postData
    // calls below.
    if (tag.contains("api/phone_code/get_destory_phone_code.html")) {
      tv_send_phone.setText(String.format("已发送到手机号：%1$s", PhoneUtils.maskPhone(WrapperApplication.getUserInfo().phone)));
      // Clearing pending ticks first makes a repeat code request restart the countdown at 59.
      handler.removeCallbacksAndMessages(null);
      handler.sendEmptyMessage(59);
    } else if (tag.contains("api/user/destory_account.html")) {
      showToast("注销成功");
      // On success this clears the member record, the stored device token and the cached IM
      // signature, and posts LoginSuccessEvent with false to EventBus subscribers.
      WrapperApplication.saveMember(null);
      EventBus.getDefault().post(new LoginSuccessEvent(false));
      WrapperApplication.getMMKV().encode("deviceToken", "");
      CacheStore.put("im_user_sig", "");
      // IM logout runs asynchronously and a failure is only logged. The activity sets its result
      // and finishes without waiting for either callback.
      WrapperApplication.getImManager().logout(new V2TIMCallback() {
        @Override
        public void onError(int code, String desc) {
          String message = "退出失败, " + code + desc;
          Log.e("CancellationAccount", message);
        }

        @Override
        public void onSuccess() {
        }
      });
      // Result code 35 is set only on this success path.
      setResult(35);
      finish();
    }
  }

  private void showCancellation() {
    new BaseDialog(mActivity) {
      @Override
      public void help(DialogViewHolder holder) {
        // These go into activity fields so the handler and showContentView can update the dialog's
        // views later.
        tv_send_phone = holder.findView(R.id.tv_send_phone);
        vp_tv_send_code = holder.findView(R.id.vp_tv_send_code);
        tv_send_phone.setText(String.format("发送到手机号：%1$s", PhoneUtils.maskPhone(WrapperApplication.getUserInfo().phone)));
        EditText et_input_yzm = holder.findView(R.id.et_input_yzm);
        holder.setClickListeners(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            switch (view.getId()) {
              case R.id.iv_close:
                // Closing stops the countdown so no further ticks update the dismissed dialog's
                // button.
                handler.removeCallbacksAndMessages(null);
                dismiss();
                break;
              case R.id.vp_tv_send_code:
                getCancellationCode();
                break;
              case R.id.tv_confirm_code:
                // The typed code is read at click time, and cancellation rejects an empty string
                // before sending anything.
                cancellation(et_input_yzm.getText().toString());
                break;
            }
          }
        }, R.id.iv_close, R.id.vp_tv_send_code, R.id.tv_confirm_code);
      }

      @Override
      public void setDialogParams(Dialog dialog) {
        setDialogParams(dialog, DensityUtil.dp(650), DensityUtil.px(500), Gravity.CENTER);
      }

      @Override
      public int getLayoutRes() {
        return R.layout.dialog_input_code;
      }
    }.show();
  }

  /**
   * Country code and phone come from the cached user info, not from user input. The reply arrives
   * in showContentView under this path.
   */
  private void getCancellationCode() {
    presenter.postData("api/phone_code/get_destory_phone_code.html", new RequestHeaderBuilder().build(),
      new FormParams()
        .put("country_code", WrapperApplication.getUserInfo().country_code)
        .put("phone", WrapperApplication.getUserInfo().phone)
        .build(), BaseVo.class);
  }

  private void cancellation(String phone_code) {
    if (TextUtils.isEmpty(phone_code)) {
      showToast("请输入验证码");
      return;
    }
    // The request carries the user ID, the stored phone and the entered code. Its reply is handled
    // by the second branch of showContentView.
    presenter.postData("api/user/destory_account.html", new RequestHeaderBuilder().build(),
      new FormParams()
        .put("user_id", WrapperApplication.getUserInfo().user_id)
        .put("phone", WrapperApplication.getUserInfo().phone)
        .put("phone_code", phone_code)
        .build(), BaseVo.class);
  }

}
