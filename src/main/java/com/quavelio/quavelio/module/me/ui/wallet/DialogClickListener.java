/*
 * Routes clicks from the poster dialog's views: the close icon dismisses the dialog, and the save
 * button starts a storage permission request whose outcome the owning InvitationPosterActivityV2
 * handles through its PermissionHelper callbacks.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.Manifest;
import android.view.View;

import com.quavelio.quavelio.R;

import app.config.common.util.PermissionHelper;

public class DialogClickListener implements View.OnClickListener {
    public final PosterDialog dialog;

    public DialogClickListener(PosterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View viewId) {
        // Any other view id falls through and does nothing.
        switch (viewId.getId()) {
            case R.id.iv_close:
                dialog.dismiss();
                break;
            case R.id.tv_save:
                // Request code 33 is the one onRequestPermissionsResult passes on to
                // havePermission. The activity is passed as the PermissionHelper.PermissionCallback.
                PermissionHelper.requestPermission(dialog.activity.getPackageManager(), 33, dialog.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                break;
        }
    }
}
