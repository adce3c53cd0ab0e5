package com.quavelio.quavelio.videoplayer.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.quavelio.quavelio.R;

import app.wrapper.base.ui.dialog.BaseDialog;
import app.wrapper.base.ui.holder.DialogViewHolder;
import screen.adapt.base.core.util.DensityUtil;

public class InteractiveAdDialog extends BaseDialog {
    public final VideoDetailsFragment fragment;
    public final String url;

    public InteractiveAdDialog(VideoDetailsFragment playLogin, Context context, String url) {
        super(context);
        fragment = playLogin;
        this.url = url;
    }

    @Override
    public void help(DialogViewHolder holder) {
        holder.setOnClickListeners(new InteractiveAdClickListener(this),
                R.id.iv_ad_img, R.id.iv_ad_close, R.id.iv_start_ad
        );
    }

    @Override
    public void setDialogParams(Dialog dialog) {
        // With cancelling disabled for both outside touches and the back key, only the buttons in
        // InteractiveAdClickListener close this dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Width is fixed at 662 dp converted to pixels, with the height wrapping the content.
        setDialogParams(dialog, DensityUtil.dp2px(662), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.vp_dialog_interactive_ad;
    }
}
