/*
 * Drives app-wide prompts and account navigation for whatever view the base Presenter holds. Login
 * and logout launch screens, while the blocked-account, real-name and forced-update flows each
 * show a non-cancelable BaseDialog. Every public method first turns getView() into a Context by
 * testing for a Context, then an androidx Fragment, and otherwise casting to SupportFragment, so
 * the presenter must be attached to a view of one of those kinds before any call. The
 * blocked-account path clears the member, message and config stored on WrapperApplication before
 * its dialog appears, and the update dialog reads the download address from the stored configs.
 */
package com.quavelio.quavelio.basic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.easyder.wrapper.vo.ConfigsVo;
import com.quavelio.quavelio.LoginActivity;
import com.quavelio.quavelio.MainActivity;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.me.ui.RealActivity;

import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.base.presenter.Presenter;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.common.util.ResourceUtils;

import lib.common.base.ui.util.DensityUtil;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * @package：com.quavelio.quavelio.basic
 */
public class CommonPresenter extends Presenter {

    @Override
    public void setClientType() {

    }

    @Override
    public void bindingPhone() {

    }

    /**
     * Marked for API 23 and up, so lint flags callers that run below that level without a check.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void login() {
        Context context;
        // Resolve a Context from the attached view: Activities are used directly and fragments
        // give their host's context, while any other view type reaches the SupportFragment cast.
        if (getView() instanceof Context) {
            context = (Context) getView();
        } else if (getView() instanceof Fragment) {
            context = ((Fragment) getView()).getContext();
        } else {
            context = ((SupportFragment) getView()).getContext();
        }
        context.startActivity(LoginActivity.getIntent(context));
    }

    @Override
    public void loginOut() {
        Context context;
        if (getView() instanceof Context) {
            context = (Context) getView();
        } else if (getView() instanceof Fragment) {
            context = ((Fragment) getView()).getContext();
        } else {
            context = ((SupportFragment) getView()).getContext();
        }
        // Clearing the saved member first means the two screens started below begin with no
        // signed-in user.
        com.quavelio.quavelio.WrapperApplication.saveMember(null);
        // MainActivity is started before LoginActivity, so login ends up on top and backing out of
        // it lands on the main screen.
        context.startActivity(MainActivity.getIntent(context));
        context.startActivity(LoginActivity.getIntent(context));
    }

    @Override
    public void setShielding() {
        com.quavelio.quavelio.WrapperApplication.saveMember(null);
        com.quavelio.quavelio.WrapperApplication.saveMessage(null);
        com.quavelio.quavelio.WrapperApplication.saveConfigs(null);

        // The dialog is shown only after the stored values are cleared, so MainActivity, launched
        // from its button, starts without them.
        showShieldingDialog();
    }

    /**
     * Shows the dialog_shielding layout. Its one exit is tv_i_know, which opens MainActivity and
     * then dismisses, because setDialogParams disables back presses and outside touches.
     */
    private void showShieldingDialog() {
        Context context;
        if (getView() instanceof Context) {
            context = (Context) getView();
        } else if (getView() instanceof Fragment) {
            context = ((Fragment) getView()).getContext();
        } else {
            context = ((SupportFragment) getView()).getContext();
        }
        new BaseDialog(context) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_shielding;
            }

            @Override
            public void help(DialogViewHolder holder) {
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_i_know:
                                context.startActivity(MainActivity.getIntent(context));
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_i_know);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                // A fixed width scaled by DensityUtil with a wrapped height sizes the dialog to
                // its text on any screen density.
                setDialogParams(dialog, DensityUtil.scaleWidth(620),
                        WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }
        }.show();
    }

    /**
     * Prompts for real-name verification. A non-empty msg replaces the layout's default text, and
     * null or empty keeps it. Cancel only dismisses, and the certification button opens
     * RealActivity with argument 2 before dismissing.
     */
    @Override
    public void showRealDialog(final String msg) {
        Context context;
        if (getView() instanceof Context) {
            context = (Context) getView();
        } else if (getView() instanceof Fragment) {
            context = ((Fragment) getView()).getContext();
        } else {
            context = ((SupportFragment) getView()).getContext();
        }
        new BaseDialog(context) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_real_name_authentication;
            }

            @Override
            public void help(DialogViewHolder holder) {
                TextView tv_complete_real_name = holder.getView(R.id.tv_complete_real_name);
                if (!TextUtils.isEmpty(msg)){
                     tv_complete_real_name.setText(msg);
                }
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_cancel:
                                dismiss();
                                break;
                            case R.id.tv_go_to_certification:
                                context.startActivity(RealActivity.getIntent(context, 2));
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_cancel, R.id.tv_go_to_certification);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);

                // Unlike the other dialogs, this one has a fixed scaled height as well as a fixed
                // width.
                setDialogParams(dialog, DensityUtil.scaleWidth(620), DensityUtil.scaleHeight(290), Gravity.CENTER);
            }
        }.show();
    }

    /**
     * Blocking update notice: the cancel button is hidden, so the confirm button is the only
     * control, and the dialog cannot be cancelled.
     */
    @Override
    public void showVersionUpdateV2() {
        // configs is read once when the dialog is built. The click handler uses this captured
        // value, not whatever is stored later.
        final ConfigsVo configs = com.quavelio.quavelio.WrapperApplication.getConfigs();
        Context context;
        if (getView() instanceof Context) {
            context = (Context) getView();
        } else if (getView() instanceof Fragment) {
            context = ((Fragment) getView()).getContext();
        } else {
            context = ((SupportFragment) getView()).getContext();
        }
        new BaseDialog(context) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_version_update;
            }

            @Override
            public void help(DialogViewHolder holder) {
                ((TextView) holder.getView(R.id.tv_up_title)).setText("提示");
                ((TextView) holder.getView(R.id.tv_up_text)).setText("当前版本过低,请前往下载最新版本");
                TextView tv_cancel = holder.getView(R.id.tv_cancel);
                tv_cancel.setTextColor(ResourceUtils.getColor(R.color.textLesser));
                tv_cancel.setVisibility(View.GONE);
                TextView tv_confirm = holder.getView(R.id.tv_confirm);
                tv_confirm.setText("我知道了");
                tv_confirm.setBackground(null);
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_confirm:
                                // Opens the configured download address with ACTION_VIEW so the
                                // system picks an app to handle it. The dialog is not dismissed,
                                // so it is still showing when the user comes back.
                                Uri uri = Uri.parse(configs.android_app_download_url);  // config里获取
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                context.startActivity(intent);
                                break;
                        }
                    }
                }, R.id.tv_cancel, R.id.tv_confirm);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                setDialogParams(dialog, DensityUtil.scaleWidth(620), WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }
        }.show();
    }

}
