// Stands in for WheelPicker (com.itheima.wheelpicker): a vertical wheel of text items, dragged or
// flung, that settles on one item. Its OnWheelChangeListener hears onWheelSelected(position) =
// settled on an item, onWheelScrolled(offset) = scrolled, onWheelScrollStateChanged(state) =
// scroll state (0 idle, 1 dragging, 2 settling).
package com.itheima.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    private static final int VISIBLE = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int itemHeight;
    private List data = new ArrayList();
    private int offset, current, state;
    private float lastY;
    private VelocityTracker velocity;
    private OnWheelChangeListener listener;

    /**
     * Text size, item height and the five visible rows are fixed in this stub, and attrs goes only
     * to View; the library's WheelPicker reads these settings, with its colours, from XML
     * attributes.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float sp = getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(18 * sp);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = (int) (18 * sp * 2.2f);
        scroller = new Scroller(context);
    }

    public void setData(List data) {
        this.data = data;
        setSelectedItemPosition(Math.min(current, Math.max(0, data.size() - 1)));
        requestLayout();
    }

    public List getData() {
        return data;
    }

    public void setSelectedItemPosition(int position) {
        scroller.forceFinished(true);
        current = Math.max(0, Math.min(position, data.size() - 1));
        offset = current * itemHeight;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return current;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = 0;
        for (Object o : data) w = Math.max(w, (int) paint.measureText(String.valueOf(o)));
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(itemHeight * VISIBLE + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float base = -(fm.ascent + fm.descent) / 2;
        for (int i = 0; i < data.size(); i++) {
            float y = cy + i * itemHeight - offset;
            float dist = Math.abs(y - cy) / itemHeight;
            if (dist > VISIBLE / 2f + 1) continue;
            paint.setColor(dist < 0.5f ? 0xFF333333 : 0xFFAAAAAA);
            canvas.drawText(String.valueOf(data.get(i)), cx, y + base, paint);
        }
        paint.setColor(0xFFE5E5E5);
        canvas.drawLine(0, cy - itemHeight / 2f, getWidth(), cy - itemHeight / 2f, paint);
        canvas.drawLine(0, cy + itemHeight / 2f, getWidth(), cy + itemHeight / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (data.isEmpty()) return false;
        if (velocity == null) velocity = VelocityTracker.obtain();
        velocity.addMovement(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                scroller.forceFinished(true);
                lastY = e.getY();
                setState(1);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollTo(offset + (int) (lastY - e.getY()));
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocity.computeCurrentVelocity(1000);
                scroller.fling(0, offset, 0, (int) -velocity.getYVelocity(), 0, 0, 0, (data.size() - 1) * itemHeight);
                int end = Math.round(scroller.getFinalY() / (float) itemHeight) * itemHeight;
                scroller.setFinalY(Math.max(0, Math.min(end, (data.size() - 1) * itemHeight)));
                velocity.recycle();
                velocity = null;
                setState(2);
                postInvalidateOnAnimation();
                break;
            default:
                break;
        }
        return true;
    }

    private void scrollTo(int y) {
        offset = Math.max(0, Math.min(y, (data.size() - 1) * itemHeight));
        if (listener != null) listener.onWheelScrolled(offset);
        invalidate();
    }

    private void setState(int s) {
        if (state != s && listener != null) listener.onWheelScrollStateChanged(s);
        state = s;
    }

    @Override
    public void computeScroll() {
        if (state != 2) return;
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrY());
            postInvalidateOnAnimation();
            return;
        }
        scrollTo(scroller.getFinalY());
        setState(0);
        int position = Math.round(offset / (float) itemHeight);
        if (position != current) {
            current = position;
            if (listener != null) listener.onWheelSelected(position);
        }
    }
}
