/*
 * Lays its children out side by side and shows the menu by scrolling its own content horizontally:
 * scrollX 0 is closed and scrollX equal to getMenuWidth() is fully open. onInterceptTouchEvent
 * takes over a gesture once it is mainly horizontal beyond the touch slop. onTouchEvent drags
 * scrollX within that range and, on release, settles it through smoothTo. The Scroller drives that
 * settle, and computeScroll steps it on each redraw.
 */
package com.quavelio.quavelio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A row that slides left to show its menu. The first child is the content and fills the width;
 * the other children are the menu buttons, laid out to its right. A swipe past half the menu width
 * opens it, anything less closes it; a tap on the content of an open row closes it.
 */
public class SwipeMenuLayout extends ViewGroup {
    /**
     * Animates scrollX for open and close; computeScroll reads it.
     */
    public final Scroller scroller;
    public final int touchSlop;
    /**
     * downX and downY hold where the gesture began, for the slop and direction tests; lastX is the
     * previous event's x, so each move scrolls by its own step.
     */
    public float downX, downY, lastX;
    /**
     * True once the current gesture counts as a horizontal swipe.
     */
    public boolean dragging;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec), height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // The content gets exactly the row width; menu children use their own layout width
            // under the parent's spec.
            int childWidth = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, 0, child.getLayoutParams().width);
            measureChild(child, childWidth, heightMeasureSpec);
            // The row's height is that of its tallest visible child.
            height = Math.max(height, child.getMeasuredHeight());
        }
        // Menu buttons take the content's height.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A second pass fixes each menu child to its measured width and the row height, so the
            // buttons fill the row.
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // resolveSize fits that height to the parent's constraint.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Children are placed left to right from x 0; with a 360 px row and two 80 px buttons,
            // the buttons sit at 360–440 and 440–520, off screen until scrolled, and the menu
            // width is 160.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    /** Total width of the menu buttons. */
    public int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    public boolean isOpen() {
        // True as soon as any part of the menu shows, mid-drag included.
        return getScrollX() > 0;
    }

    public void open() {
        smoothTo(getMenuWidth());
    }

    public void close() {
        smoothTo(0);
    }

    public void smoothTo(int x) {
        // Animates over 250 ms from the current scrollX to x; from 100 to 160 the delta is 60.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        // The redraw calls computeScroll, which starts the animation stepping.
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame scrolls to the Scroller's current value and asks for another frame until
            // the Scroller finishes.
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // Resets the drag state for the new gesture. The check below intercepts only a
                // down on the still-visible content; with width 360 and scrollX 160, that is x
                // below 200.
                dragging = false;
                // A tap on the content of an open row closes it instead of clicking it.
                return isOpen() && ev.getX() < getWidth() - getScrollX();
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Counts as a swipe only past the slop and when more horizontal than vertical, so
                // vertical scrolling stays with the parent.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    // Stops the parent list from taking the gesture back.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // Returning true sends this and the later events of the gesture to
                    // onTouchEvent.
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Reached when no child took the down, or when the down was intercepted on an open
            // row's content; returning true keeps the gesture here.
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Here only the slop is tested, since the gesture has already come to this view.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // A finger drag stops any settle still running.
                    if (!scroller.isFinished()) scroller.abortAnimation();
                    // Moving the finger 10 px left raises scrollX by 10.
                    int x = (int) (getScrollX() + lastX - ev.getX());
                    // Clamped to 0..menu width; x = 190 with a 160 px menu gives 160.
                    scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // With a 160 px menu, a release at scrollX 81 opens and one at 80 closes.
                    if (getScrollX() > getMenuWidth() / 2) open();
                    else close();
                } else if (isOpen()) {
                    // A tap on an open row closes it instead of clicking.
                    close();
                } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                    // Only a real UP clicks; CANCEL does not.
                    performClick();
                }
                // Cleared so the next gesture starts fresh.
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
