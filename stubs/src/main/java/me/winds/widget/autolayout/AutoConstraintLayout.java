// Stands in for AutoConstraintLayout of the me.winds.widget library as the code uses it: the
// track of an on/off switch (its knob is a child the screen moves). setOpen colours the track.
// It lays its children out as a FrameLayout.
package me.winds.widget.autolayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AutoConstraintLayout extends FrameLayout {

    private final GradientDrawable track = new GradientDrawable();

    public AutoConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(track);
        setOpen(false);
    }

    public void setOpen(boolean open) {
        setSelected(open);
        track.setColor(open ? 0xFF4CD964 : 0xFFE5E5E5);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        track.setCornerRadius(h / 2f);
    }
}
