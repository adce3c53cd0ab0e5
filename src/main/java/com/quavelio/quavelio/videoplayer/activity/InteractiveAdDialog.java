package com.quavelio.quavelio.videoplayer.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.quavelio.quavelio.R;

import lib.common.base.ui.util.DensityUtil;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.dialog.holder.DialogViewHolder;

/**
 * Centered dialog, 662 dp wide, closable only through its own buttons. It keeps the activity or the
 * fragment that opened it, so a click can mark the current row and open the url.
 */
public class InteractiveAdDialog extends BaseDialog {

    public final VideoDetailsActivityV2 activity;
    public final VideoDetailsFragment fragment;
    public final String url;

    public InteractiveAdDialog(VideoDetailsActivityV2 activity, Context context, String url) {
        super(context);
        this.activity = activity;
        this.fragment = null;
        this.url = url;
    }

    public InteractiveAdDialog(VideoDetailsFragment playLogin, Context context, String url) {
        super(context);
        this.activity = null;
        fragment = playLogin;
        this.url = url;
    }

    @Override
    public void help(DialogViewHolder holder) {
        holder.setOnClickListener(new InteractiveAdClickListener(this), R.id.iv_ad_img, R.id.iv_ad_close, R.id.iv_start_ad);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.vp_dialog_interactive_ad;
    }

    @Override
    public void setDialogParams(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        setDialogParams(dialog, DensityUtil.dp2px(662), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
