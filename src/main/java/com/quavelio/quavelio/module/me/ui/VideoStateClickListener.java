/*
 * Handles the two buttons of the video status dialog. For each button, the bean's icon_status
 * decides whether to show a toast, delete the video through the fragment's del, or do nothing.
 * Either button then dismisses the dialog.
 */
package com.quavelio.quavelio.module.me.ui;

import android.text.TextUtils;
import android.view.View;

import com.quavelio.quavelio.R;

/**
 * 视频状态提示框的点击事件
 */
public class VideoStateClickListener implements View.OnClickListener {
    public final VideoStateDialog dialog;

    public VideoStateClickListener(VideoStateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // tv_determine: "disabled" deletes the video, "audit_reject" only shows a toast, and the
        // other statuses do nothing.
        if (id == R.id.tv_determine) {
            if (!TextUtils.isEmpty(dialog.bean.icon_status)) {
                switch (dialog.bean.icon_status) {
                    case "audit_reject"://重新提交
                        dialog.fragment.showToast("重新提交");
                        break;
                    case "disabled":
                        dialog.fragment.del(dialog.bean.vid);
                        break;
                    case "yixiajia"://已下架
                    case "waiting_audit":
                        break;
                }
            }
            dialog.dismiss();
        } else if (id == R.id.tv_forget_passwords) {
            if (!TextUtils.isEmpty(dialog.bean.icon_status)) {
                switch (dialog.bean.icon_status) {
                    case "audit_reject":
                        dialog.fragment.del(dialog.bean.vid);
                        break;
                    case "yixiajia"://已下架
                        dialog.fragment.del(dialog.bean.vid);
                        break;
                    case "disabled":
                    case "waiting_audit":
                        break;
                }
            }
            dialog.dismiss();
        }
    }
}
