/*
 * Gives BaseDialog the dialog_prompt layout, makes tv_clear dismiss the dialog, and sizes the
 * window to 620 design pixels wide at content height, centred.
 */
package lib.core.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.quavelio.quavelio.R;

import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.dialog.holder.DialogViewHolder;
import lib.common.base.ui.util.DensityUtil;

/** A centred confirm dialog (dialog_prompt): a title, a cancel button that closes it, a commit button. */
public class PromptDialog extends BaseDialog {
    public PromptDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_prompt;
    }

    @Override
    public void help(DialogViewHolder holder) {
        // The dismiss listener is attached before the base class's help runs.
        holder.setOnClickListener(v -> dismiss(), R.id.tv_clear);
        super.help(holder);
    }

    @Override
    public void setDialogParams(Dialog dialog) {
        // The width scales by screen width; on a 1080 px screen, 620 × 1.44 = 892.8, which rounds
        // to 893 px.
        setDialogParams(dialog, DensityUtil.scaleWidth(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
