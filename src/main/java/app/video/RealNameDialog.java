/*
 * Real-name authentication prompt built on BaseDialog: the base class supplies the layout id, runs
 * help to fill the view holder, and applies setDialogParams to the window. The name text is shown
 * when given, and both buttons share one CertifyClickListener that can reach back through
 * getDialogContext.
 */
package app.video;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.just.agentweb.R;

import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.dialog.holder.DialogViewHolder;
import lib.common.base.ui.util.DensityUtil;

/**
 * 实名认证提示对话框
 */
public class RealNameDialog extends BaseDialog {

    private final RealNamePresenter presenter;
    private final String realName;

    public RealNameDialog(RealNamePresenter presenter, Context context, String realName) {
        super(context);
        this.presenter = presenter;
        this.realName = realName;
    }

    /**
     * Lets CertifyClickListener reach the context held by BaseDialog to start authentication.
     */
    public Context getDialogContext() {
        return context;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_real_name_authentication;
    }

    @Override
    public void help(final DialogViewHolder holder) {

        TextView tvName = holder.getView(R.id.tv_complete_real_name);
        // A null or empty name leaves the layout's own text in place.
        if(!TextUtils.isEmpty(realName)) {
            tvName.setText(realName);
        }

        // One listener serves both buttons and tells them apart by view id.
        holder.setOnClickListener(new CertifyClickListener(this),
                R.id.tv_cancel, R.id.tv_go_to_certification);

    }

    @Override
    public void setDialogParams(Dialog dialog) {

        // With outside touch and back both disabled, only the two buttons close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Size is 620 by 290 in design units, scaled for the screen, centred.
        setDialogParams(dialog, DensityUtil.scaleWidth(620), DensityUtil.scaleHeight(290), Gravity.CENTER);
    }

}
