package app.videoplayer.base.view.helper;

import app.videoplayer.dialog.holder.DialogViewHolder;

/** Fills in a helper view (empty, header or error view) once its layout is inflated. */
public interface ViewHelper {
    void help(DialogViewHolder holder);
}
