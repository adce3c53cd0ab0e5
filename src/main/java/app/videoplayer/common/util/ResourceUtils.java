/*
 * Static helpers that resolve colours, drawables, string arrays and dp sizes through the
 * application context, so they work from code that has no activity at hand.
 */
package app.videoplayer.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.quavelio.quavelio.WrapperApplication;

/** Reads the app's resources without a screen context. */
public class ResourceUtils {
    private static Context context() {
        // WrapperApplication.getAppContext() must return a context before any helper here is
        // called.
        return WrapperApplication.getAppContext();
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(context(), colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(context(), drawableRes);
    }

    public static String[] getStringArray(int arrayRes) {
        return context().getResources().getStringArray(arrayRes);
    }

    /** Density-independent pixels to screen pixels. */
    public static int dpToPx(float dp) {
        // applyDimension multiplies by the display density and Math.round goes to the nearest
        // pixel: at density 2.75, 10dp is 27.5 and becomes 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context().getResources().getDisplayMetrics()));
    }
}
