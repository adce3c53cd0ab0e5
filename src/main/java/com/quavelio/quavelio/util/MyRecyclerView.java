/*
 * RecyclerView that passes touch-down and touch-up events to the last BaseDecoration added, so
 * that decoration can claim a tap before the list's own interception runs.
 */
package com.quavelio.quavelio.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.BaseDecoration;

public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the most recent BaseDecoration is kept; adding another replaces it, and decorations of
     * other types are not recorded.
     */
    public BaseDecoration mDecoration;

    @Override
    public void addItemDecoration(@Nullable ItemDecoration decor) {
        if (decor != null && decor instanceof BaseDecoration) {
            mDecoration = (BaseDecoration) decor;
        }
        // Every decoration, of any type, still reaches the parent, so drawing and offsets work as
        // usual.
        super.addItemDecoration(decor);
    }

    /**
     * Down events always go to the decoration; on up, a true return from onEventUp intercepts the
     * gesture, otherwise the normal RecyclerView check decides.
     */
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (mDecoration != null) {
            switch (e.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    if (mDecoration != null)
                        mDecoration.onEventDown(e);
                    break;
                case MotionEvent.ACTION_UP:
                    // When onEventUp returns false, control falls through to default and then to
                    // the normal interception check below.
                    if (mDecoration != null)
                        if (mDecoration.onEventUp(e)) {
                            return true;
                        }
                default:
                    break;
            }

        }
        if (super.onInterceptTouchEvent(e)) {
            return true;
        }
        return false;

    }

}
