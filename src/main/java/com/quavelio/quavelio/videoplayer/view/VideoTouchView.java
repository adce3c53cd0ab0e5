/*
 * Turns a single gesture into one of three outcomes: a horizontal slide reported as incremental X
 * offsets, a vertical scroll that is ignored, or a tap. The classification state lives in downX,
 * downY, sliding and scrolledVertical. This state is built during the down and move steps and
 * cleared on up or cancel. Once a slide starts, each ViewGroup ancestor is told not to intercept,
 * so the rest of the gesture stays here.
 */
package com.quavelio.quavelio.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavelio.quavelio.R;

public class VideoTouchView extends FrameLayout {

    public float downX;
    public float downY;

    // 滑动的临界值
    public float slopThreshold;
    // 判断为点击的临界值
    public float clickSlop;

    public boolean sliding;
    public boolean scrolledVertical;

    public TouchSlideListener touchSlideListener;

    public VideoTouchView(@NonNull Context context) {
        super(context);
        initThresholds();
    }

    public VideoTouchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initThresholds();
    }

    public VideoTouchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initThresholds();
    }

    private void initThresholds() {
        slopThreshold = getResources().getDimension(R.dimen.dp10);
        clickSlop = getResources().getDimension(R.dimen.dp5);
    }

    /**
     * Recurses to the topmost ViewGroup ancestor first, then sets the flag on the way back, so
     * every ancestor from the root down to the direct parent receives it.
     */
    private void setParentsDisallowIntercept(ViewGroup viewGroup, boolean disallowIntercept) {
        ViewParent parent = viewGroup.getParent();
        if (parent instanceof ViewGroup) {
            setParentsDisallowIntercept((ViewGroup) parent, disallowIntercept);
            ((ViewGroup) parent).requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every action returns true, so this view consumes the whole gesture from the down event
        // on.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                // 按下后继续执行移动的逻辑
            case MotionEvent.ACTION_MOVE:
                if (touchSlideListener != null) {
                    float raw_x = event.getRawX();
                    float raw_y = event.getRawY();

                    float slop_x = raw_x - downX;
                    float slop_y = raw_y - downY;

                    // While sliding, downX moves to the current point after each report, so
                    // onSlide receives per-event deltas. Example with a 20 px threshold: down at x
                    // 100, a move to 125 starts the slide and sets downX to 125, and a later move
                    // to 130 reports 5.
                    if (sliding) {
                        touchSlideListener.onSlide(slop_x);
                        downX = event.getRawX();
                    } else {
                        // Horizontal is tested first, so if both axes pass the threshold in one
                        // event the slide wins. Once a vertical scroll is seen, no slide can start
                        // until the gesture ends. Without a listener nothing is tracked.
                        if (Math.abs(slop_x) > slopThreshold && !scrolledVertical) {
                            setParentsDisallowIntercept(this, true);
                            sliding = true;
                            downX = event.getRawX();
                        } else if (Math.abs(slop_y) > slopThreshold) {
                            scrolledVertical = true;
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setParentsDisallowIntercept(this, false);
                if (sliding) {
                    if (touchSlideListener != null)
                        touchSlideListener.onSlideEnd();
                } else {
                    float raw_x = event.getRawX();
                    float raw_y = event.getRawY();

                    // Outside a slide, downX and downY still hold the down point, so a tap means
                    // both axes moved less than clickSlop overall; this check also runs for
                    // ACTION_CANCEL.
                    if (Math.abs(raw_x - downX) < clickSlop
                            && Math.abs(raw_y - downY) < clickSlop) {
                        if (touchSlideListener != null)
                            touchSlideListener.onClick();
                    }
                }
                sliding = false;
                scrolledVertical = false;
                return true;
        }
        return true;
    }

    public void setOnTouchSlideListener(TouchSlideListener listener) {
        touchSlideListener = listener;
    }

    public interface TouchSlideListener {
        /**
         *  触摸事件滑动回调
         * @param offsetX   X轴偏移值
         */
        void onSlide(float offsetX);

        /**
         *  触摸事件滑动结束
         */
        void onSlideEnd();

        /**
         *  根据滑动操作判断为点击操作
         */
        void onClick();
    }
}
