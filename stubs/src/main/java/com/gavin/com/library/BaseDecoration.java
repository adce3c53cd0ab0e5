// Stands in for BaseDecoration of the sticky item decoration library: remembers where each group
// header was drawn and turns a tap on one into a GroupClickListener call. The RecyclerView passes
// it its touch-down and touch-up events.
package com.gavin.com.library;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.sticky.core.base.listener.GroupClickListener;

public abstract class BaseDecoration extends RecyclerView.ItemDecoration {

    int groupHeight;
    GroupClickListener clickListener;
    /** Header areas drawn last, keyed by the first row of their group. */
    final SparseArray<Rect> headers = new SparseArray<>();
    private float downX, downY;

    public void onEventDown(MotionEvent e) {
        downX = e.getX();
        downY = e.getY();
    }

    /** True when the tap hit a header and the listener was called. */
    public boolean onEventUp(MotionEvent e) {
        if (clickListener == null || Math.abs(e.getX() - downX) > 20 || Math.abs(e.getY() - downY) > 20) return false;
        for (int i = headers.size() - 1; i >= 0; i--) {
            if (headers.valueAt(i).contains((int) e.getX(), (int) e.getY())) {
                clickListener.onClick(headers.keyAt(i), i);
                return true;
            }
        }
        return false;
    }
}
