/*
 * Drives real-name verification from an auth_status passed in by the caller and refreshed from the
 * server. For status 2 it either fetches the fee to show a pay button or, when the MMKV "rotation"
 * flag is set, shows a non-cancelable loading dialog and polls user info every 3 s, up to 5 times.
 * User-info replies branch on the server status: 0 shows a not-enabled notice, 1 opens
 * RealShowDataActivity, 2 keeps polling, 3 offers to start verification and 4 toasts and closes.
 * The button launches payment or data entry, and onActivityResult either refetches or finishes
 * with result 21. The shared "rotation" flag also blocks the back key while it is set.
 */
package com.quavelio.quavelio.module.me.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.ui.wallet.PayTypeActivityV2;
import com.quavelio.quavelio.module.me.vo.AuthPayInfoVo;
import com.quavelio.quavelio.module.me.vo.UserInfoIdVo;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.dialog.holder.DialogViewHolder;
import lib.ui.base.drawable.ColorBackground;
import app.videoplayer.common.util.DecimalUtils;
import app.videoplayer.common.util.ResourceUtils;

import me.winds.widget.autolayout.BaseTextView;
import me.winds.widget.usage.TitleView;

public class RealActivity extends WrapperStatusActivity<CommonPresenter> {
    /**
     * When the caller passes this type, a successful result also marks the cached user info as
     * verified.
     */
    public static final int TYPE_REAL_NAME_AUTHENTICATION_DIALOG = 1;
    public int auth_status;
    public int type;
    /**
     * Number of polls already sent; getWhetherRealName stops once it reaches 5.
     */
    public int index;
    /**
     * Created lazily and reused, so repeated polling shows the same loading dialog.
     */
    public BaseDialog promoteDialog;
    /**
     * Set only by the pay-info reply; onViewClicked reads its pay_money for status 2.
     */
    public AuthPayInfoVo authPayInfoVo;

    public static Intent getIntent(Context context, int auth_status) {
        Intent intent = new Intent(context, RealActivity.class);
        intent.putExtra("auth_status", auth_status);
        return intent;
    }

    public static Intent getIntent(Context context, int auth_status,int type) {
        Intent intent = new Intent(context, RealActivity.class);
        intent.putExtra("auth_status", auth_status);
        intent.putExtra("type", type);
        return intent;
    }

    @BindView(R.id.tv_start_pay)
    public BaseTextView tvStartPay;
    @BindView(R.id.tv_did_not_open)
    public TextView tvDidNotOpen;

    @Override
    public void initView(Bundle savedInstanceState, TitleView title, Intent intent) {

        // Clears the shared polling flag when the screen is set up; getData and
        // onBackPressedSupport read it afterwards.
        WrapperApplication.getMMKV().encode("rotation",false);

        title.setTitle(getString(R.string.s_real_name_authentication));

        //认证状态
        auth_status = getIntent().getIntExtra("auth_status", 0);

        // Defaults to 0 when built with the one-extra factory or startIntent, so the cached-user
        // update in onActivityResult is skipped.
        type = getIntent().getIntExtra("type", 0);

    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        getData();
    }

    private void getData() {
        // Only status 2 asks for the fee; every other status first asks the server for the current
        // status.
        if (auth_status == 2) {
            if(WrapperApplication.getMMKV().decodeBool("rotation")){
                //实名审核中
                promoteDialog();
                //开启轮训
                getWhetherRealName();

            }else {
                presenter.setNeedDialog(true);
                presenter.postData("api/user_auth/get_auth_pay_info", new RequestHeaderBuilder().build(), new FormParams().build(), AuthPayInfoVo.class);
            }
        } else {
            presenter.setNeedDialog(false);
            presenter.postData("api/user/get_user_info", new RequestHeaderBuilder().build(), new FormParams().build(), UserInfoIdVo.class);
        }
    }

