package app.main.core.video.player;

import android.content.res.Resources;

import java.util.Locale;

/** Sizes and times for the video players. */
public class PlayerUtils {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** Milliseconds as m:ss, or h:mm:ss from an hour up: 65000 gives "01:05". */
    public static String formatTime(long millis) {
        long s = Math.max(0, millis) / 1000;
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    public static String formatDuration(long millis) {
        return formatTime(millis);
    }
}
