package app.config.base.util;

import android.widget.ImageView;

import com.joooonho.SelectableRoundedImageView;

/** Rounds the corners of avatar and cover images. */
public class RoundImageUtils {
    /** Gives all four corners the radius in dp; only round-capable image views change. */
    public static void setRadius(ImageView view, float radiusDp) {
        if (view instanceof SelectableRoundedImageView) {
            ((SelectableRoundedImageView) view).setCornerRadiiDP(radiusDp, radiusDp, radiusDp, radiusDp);
        }
    }
}
