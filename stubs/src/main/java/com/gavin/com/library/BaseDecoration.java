// Stands in for BaseDecoration of the sticky item decoration library: remembers where each group
// header was drawn and turns a tap on one into a GroupClickListener call. It hears the touch-down
// and touch-up events of the list it draws on itself, whether a row takes the touch or the list does.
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
    private RecyclerView list;
    /** Sees the list's touches; a removed decoration's stays quiet. */
    private final RecyclerView.OnItemTouchListener touches = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            for (int i = 0; i < rv.getItemDecorationCount(); i++) {
                if (rv.getItemDecorationAt(i) != BaseDecoration.this) continue;
                if (e.getAction() == MotionEvent.ACTION_DOWN) onEventDown(e);
                return e.getAction() == MotionEvent.ACTION_UP && onEventUp(e);
            }
            return false;
        }
    };

    /** Called as it draws on parent: from then on it hears parent's touches. */
    void listen(RecyclerView parent) {
        if (list != parent) parent.addOnItemTouchListener(touches);
        list = parent;
    }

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
