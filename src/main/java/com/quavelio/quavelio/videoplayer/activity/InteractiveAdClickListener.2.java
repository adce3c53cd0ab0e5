package com.quavelio.quavelio.videoplayer.activity;

import android.view.View;

import com.quavelio.quavelio.R;

public class InteractiveAdClickListener implements View.OnClickListener {
    private final InteractiveAdDialog dialog;

    public InteractiveAdClickListener(InteractiveAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_ad_close) {
            (dialog.fragment.dataList.get(dialog.fragment.position)).isShow = true;
            dialog.dismiss();

        } else if (v.getId() == R.id.iv_start_ad || v.getId() == R.id.iv_ad_img) {
            (dialog.fragment.dataList.get(dialog.fragment.position)).isShow = true;
            // The link opens with an empty title before the dialog is dismissed.
            dialog.fragment.startWebView("", dialog.url);

              dialog.dismiss();

        }
    }
}
