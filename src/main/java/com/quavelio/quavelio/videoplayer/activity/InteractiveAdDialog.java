package com.quavelio.quavelio.videoplayer.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.quavelio.quavelio.R;

import display.scale.auto.core.util.DensityUtil;
import lib.wrapper.base.ui.dialog.BaseDialog;
import lib.wrapper.base.ui.holder.DialogViewHolder;

/**
 * Centered dialog, 662 dp wide, closable only through its own buttons. It keeps the activity so a
 * click can mark the current row and open the url.
 */
public class InteractiveAdDialog extends BaseDialog {

    public final VideoDetailsActivityV2 activity;
    public final String url;

    public InteractiveAdDialog(VideoDetailsActivityV2 activity, Context context, String url) {
        super(context);
        this.activity = activity;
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
