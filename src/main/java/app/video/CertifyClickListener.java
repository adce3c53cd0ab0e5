/*
 * Click handler for the real-name prompt, choosing an action by the clicked view's id.
 */
package app.video;

import android.view.View;

import com.just.agentweb.R;

import app.config.AppHelper;

/**
 * 实名认证对话框的点击监听
 */
public class CertifyClickListener implements View.OnClickListener{

    private final RealNameDialog dialog;

    public CertifyClickListener(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.tv_cancel) {
            dialog.dismiss();
        } else if (view.getId() == R.id.tv_go_to_certification) {
            // Opens real-name authentication with the dialog's context, then dismisses the dialog;
            // clicks on other ids do nothing.
            AppHelper.openRealAuth(dialog.getDialogContext(),2);
            dialog.dismiss();
        }
    }
}
