package app.config;

/**
 * App-wide constants.
 */
public final class AppConstants {
    /** Time after a refused permission before the app asks again, in ms (48 hours). */
    public static final long DEFAULT_DELAY_MS = 48L * 60 * 60 * 1000;
    public static final long PERMISSION_RETRY_INTERVAL = DEFAULT_DELAY_MS;
    /** Folder (under the app's files folder) for the network and player logs. */
    public static final String LOG_DIR = "log";
    /** Licence of the live/video SDK: none is held, so the SDK runs unlicensed. */
    public static final String VOD_LICENSE_URL = "";
    public static final String VOD_LICENSE_KEY = "";

    private AppConstants() {
    }
}
