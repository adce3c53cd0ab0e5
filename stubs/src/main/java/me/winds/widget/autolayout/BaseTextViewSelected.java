// Stands in for BaseTextViewSelected of the me.winds.widget library: a text chip that shows
// whether it is selected (setSelecteds) with its text and outline colour.
package me.winds.widget.autolayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

public class BaseTextViewSelected extends BaseTextView {

    private final GradientDrawable frame = new GradientDrawable();

    public BaseTextViewSelected(Context context, AttributeSet attrs) {
        super(context, attrs);
        frame.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setBackground(frame);
        setSelecteds(false);
    }

    public void setSelecteds(boolean selected) {
        int color = selected ? 0xFFF83737 : 0xFF666666;
        setTextColor(color);
        frame.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), color);
        frame.setColor(selected ? 0x14F83737 : 0x00000000);
    }
}
