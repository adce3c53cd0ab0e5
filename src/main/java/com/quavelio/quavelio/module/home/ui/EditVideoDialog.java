package com.quavelio.quavelio.module.home.ui;

/**
 * Video category management: the channel dialog over the saved video categories (MMKV
 * "small_video"), reported to the callback the same way.
 */
public class EditVideoDialog extends EditChannelDialog {

    public static EditVideoDialog newInstance(EditChannelCallback callback) {
        EditVideoDialog dialog = new EditVideoDialog();
        dialog.callback = callback;
        dialog.key = "small_video";
        return dialog;
    }
}
