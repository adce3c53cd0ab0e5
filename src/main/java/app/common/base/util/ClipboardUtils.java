/*
 * Puts text on the system clipboard through the application context, so callers need no activity;
 * copyText and copyToClipboard forward to copy unchanged.
 */
package app.common.base.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.quavelio.quavelio.WrapperApplication;

/** Puts plain text on the system clipboard. */
public class ClipboardUtils {
    public static void copy(String text) {
        ClipboardManager cm = (ClipboardManager) WrapperApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // When the clipboard service lookup returns null, the text is dropped without any error or
        // return value.
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void copyText(String text) { copy(text); }
    public static void copyToClipboard(String text) { copy(text); }
}
