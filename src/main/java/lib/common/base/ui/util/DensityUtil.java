/*
 * Nearly every conversion scales by screen width: getScale divides the system display width by
 * 750, and the alias methods go through scaleWidth. heightPx and getHeight are the exceptions and
 * use the display height over 1334. px2dp inverts the width scale, and adapt rewrites a view's
 * layout params in place.
 */
package lib.common.base.ui.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes in the code are design pixels of a 750 x 1334 screen; these scale them to this screen.
 * The many names are the ones the callers use for the same conversion.
 */
public class DensityUtil {
    private static final float DESIGN_WIDTH = 750f, DESIGN_HEIGHT = 1334f;

    private static DisplayMetrics metrics() {
        // Uses the system resources, so the values are those of the whole display.
        return Resources.getSystem().getDisplayMetrics();
    }

    /** Screen width over the design width. */
    public static float getScale() {
        // A 1080 px wide screen gives 1080 / 750 = 1.44.
        return metrics().widthPixels / DESIGN_WIDTH;
    }

    /** The user's system font scale. */
    public static float getFontScale() {
        // Only returned; none of the conversions here apply it.
        return Resources.getSystem().getConfiguration().fontScale;
    }

    public static int scaleWidth(float px) {
        // Rounds to whole pixels: 100 design px at scale 1.44 give 144.
        return Math.round(px * getScale());
    }

    public static int scaleHeight(float px) {
        // On a 1920 px tall screen, 100 design px give 100 × 1920 / 1334 = 143.9, rounded to 144.
        return Math.round(px * metrics().heightPixels / DESIGN_HEIGHT);
    }

    public static int scaleSize(float px) { return scaleWidth(px); }
    /**
     * Text sizes use the width scale too, so they ignore the user's font scale.
     */
    public static int scaleTextSize(float px) { return scaleWidth(px); }
    public static int dp(float px) { return scaleWidth(px); }
    public static int dp2px(float px) { return scaleWidth(px); }
    public static int dip2px(float px) { return scaleWidth(px); }
    public static int dpToPx(float px) { return scaleWidth(px); }
    public static int dpSize(float px) { return scaleWidth(px); }
    public static int dpWidth(float px) { return scaleWidth(px); }
    public static int px(float px) { return scaleWidth(px); }
    public static int toPx(float px) { return scaleWidth(px); }
    public static int toPixels(float px) { return scaleWidth(px); }
    public static int toTextPx(float px) { return scaleWidth(px); }
    public static int sp(float px) { return scaleWidth(px); }
    public static int sp2px(float px) { return scaleWidth(px); }
    public static int widthPx(float px) { return scaleWidth(px); }
    public static int getWidth(float px) { return scaleWidth(px); }
    public static int heightPx(float px) { return scaleHeight(px); }
    public static int getHeight(float px) { return scaleHeight(px); }

    /** Screen pixels back to design pixels. */
    public static int px2dp(float px) {
        // 144 px at scale 1.44 give 100; because of rounding, a round trip can be off by one.
        return Math.round(px / getScale());
    }

    public static int pxToDp(float px) { return px2dp(px); }

    /** Scales a view's design-pixel layout size and margins to this screen. */
    public static void adapt(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) return;
        // Only positive sizes are scaled; MATCH_PARENT, WRAP_CONTENT and 0 stay as they are.
        if (lp.width > 0) lp.width = scaleWidth(lp.width);
        // Height also uses the width scale, so the view keeps its design aspect ratio.
        if (lp.height > 0) lp.height = scaleWidth(lp.height);
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
            // All four margins use the width scale.
            m.setMargins(scaleWidth(m.leftMargin), scaleWidth(m.topMargin), scaleWidth(m.rightMargin), scaleWidth(m.bottomMargin));
        }
        // Each call scales the current values again, so a view should be adapted only once.
        view.setLayoutParams(lp);
    }

    public static void adaptView(View view) { adapt(view); }
    public static void fitView(View view) { adapt(view); }
}
