// Stands in for ArcProgress (com.czp.library): a ring that fills clockwise from the top as
// progress goes to max, with an OnCenterDraw painting the middle.
// setRingColors(progressColor, ringColor) colours the ring, hideRing() hides it (the centre stays).
package com.czp.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ArcProgress extends View {

    /** Paints the middle of the ring; rect is the ring's bounds, (x, y) its centre. */
    public interface OnCenterDraw {
        void draw(Canvas canvas, RectF rect, float x, float y, float strokeWidth, int progress);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float strokeWidth;
    private volatile int max = 100, progress;
    private int progressColor = 0xFFEEB026, ringColor = 0x80000000;
    private OnCenterDraw centerDraw;

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = 3 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** May be called off the main thread. */
    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    public void setMax(int max) {
        this.max = max;
        postInvalidate();
    }

    public void setOnCenterDraw(OnCenterDraw centerDraw) {
        this.centerDraw = centerDraw;
        postInvalidate();
    }

    public void hideRing() {
        progressColor = Color.TRANSPARENT;
        ringColor = Color.TRANSPARENT;
        postInvalidate();
    }

    public void setRingColors(String progressColor, String ringColor) {
        this.progressColor = Color.parseColor(progressColor);
        this.ringColor = Color.parseColor(ringColor);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = strokeWidth / 2;
        rect.set(getPaddingLeft() + half, getPaddingTop() + half, getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        paint.setColor(ringColor);
        canvas.drawArc(rect, 0, 360, false, paint);
        if (max > 0) {
            paint.setColor(progressColor);
            canvas.drawArc(rect, -90, 360f * Math.min(progress, max) / max, false, paint);
        }
        if (centerDraw != null) centerDraw.draw(canvas, rect, rect.centerX(), rect.centerY(), strokeWidth, progress);
    }
}
