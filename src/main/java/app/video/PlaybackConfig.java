/*
 * Shared constants for video playback: storage key names for watch time and duration, a round
 * length, page size, an ad activity address and a one-second tick.
 */
package app.video;

public class PlaybackConfig {

    public static final String WATCH_TIME_KEY = "Watch_time";
    public static final String WATCH_DURATION_KEY = "Watch_duration";
    public static final int LOOK_ROUND_SECONDS = 11;
    public static final int VIDEO_PAGE_SIZE = 20;


    public static final String AD_ACTIVITY_URL = "https://engine.tuiaaag.com/index/activity?" +
            "appKey=YOUR_APP_KEY&adslotId=YOUR_ADSLOT_ID";

    public static final long WATCH_TICK_MILLIS = 1000L;
    /**
     * Twice the round length, 11 * 2 = 22 seconds.
     */
    public static final int LOOK_ROUND_LIMIT_SECONDS = LOOK_ROUND_SECONDS * 2;

    /**
     * Key names for look start and elapsed times, kept apart for video and live.
     */
    public static final String LOOK_VIDEO_START_TIME_KEY = "this_look_video_start_time";
    public static final String LOOK_RED_TIME_KEY = "THIS_LOOK_RED_TIME";
    public static final String LOOK_LIVE_START_TIME_KEY = "this_look_video_time_start_live";
    public static final String LOOK_LIVE_TIME_KEY = "THIS_LOOK_live_TIME";
}
