/*
 * Bottom-anchored dialog that lets the user choose between posting a video and starting a live
 * stream, or skips the choice when the shared config enables only one of them. Each choice sends a
 * presenter request, and showContentView routes the reply by URL. The video-config reply refreshes
 * the cached config and opens the posting screen. The user-info reply saves the profile and,
 * depending on auth_status and live_agreement, opens the agreement screen, asks for the camera
 * permission, opens verification or shows a verification prompt. The camera path ends in
 * havePermission, which opens the live screen.
 */
package com.quavelio.quavelio.module.home.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.tencent.mmkv.MMKV;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.live.LiveActivity;
import com.quavelio.quavelio.module.live.ui.AnchorAgreementActivity;
import com.quavelio.quavelio.module.me.ui.RealActivity;
import com.quavelio.quavelio.module.me.ui.RealShowDataActivity;
import com.quavelio.quavelio.videoplayer.activity.ReleasedVideoActivity;
import com.quavelio.quavelio.videoplayer.vo.VideoConfigVo;

import app.config.AppConstants;
import app.config.request.FormParams;
import app.config.common.util.PermissionHelper;
import app.config.request.RequestHeaderBuilder;
import app.config.common.util.PermissionHelper;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.dialog.holder.DialogViewHolder;
import lib.common.base.ui.util.DensityUtil;

/**
 * Implements PermissionCallback so PermissionHelper can call back into applyPermission and
 * havePermission.
 */
public class SelLiveOrVideoDialog extends WrapperDialogFragment<CommonPresenter> implements PermissionHelper.PermissionCallback {
    @BindView(R.id.ll_sel_live_or_video)
    public LinearLayout llSelLiveOrVideo;
    @BindView(R.id.tv_release_video)
    public TextView tvReleaseVideo;
    @BindView(R.id.tv_release_live)
    public TextView tv_release_live;
    public VideoConfigVo videoConfigVo;

    /**
     * Read once when the fragment is constructed; showContentView may overwrite open_submit_video
     * on this same object and persist it.
     */
    public ConfigsVo configsVo = WrapperApplication.getConfigs();
    /**
     * Used only by applyPermission, to read the CAMERA_STR flag and its timestamp.
     */
    public MMKV mmkv = WrapperApplication.getMMKV();

    /**
     * 发布视频和直播是否只开启了其中一项,只开启一项时不显示选择框直接进入
     */
    public boolean isOne;

