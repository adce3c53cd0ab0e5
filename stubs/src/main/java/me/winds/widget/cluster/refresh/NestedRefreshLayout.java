// Stands in for the pull-to-refresh layout of the me.winds.widget library: pulling its content
// down from the top past a threshold shows a spinner and calls OnRefreshListener.onRefresh();
// refreshFinish() puts the content back.
package me.winds.widget.cluster.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class NestedRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final ProgressBar spinner;
    private final int spinnerSize, touchSlop;
    private OnRefreshListener listener;
    private boolean refreshing, dragging;
    private float downY, offset;
    private ValueAnimator animator;

    public NestedRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        spinnerSize = (int) (40 * getResources().getDisplayMetrics().density);
        spinner = new ProgressBar(context);
        spinner.setVisibility(View.GONE);
        addView(spinner, new LayoutParams(spinnerSize, spinnerSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Ends the refresh that a pull started. */
    public void refreshFinish() {
        refreshing = false;
        animateTo(0);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != spinner) return getChildAt(i);
        }
        return null;
    }

    private void setOffset(float y) {
        offset = y;
        View c = content();
        if (c != null) c.setTranslationY(y);
        spinner.setVisibility(y > 0 ? View.VISIBLE : View.GONE);
        spinner.setTranslationY(Math.min(y, spinnerSize * 1.5f) - spinnerSize);
    }

    private void animateTo(float y) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(offset, y).setDuration(200);
        animator.addUpdateListener(a -> setOffset((float) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        View c = content();
        if (!isEnabled() || refreshing || c == null) return false;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (e.getY() - downY > touchSlop && !c.canScrollVertically(-1)) {
                    dragging = true;
                    downY = e.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        View c = content();
        if (!isEnabled() || refreshing || c == null) return false;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && e.getY() - downY > touchSlop && !c.canScrollVertically(-1)) {
                    dragging = true;
                    downY = e.getY();
                }
                if (dragging) setOffset(Math.max(0, Math.min((e.getY() - downY) / 2, spinnerSize * 3)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && offset >= spinnerSize * 1.5f && listener != null) {
                    refreshing = true;
                    animateTo(spinnerSize * 1.5f);
                    listener.onRefresh();
                } else {
                    animateTo(0);
                }
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }
}
