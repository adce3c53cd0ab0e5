/*
 * Screen for notification preferences. It shows whether system notifications are enabled for the
 * app and, for a logged-in user, three switches stored on the server: graphic, interaction and
 * system messages. The switch states are loaded from get_notice_config. Each tap flips one flag,
 * slides that switch's knob and saves all three flags through update_notice_config. When
 * notifications are off, a dialog offers to open the system notification settings, and the state
 * is checked again on restart or on return with request code 1.
 */
package com.quavelio.quavelio.module.me.ui;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.vo.NoticeVo;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.core.util.SystemUtils;

import me.winds.widget.autolayout.AutoConstraintLayout;
import me.winds.widget.usage.TitleView;

import lib.common.base.ui.util.DensityUtil;

public class MessageActivity extends WrapperStatusActivity<CommonPresenter> {
    @BindView(R.id.tv_message)
    public TextView tvMessage;
    @BindView(R.id.iv_graphic)
    public ImageView ivGraphic;
    @BindView(R.id.iv_open_interactive)
    public ImageView ivOpenInteractive;
    @BindView(R.id.iv_system_message)
    public ImageView ivSystemMessage;
    @BindView(R.id.al_graphic)
    public AutoConstraintLayout alGraphic;
    @BindView(R.id.al_is_open_interactive)
    public AutoConstraintLayout alIsOpenInteractive;
    @BindView(R.id.al_system_message)
    public AutoConstraintLayout alSystemMessage;
    @BindView(R.id.ll_message)
    public LinearLayout llMessage;

    /**
     * Each flag mirrors a server value where 1 is on.
     */
    public boolean isOpenGraphic, isOpenInteractive, isOpenSystemMessage;

    /**
     * The widths are read after layout by isSwitch. axialMotion is layout width minus knob width
     * minus scaleSize(7); with 120, 60 and 7 the knob moves 53.
     */
    public int selectLayoutWidth, selectBgWidth, axialMotion; // 开关的布局宽、背景宽、开关X轴移动距离

    public static Intent getIntent(Context context) {
        return new Intent(context, MessageActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_message;
    }

    /**
     * Created the first time notifications are found off, then reused for every later show.
     */
    public BaseDialog dialog;

    public boolean isOpenNotification; // 是否开启通知栏

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        titleView.setTitle(getString(R.string.s_alerts));
        // The widths are read in posted runnables; until those runnables run, both widths are 0.
        isSwitch();
        setIsNotification();
        // Guests never see the switches, and loadData skips the fetch for them.
        llMessage.setVisibility(WrapperApplication.isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one gotoSet uses for the settings screen.
        if (requestCode == 1) {
            setIsNotification();
        }
    }

    /**
     * 是否开启通知栏
     */
    private void setIsNotification() {
        isOpenNotification = SystemUtils.isNotificationEnabled();
        tvMessage.setText(getString(isOpenNotification ? R.string.s_been_open : R.string.s_did_not_open));
        // Result code 4 is set on every check.
        setResult(4);
        // The dialog is shown while notifications are off and dismissed once they are on.
        if (!isOpenNotification) {
            noticeDialog();
        } else {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        if (WrapperApplication.isLoggedIn()) {
            getData();
        } else {
            // For guests the content is shown without any server call.
            processShowContentView();
        }
    }

    @Override
    public void onRestart() {
        // Checked again on restart because the user may have changed the setting in system
        // settings.
        setIsNotification();
        super.onRestart();
    }

    /**
     * 获取消息通知状态
     */
    private void getData() {
        presenter.setNeedDialog(false);
        presenter.postData("api/common/get_notice_config.html", new RequestHeaderBuilder().build(), new FormParams().withDefaults().build(), NoticeVo.class);
    }

    /**
     * 保存操作
     */
    private void save() {
        presenter.setNeedDialog(false);
        // All three flags are sent together as 1 or 0 on every save, not just the one that
        // changed.
        presenter.postData("api/common/update_notice_config.html", new RequestHeaderBuilder().build(),
                new FormParams().withDefaults().put("open_platform_image_msg", Integer.valueOf(isOpenGraphic ? 1 : 0)).put("open_platform_interaction_msg", Integer.valueOf(isOpenInteractive ? 1 : 0))
                        .put("open_system_msg", Integer.valueOf(isOpenSystemMessage ? 1 : 0)).build(),
                BaseVo.class);
    }

    @OnClick({R.id.al_graphic, R.id.al_is_open_interactive, R.id.al_system_message, R.id.iv_graphic, R.id.iv_open_interactive, R.id.iv_system_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.al_graphic:
            case R.id.iv_graphic:
                // Flip, then animate from the new value, then save; each tap sends its own
                // request.
                isOpenGraphic = !isOpenGraphic;
                isOpenGraphic();
                save();
                break;
            case R.id.al_is_open_interactive:
            case R.id.iv_open_interactive:
                isOpenInteractive = !isOpenInteractive;
                isOpenInteractive();
                save();
                break;
            case R.id.al_system_message:
            case R.id.iv_system_message:
                isOpenSystemMessage = !isOpenSystemMessage;
                isOpenSystemMessage();
                save();
                break;
            default:
                break;
        }
    }

    @Override
    public void showContentView(String url, BaseVo vo) {
        super.showContentView(url, vo);
        if (url.contains("api/common/get_notice_config.html")) {
            setData((NoticeVo) vo);
        } else if (url.contains("api/common/update_notice_config.html")) {
            showToast(getString(R.string.s_modify_success));
        }
    }

    /**
     * 消息通知状态判断
     */
    private void setData(NoticeVo vo) {
        // A value of 1 turns a switch on; any other value leaves it off.
        isOpenGraphic = vo.open_platform_image_msg == 1;
        isOpenGraphic();
        isOpenInteractive = vo.open_platform_interaction_msg == 1;
        isOpenInteractive();
        isOpenSystemMessage = vo.open_system_msg == 1;
        isOpenSystemMessage();
    }

    /**
     * 图文消息选择
     */
    private void isOpenGraphic() {
        // Opening slides the knob from 0 to axialMotion, closing slides it back, over 200 ms. The
        // container is then told the new state.
        axialMotion = selectLayoutWidth - selectBgWidth - DensityUtil.scaleSize(7);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivGraphic, "translationX",
                isOpenGraphic ? 0 : axialMotion,
                isOpenGraphic ? axialMotion : 0);
        objectAnimator.setDuration(200);
        objectAnimator.start();
        alGraphic.setOpen(isOpenGraphic);
    }

    /**
     * 互动消息
     */
    private void isOpenInteractive() {
        axialMotion = selectLayoutWidth - selectBgWidth - DensityUtil.scaleSize(7);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivOpenInteractive, "translationX",
                isOpenInteractive ? 0 : axialMotion,
                isOpenInteractive ? axialMotion : 0);
        objectAnimator.setDuration(200);
        objectAnimator.start();
        alIsOpenInteractive.setOpen(isOpenInteractive);
    }