    @Override
    public int getViewLayout() {
        return R.layout.dialog_sel_live_or_video;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A flag value of 0 hides an option; any other value shows it.
        tvReleaseVideo.setVisibility(configsVo.open_submit_video == 0 ? View.GONE : View.VISIBLE);
        tv_release_live.setVisibility(configsVo.open_live == 0 ? View.GONE : View.VISIBLE);

        //如果直播和发布视频只开一个直接进入
        if (configsVo.open_submit_video == 1 && configsVo.open_live == 0) {
            isOne = true;
            tvReleaseVideo.performClick();
        } else if (configsVo.open_submit_video == 0 && configsVo.open_live == 1) {
            isOne = true;
            tv_release_live.performClick();
        }
        llSelLiveOrVideo.setVisibility(isOne ? View.GONE : View.VISIBLE);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    /**
     * 发布视频的网络配置集合
     */
    private void getVideoData(boolean isNeedDialog) {
        // The flag is handed to the presenter before the request; callers pass false when isOne is
        // set.
        presenter.setNeedDialog(isNeedDialog);
        // The reply comes back through showContentView, matched on this URL, so the two strings
        // must stay in step.
        presenter.postData("api/video/get_post_config.html", new RequestHeaderBuilder().build(), null, VideoConfigVo.class);
    }

    /**
     * 个人信息
     */
    private void getUserInfo(boolean isNeedDialog) {
        presenter.setNeedDialog(isNeedDialog);
        // Unlike the video request, this one sends the common form parameters.
        presenter.postData("api/user/get_user_info.html",
                new RequestHeaderBuilder().build(),
                new FormParams().withCommonParams().build(),
                UserInfoVo.class);
    }

    @Override
    public void showContentView(String url, BaseVo data) {
        // Replies are told apart by substring match on the URL, so the request paths must not
        // contain each other.
        if (url.contains("api/video/get_post_config.html")) {
            videoConfigVo = (VideoConfigVo) data;
            // The server value overrides the cached config and is saved only when it differs, so a
            // later initView reflects the server.
            if (configsVo.open_submit_video != videoConfigVo.open_submit_video) {
                configsVo.open_submit_video = videoConfigVo.open_submit_video;
                WrapperApplication.saveConfigs(configsVo);
            }

            // The dialog is dismissed whether or not posting is allowed.
            if (videoConfigVo.open_submit_video != 0) {
                startActivity(ReleasedVideoActivity.getIntent(getContext(), videoConfigVo));
            } else {
                showToast(getContext(), "当前版本不能发布视频了");
            }
            dismiss();
        } else if (url.contains("api/user/get_user_info.html")) {
            UserInfoVo userInfoVo = (UserInfoVo) data;
            WrapperApplication.saveUserInfo(userInfoVo);
            // Only status 1 goes on to the live flow; every other value falls through to the
            // verification branches.
            if (userInfoVo.auth_status == 1) {
                if (userInfoVo.live_agreement == 0) {
                    //跳转协议页面
                    startActivity(AnchorAgreementActivity.getIntent(getContext()));
                } else {
                    //已同意主播协议,申请相机权限
                    PermissionHelper.checkPermission((getActivity()).getPackageManager(), 32, this, Manifest.permission.CAMERA);
                }
                // The dialog closes here in both agreement cases; the camera path continues
                // through callbacks on this fragment.
                dismiss();
            } else {
                // Reads the status back from the profile saved above, so normally it equals
                // userInfoVo.auth_status.
                int authStatus = WrapperApplication.getUserInfo().auth_status;
                if (authStatus == 0) {
                    Intent intent = RealActivity.getIntent(getContext(), authStatus);
                    startActivity(intent);
                    dismiss();
                } else if (authStatus == 4) {
                    showToast(getActivity(), "实名审核中,请耐心等待");
                    dismiss();
                } else {
                    // Statuses other than 0, 1 and 4 leave this dialog open and show the
                    // verification prompt on top.
                    showRealAuthentication();
                }
            }

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // With isOne the picker layout is gone, so the background is left undimmed.
        if (isOne) {
            window.setDimAmount(0f);
        }
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    public static SelLiveOrVideoDialog newInstance() {
        SelLiveOrVideoDialog fragment = new SelLiveOrVideoDialog();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.tv_release_video, R.id.tv_release_live, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_release_video:
                // isOne ? false : true is the same as !isOne, so the presenter's dialog is skipped
                // when the choice was automatic.
                getVideoData(isOne ? false : true);
                break;
            case R.id.tv_release_live:
                getUserInfo(isOne ? false : true);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }

    }

    /**
     * Builds an inline prompt with a cancel button (tv_forget_passwords) and a go-verify button
     * (tv_retry).
     */
    private void showRealAuthentication() {
        BaseDialog baseDialog = new BaseDialog(getContext()) {
            @Override
            public void help(DialogViewHolder holder) {
                holder.setText(R.id.tv_payment_password_error, "完成实名认证后才可进行直播");
                holder.setText(R.id.tv_forget_passwords, "取消");
                holder.setText(R.id.tv_retry, "去认证");


                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_forget_passwords:

                                //只开启一项时同时关闭外层对话框
                                if (SelLiveOrVideoDialog.this.isOne) {
                                    SelLiveOrVideoDialog.this.getDialog().dismiss();
                                }
                                // Unqualified dismiss() binds to the innermost enclosing class
                                // that declares it, which is why the outer fragment is always
                                // reached through SelLiveOrVideoDialog.this.
                                dismiss();
                                break;

                            case R.id.tv_retry:
                                int authStatus = WrapperApplication.getUserInfo().auth_status;
                                // Status 0 opens RealActivity, 1 opens RealShowDataActivity, 2 and
                                // 3 open RealActivity with the transition animation disabled, and
                                // 4 shows a toast. Any other value opens nothing, but both dialogs
                                // still close below.
                                switch (authStatus) {
                                    case 0:
                                        //直接去提交数据界面
                                        SelLiveOrVideoDialog.this.startActivity(RealActivity.getIntent(SelLiveOrVideoDialog.this.getContext(), authStatus));
                                        break;
                                    case 1:
                                        SelLiveOrVideoDialog.this.startActivity(RealShowDataActivity.getIntent(SelLiveOrVideoDialog.this.getContext()));
                                        break;
                                    case 2:
                                    case 3:
                                        SelLiveOrVideoDialog.this.startActivity(RealActivity.getIntent(SelLiveOrVideoDialog.this.getContext(), authStatus));
                                        SelLiveOrVideoDialog.this.getActivity().overridePendingTransition(0, 0);
                                        break;
                                    case 4://审核中
                                        SelLiveOrVideoDialog.this.showToast(SelLiveOrVideoDialog.this.getContext(), "实名审核中,请耐心等待");
                                        break;
                                }

                                // Closes the outer fragment's dialog and then this prompt,
                                // whatever the status was.
                                SelLiveOrVideoDialog.this.getDialog().dismiss();
                                dismiss();

                                break;
                        }
                    }
                }, R.id.tv_forget_passwords, R.id.tv_retry);
            }


            @Override
            public void setDialogParams(Dialog dialog) {
                // The 620 by 290 size is scaled through DensityUtil and the prompt is centred.
                setDialogParams(dialog, DensityUtil.scaleWidth(620), DensityUtil.scaleHeight(290), Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_pwd_error;
            }
        };
        baseDialog.show();
    }

    @Override
    public void applyPermission(String[] perms, int requestCode) {
        // With app_verify 0 the permission is requested at once. Otherwise a true CAMERA_STR flag
        // blocks the request until more than DEFAULT_DELAY_MS has passed since CAMERA_STR_TIME,
        // and a toast is shown instead. With the flag false or missing, the request goes ahead.
        if (WrapperApplication.getConfigs().app_verify == 0) {
            new PermissionHelper().requestPermissions(getActivity(), perms, requestCode);
        } else {
            boolean start = mmkv.decodeBool("CAMERA_STR", false);
            long startTime = mmkv.decodeLong("CAMERA_STR_TIME", 0);
            if (start) {
                //是否在限制时间内
                if (System.currentTimeMillis() - startTime > AppConstants.DEFAULT_DELAY_MS) {
                    new PermissionHelper().requestPermissions(getActivity(), perms, requestCode);
                } else {
                    showToast(getContext(), getString(R.string.s_camera_permissions));
                }
            } else {
                new PermissionHelper().requestPermissions(getActivity(), perms, requestCode);
            }
        }
    }

    @Override
    public void havePermission(int requestCode) {
        // requestCode is ignored; any granted request opens the live screen.
        startActivity(LiveActivity.getIntent(getContext()));
    }
}
