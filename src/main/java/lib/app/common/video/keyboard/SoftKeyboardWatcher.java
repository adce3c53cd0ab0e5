/*
 * Registers itself for the root's global-layout events in the constructor. On each layout it
 * measures how far the root view extends below the visible window frame, and more than a quarter
 * of the root height counts as the keyboard being open. Only changes of that state reach the
 * listener.
 */
package lib.app.common.video.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/** Watches a root view for the soft keyboard opening and closing. */
public class SoftKeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View root;
    private OnSoftKeyboardListener listener;
    /**
     * The last state seen; it starts as closed.
     */
    private boolean open;

    public interface OnSoftKeyboardListener {
        void onSoftKeyboardOpened(int keyboardHeight);

        void onSoftKeyboardClosed();
    }

    public SoftKeyboardWatcher(View root) {
        this.root = root;
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public SoftKeyboardWatcher setListener(OnSoftKeyboardListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        root.getWindowVisibleDisplayFrame(r);
        // A 2000 px root whose visible frame ends at 1200 gives a height of 800.
        int height = root.getRootView().getHeight() - r.bottom;
        // 800 is over 2000 / 4 = 500, so the keyboard counts as open; a smaller gap below the
        // frame stays under the quarter.
        boolean nowOpen = height > root.getRootView().getHeight() / 4;
        if (nowOpen == open) return;
        open = nowOpen;
        // The state updates even with no listener, so a listener set later hears only the next
        // change.
        if (listener == null) return;
        if (open) listener.onSoftKeyboardOpened(height);
        else listener.onSoftKeyboardClosed();
    }
}
