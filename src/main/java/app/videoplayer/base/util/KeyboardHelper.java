/*
 * Registers a global layout listener on an activity's decor view and compares the view's height
 * with the bottom of the visible window area to decide whether the soft keyboard is open,
 * reporting show and hide to one listener.
 */
package app.videoplayer.base.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/** Watches an activity's window for the soft keyboard opening and closing. */
public class KeyboardHelper {
    private final Activity activity;
    private OnKeyBoardStatusChangeListener listener;
    /**
     * Last reported keyboard height, 0 while hidden; it keeps repeated layouts from reporting the
     * same state twice.
     */
    private int keyboardHeight;

    public interface OnKeyBoardStatusChangeListener {
        void onKeyboardShow(int keyboardHeight);

        void onKeyboardHide(int keyboardHeight);
    }

    public KeyboardHelper(Activity activity) {
        this.activity = activity;
    }

    /** Starts watching the window's visible area. */
    public void init() {
        // Each call adds another layout listener, so init belongs once per helper.
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int height = root.getHeight() - r.bottom;
                // More than a quarter of the root's height counts as a keyboard: with a 2000px
                // root and the visible bottom at 1200, height is 800, above 500, so it is shown.
                boolean shown = height > root.getHeight() / 4;
                // A height change while open reports show again with the new height.
                if (shown && height != keyboardHeight) {
                    keyboardHeight = height;
                    if (listener != null) listener.onKeyboardShow(height);
                } else if (!shown && keyboardHeight != 0) {
                    int old = keyboardHeight;
                    keyboardHeight = 0;
                    // Hide reports the height the keyboard last had.
                    if (listener != null) listener.onKeyboardHide(old);
                }
            }
        });
    }

    public void setOnKeyBoardStatusChangeListener(OnKeyBoardStatusChangeListener listener) {
        this.listener = listener;
    }
}
