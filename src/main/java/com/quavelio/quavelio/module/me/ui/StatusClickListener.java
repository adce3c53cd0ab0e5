/*
 * Handles both buttons of VideoStatusDialog: it picks an action on the dialog's fragment from the
 * bean's icon_status, then dismisses the dialog.
 */
package com.quavelio.quavelio.module.me.ui;

import android.text.TextUtils;
import android.view.View;

import com.quavelio.quavelio.R;

public  class StatusClickListener implements View.OnClickListener {
    public final VideoStatusDialog dialog;

    public StatusClickListener(VideoStatusDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The determine button re-submits a video with status "audit_reject" and deletes a
            // video with status "disabled" by its vid.
            case R.id.tv_determine:
                if(!TextUtils.isEmpty(dialog.bean.icon_status)){
                    switch (dialog.bean.icon_status){
                        case "audit_reject"://审核被驳回  重新提交
                            dialog.fragment.videoReAudit(dialog.bean.vid);
                            break;
                        case "disabled":
                            dialog.fragment.del(dialog.bean.vid);
                            break;

                    }
                }
             // The dialog is dismissed whatever the status, even when no action ran.
             dialog.  dismiss();
                break;
            // This button deletes the video for both "audit_reject" and "yixiajia".
            case R.id.tv_forget_passwords:
                if(!TextUtils.isEmpty( dialog.bean.  icon_status)){
                    switch ( dialog.bean.  icon_status){
                        case "audit_reject"://审核被驳回  删除
                            dialog.fragment.del( dialog.bean.vid);
                            break;
                        case "yixiajia": //已下架  删除

                            dialog.fragment.del( dialog.bean. vid);
                            break;
                    }
                }
               dialog. dismiss();
                break;

        }
    }
}