    /**
     *
     * 轮训接口
     */
    private void getWhetherRealName() {
        // Each poll waits 3 s, increments index and refetches, and a reply still at status 2 comes
        // back here. After the fifth poll (about 15 s) the sixth call clears the flag, drops the
        // dialog and closes the screen.
        if(index >= 5){
            WrapperApplication.getMMKV().encode("rotation",false);
            if (promoteDialog!=null) promoteDialog.dismiss();
            finish();
            return;
        }
        // The Handler is created on the calling thread's looper and the runnable stays queued even
        // if the screen closes, so the null check skips the request when the presenter is gone.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                index = index+1;
                if (presenter!=null)
                {
                    presenter.setNeedDialog(false);
                    presenter.postData("api/user/get_user_info", new RequestHeaderBuilder().build(), new FormParams().build(), UserInfoIdVo.class);
                }
            }
        },3000);
    }

    private void promoteDialog() {
        if (promoteDialog == null) {
            promoteDialog = new BaseDialog(mActivity) {


                @Override
                public void help(DialogViewHolder viewHolder) {
                    //设置渐变色
                    viewHolder.setBackground(R.id.loading_view, new ColorBackground(Color.parseColor("#FFFFFF"))
                            .setCorners(ResourceUtils.dpToPx(5), ResourceUtils.dpToPx(5)));
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    // Back and outside taps cannot close it; only the reply handlers or the poll
                    // limit dismiss it.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    setDialogParams(dialog, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_loading_v2;
                }
            };
        }
        promoteDialog.show();
    }

    @OnClick(R.id.tv_start_pay)
    public void onViewClicked() {
        // Status 2 needs authPayInfoVo from the pay-info reply. Request codes 1 (payment) and 21
        // (data entry) are launched here, but onActivityResult checks result codes, not request
        // codes.
        switch (auth_status) {
            case 0:
                showToast("系统未开启实名认证");
                break;
            case 2://去支付
                startActivityForResult(PayTypeActivityV2.getIntent(mActivity, authPayInfoVo.pay_money, 1), 1);

                break;
            case 3://前往认证
                startActivityForResult(RealInputDataActivity.getIntent(mActivity), 21);
                break;
            default:
                showToast("实名审核中,请耐心等待");
                break;
        }
        // Turns off the transition animation; it also runs on the toast-only branches.
        mActivity.overridePendingTransition(0,0);
    }

    @Override
    public void showContentView(String url, BaseVo vo) {
        if (url.contains("api/user_auth/get_auth_pay_info")) {
            authPayInfoVo = (AuthPayInfoVo) vo;
            tvStartPay.setText("支付￥" + DecimalUtils.format(authPayInfoVo.pay_money));
            tvStartPay.setVisibility(View.VISIBLE);
            // A fee of zero or less switches the local status to 3, so the button reads "前往认证" and
            // a tap opens RealInputDataActivity instead of payment.
            if (authPayInfoVo.pay_money <= 0) {
                auth_status=3;
                tvStartPay.setText("前往认证");
            }
        } else if (url.contains("api/user/get_user_info")) {
            UserInfoIdVo userInfoVo = (UserInfoIdVo) vo;
            // The server status replaces the local one, which changes what onViewClicked does
            // next.
            auth_status = userInfoVo.auth_status;
            switch (auth_status) {
                case 0:
                    tvStartPay.setVisibility(View.GONE);
                    tvDidNotOpen.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    // Verified: clear the flag so back works again, show the stored data, and
                    // close this screen.
                    WrapperApplication.getMMKV().encode("rotation",false);
                    startActivity(RealShowDataActivity.getIntent(mActivity));
                    if (promoteDialog!=null){
                        promoteDialog.dismiss();
                    }
                    finish();
                    break;
                case 2:
                    // Still pending: schedule the next poll, bounded by index.
                    getWhetherRealName();
                    break;
                case 3://前往认证
                    WrapperApplication.getMMKV().encode("rotation",false);
                    if (promoteDialog!=null){
                        promoteDialog.dismiss();
                    }
                    tvStartPay.setText("前往认证");
                    tvStartPay.setVisibility(View.VISIBLE);
                    break;
                case 4://实名审核中
                    if (promoteDialog!=null) promoteDialog.dismiss();
                    showToast("实名审核中,请耐心等待");
                    finish();
                    break;
            }

        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_real;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result codes 1 or 21 act; any other result leaves the screen as it is.
        if (resultCode == 1||resultCode==21) {
            // While the local status is still 2, refetch instead of closing; otherwise report 21
            // to the caller.
            if (auth_status == 2) {
                getData();
            } else {
                setResult(21);

                if(type==TYPE_REAL_NAME_AUTHENTICATION_DIALOG){
                    UserInfoVo userInfoVo = WrapperApplication.getUserInfo();
                    userInfoVo.auth_status=1;
                    WrapperApplication.saveUserInfo(userInfoVo);
                }

                finish();
            }
        }
    }


    /**
     * Launches from any Context by adding FLAG_ACTIVITY_NEW_TASK; no type extra is set.
     */
    public static void startIntent(Context context, int auth_status){
        Intent intent = new Intent();
        intent.setClass(context,RealActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("auth_status", auth_status);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressedSupport() {
        // Back presses are ignored while the polling flag is set.
        if(!WrapperApplication.getMMKV().decodeBool("rotation")){
            super.onBackPressedSupport();
        }
    }
}
