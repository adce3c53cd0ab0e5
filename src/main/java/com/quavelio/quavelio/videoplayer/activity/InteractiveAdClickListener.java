/*
 * Handles clicks in the interactive ad dialog for whichever host opened it: the fragment when set,
 * otherwise the activity. Close, start and image clicks each mark the host's current row as shown.
 * Start and image then open the dialog's url in a web view, and all three dismiss the dialog.
 */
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
        // The fragment branch returns even for other ids, so it never reads the activity field,
        // which is null in a dialog built for a fragment.
        if (dialog.fragment != null) {
            if (v.getId() == R.id.iv_ad_close) {
                (dialog.fragment.dataList.get(dialog.fragment.position)).isShow = true;
                dialog.dismiss();
            } else if (v.getId() == R.id.iv_start_ad || v.getId() == R.id.iv_ad_img) {
                (dialog.fragment.dataList.get(dialog.fragment.position)).isShow = true;
                dialog.fragment.startWebView("", dialog.url);
                dialog.dismiss();
            }
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_ad_close) {
            dialog.activity.dataList.get(dialog.activity.position).isShow = true;
            dialog.dismiss();
        } else if (id == R.id.iv_start_ad || id == R.id.iv_ad_img) {
            dialog.activity.dataList.get(dialog.activity.position).isShow = true;
            dialog.activity.startWebView("", dialog.url);
            dialog.dismiss();
        }
    }
}
