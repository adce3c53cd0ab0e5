package lib.ui.base.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** A solid colour background with rounded corners. */
public class ColorBackground {
    private final int color;

    public ColorBackground(int color) {
        this.color = color;
    }

    /** The drawable, its corners rounded by radiusX and radiusY pixels. */
    public Drawable setCorners(float radiusX, float radiusY) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadii(new float[]{radiusX, radiusY, radiusX, radiusY, radiusX, radiusY, radiusX, radiusY});
        return d;
    }
}
