/*
 * Splits its height into LETTERS.length equal cells, draws each letter centred in its cell and
 * colours the cell at index chosen. onTouchEvent maps the touch y to a cell index and, only when
 * that index changes, updates chosen, notifies the listener and redraws. UP and CANCEL reset
 * chosen to -1 and report onNoChooseLetter every time.
 */
package com.quavelio.quavelio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter index of a list: "↑", A to Z and "#" from top to bottom. Touching or sliding over it
 * reports the letter under the finger (once per change); lifting the finger reports no letter.
 */
public class SideBar extends View {
    public static final String[] LETTERS = {"↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * May be null; events are then only drawn.
     */
    public OnChooseLetterListener listener;
    /** Index of the touched letter, -1 when none. */
    public int chosen = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 11 sp through scaledDensity, so the letters follow the user's font scale.
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnChooseLetterChangedListener(OnChooseLetterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 28 letters share the height; a 560 px bar gives 20 px cells.
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#3F7CF6") : Color.parseColor("#666666"));
            // ascent is negative, so subtracting half of ascent + descent from the cell's middle
            // puts the glyph's centre there.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // At y = 105 on a 560 px bar: 105 / 560 × 28 = 5.25, which truncates to index 5, "E".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Indices past either end, when the finger slides off the bar, are ignored, but
                // the gesture is still consumed.
                if (index >= 0 && index < LETTERS.length && index != chosen) {
                    chosen = index;
                    if (listener != null) listener.onChooseLetter(LETTERS[index]);
                    invalidate();
                }
                // Returning true on DOWN keeps the MOVE and UP events coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resets even when nothing was chosen, so onNoChooseLetter comes on every lift.
                chosen = -1;
                if (listener != null) listener.onNoChooseLetter();
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnChooseLetterListener {
        void onChooseLetter(String letter);

        void onNoChooseLetter();
    }
}
