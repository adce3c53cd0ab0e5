/*
 * Builds a plain Dialog lazily on the first show(). The layout from getLayoutRes() is inflated
 * into a DialogViewHolder, set as content and handed to help(), which a subclass overrides or
 * which forwards to the HelperCallback. Every show() then reapplies setDialogParams(Dialog), so
 * overriding that one-argument form changes size or gravity.
 */
package app.videoplayer.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.videoplayer.dialog.holder.DialogViewHolder;

/**
 * A dialog built from getLayoutRes(): help() fills in its views, setDialogParams(Dialog) sizes
 * and places its window. A HelperCallback may do the filling-in instead of a subclass.
 */
public abstract class BaseDialog {
    public Context context;
    public Dialog dialog;
    public DialogViewHolder helper;
    public HelperCallback helperCallback;

    public interface HelperCallback {
        void help(Dialog dialog, DialogViewHolder holder);
    }

    public BaseDialog(Context context) {
        this.context = context;
    }

    public abstract int getLayoutRes();

    public void help(DialogViewHolder holder) {
        if (helperCallback != null) helperCallback.help(dialog, holder);
    }

    /** Sizes the window; by default it wraps its content in the centre. */
    public void setDialogParams(Dialog dialog) {
        setDialogParams(dialog, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    public void setDialogParams(Dialog dialog, int width, int height, int gravity) {
        Window window = dialog.getWindow();
        if (window == null) return;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        lp.height = height;
        lp.gravity = gravity;
        window.setAttributes(lp);
    }

    public BaseDialog setHelperCallback(HelperCallback helperCallback) {
        this.helperCallback = helperCallback;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public Dialog getDialog() {
        return dialog;
    }

    /** Builds the dialog on first use and shows it. */
    public BaseDialog show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            // The no-title feature has to be requested before setContentView, or Android refuses
            // it.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            helper = new DialogViewHolder(context, getLayoutRes());
            dialog.setContentView(helper.getConvertView());
            // Runs after the dialog field is assigned, so the callback receives the built dialog,
            // and only once per BaseDialog.
            help(helper);
        }
        dialog.show();
        // Applied after show() on every call; the transparent window background leaves the
        // layout's own background as the only visible frame.
        setDialogParams(dialog);
        return this;
    }

    public boolean isShowing() {
        // False before the first show(), as no dialog exists yet.
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
