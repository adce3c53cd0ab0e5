/*
 * Touch listener that feeds a view's events to a GestureDetector and reports either a confirmed
 * single tap or a double tap to the callback, not both for one gesture.
 */
package app.main.core.video.player;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Tells a double tap from a single tap on a view. */
public class DoubleTapTouchListener implements View.OnTouchListener {
    private final DoubleTapCallback callback;
    private GestureDetector detector;

    public interface DoubleTapCallback {
        void onDoubleTap();

        void onSingleTap();
    }

    public DoubleTapTouchListener(DoubleTapCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Built on the first touch because the detector needs the view's context, which the
        // constructor does not receive.
        if (detector == null) {
            detector = new GestureDetector(v.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Returning true on down keeps the detector tracking the gesture so the later
                    // tap callbacks can fire.
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    callback.onDoubleTap();
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // Fires only after the double-tap timeout passes with no second tap, so single
                    // taps arrive slightly delayed.
                    callback.onSingleTap();
                    return true;
                }
            });
        }
        // The detector's result is returned, so the view is treated as consuming the taps.
        return detector.onTouchEvent(event);
    }
}