    /**
     * 系统消息选择
     */
    private void isOpenSystemMessage() {
        axialMotion = selectLayoutWidth - selectBgWidth - DensityUtil.scaleSize(7);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivSystemMessage, "translationX",
                isOpenSystemMessage ? 0 : axialMotion,
                isOpenSystemMessage ? axialMotion : 0);
        objectAnimator.setDuration(200);
        objectAnimator.start();
        alSystemMessage.setOpen(isOpenSystemMessage);
    }

    /**
     * 布局宽度、背景宽度
     */
    private void isSwitch() {
        // Only the graphic row is measured; its widths are reused for all three switches.
        alGraphic.post(new Runnable() {
            @Override
            public void run() {
                selectLayoutWidth = alGraphic.getWidth();
            }
        });
        ivGraphic.post(new Runnable() {
            @Override
            public void run() {
                selectBgWidth = ivGraphic.getWidth();
            }
        });
    }

    /**
     * 开启通知弹窗
     */
    private void noticeDialog() {
        if (dialog == null) {
            dialog = new BaseDialog(mActivity) {
                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_notice;
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    // Taps outside the dialog cannot dismiss it. It is 620 scaled units wide.
                    dialog.setCanceledOnTouchOutside(false);
                    setDialogParams(dialog, DensityUtil.scaleSize(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                }

                @Override
                public void help(DialogViewHolder viewHolder) {
                    LinearLayout llNotice = viewHolder.getView(R.id.ll_notice);
                    // The background alpha is set to 200 of 255, so it is partly transparent.
                    llNotice.getBackground().setAlpha(200);
                    viewHolder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.tv_cancel:
                                    dismiss();
                                    break;
                                case R.id.tv_inform:
                                    gotoSet();
                                    break;
                            }
                        }
                    }, R.id.tv_cancel, R.id.tv_inform);
                }
            };
        }
        dialog.show();
    }

    /**
     * 打开通知设置页
     */
    private void gotoSet() {
        Intent intent = new Intent();
        // Android 8.0 and later take the package in EXTRA_APP_PACKAGE. Android 5.0 to 7.1 take
        // "app_package" and "app_uid" extras. Older versions fall back to the app details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 1 brings the user back through onActivityResult, which checks the
        // notification state again.
        startActivityForResult(intent, 1);
    }
}
