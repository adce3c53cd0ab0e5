/*
 * Loads the icon once and, on each draw call, fits it into a square centred on (x, y) inside the
 * ring's stroke.
 */
package common.progress.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.czp.library.ArcProgress;

/** Draws a reward icon in the middle of an ArcProgress ring. */
public class CenterDraw implements ArcProgress.OnCenterDraw {
    private final Drawable icon;

    public CenterDraw(Context context, int iconRes) {
        icon = ContextCompat.getDrawable(context, iconRes);
    }

    @Override
    public void draw(Canvas canvas, RectF rect, float x, float y, float strokeWidth, int progress) {
        // If the drawable could not be loaded, nothing is drawn.
        if (icon == null) return;
        // For a 100 × 120 ring rect with an 8 px stroke, half is 42, so the icon is 84 px square.
        int half = (int) (Math.min(rect.width(), rect.height()) / 2 - strokeWidth);
        icon.setBounds((int) x - half, (int) y - half, (int) x + half, (int) y + half);
        icon.draw(canvas);
    }
}
