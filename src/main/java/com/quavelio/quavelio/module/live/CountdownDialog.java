/*
 * Shows a countdown dialog, centered and not cancelable, before the broadcast goes live. help
 * gives the countdown TextView to a new CountdownHandler, stores the handler in activity.handler
 * and sends message 3. The handler then counts down once per second and dismisses the dialog at
 * zero.
 */
package com.quavelio.quavelio.module.live;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.live.vo.PlayInfoListVo;

import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.dialog.holder.DialogViewHolder;

/**
 * 开播倒计时弹窗
 */
public class CountdownDialog extends BaseDialog {
    /**
     * activity and dto are public because CountdownHandler reads them when the count ends, to
     * update the live screen.
     */
    public final LiveActivity activity;
    public final PlayInfoListVo.ListDTO dto;

    public CountdownDialog(LiveActivity activity, Context context, PlayInfoListVo.ListDTO dto) {
        super(context);
        this.activity = activity;
        this.dto = dto;
    }

    @Override
    public void help(DialogViewHolder holder) {
        TextView tvCountdown = holder.getView(R.id.tv_countdown);
        tvCountdown.getBackground().setAlpha(100);
        activity.handler = new CountdownHandler(this, tvCountdown);
        activity.handler.sendEmptyMessage(3);
    }

    @Override
    public void setDialogParams(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        setDialogParams(dialog, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_countdown;
    }
}
