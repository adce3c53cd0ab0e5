package com.quavelio.quavelio.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells the listener whether the list is moving: true when a scroll starts, false once it is idle
 * again. Only changes are reported.
 */
public class CustomScrollListener extends RecyclerView.OnScrollListener {
    public ScrollListener listener;
    public boolean moving;

    public CustomScrollListener(ScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        boolean nowMoving = newState != RecyclerView.SCROLL_STATE_IDLE;
        if (nowMoving != moving) {
            moving = nowMoving;
            listener.onBack(nowMoving);
        }
    }

    public interface ScrollListener {
        void onBack(boolean state);
    }
}
