package com.quavelio.quavelio.videoplayer.activity;

import android.view.View;

import com.quavelio.quavelio.R;

/**
 * 插屏广告点击广告
 */
public class InteractiveAdClickListener implements View.OnClickListener {

    public final InteractiveAdDialog dialog;

    public InteractiveAdClickListener(InteractiveAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_ad_close) {
            // Both branches mark the row at the activity's current position as shown before
            // dismissing; position must still index dataList.
            dialog.activity.dataList.get(dialog.activity.position).isShow = true;
            dialog.dismiss();
        } else if (id == R.id.iv_start_ad || id == R.id.iv_ad_img) {
            dialog.activity.dataList.get(dialog.activity.position).isShow = true;
            dialog.activity.startWebView("", dialog.url);
            dialog.dismiss();
        }
    }
}
