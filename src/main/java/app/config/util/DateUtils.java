package app.config.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates as the server writes them ("yyyy-MM-dd HH:mm:ss") and as the screens show them. */
public class DateUtils {
    private static final String SERVER = "yyyy-MM-dd HH:mm:ss";

    /** Milliseconds of a server time text, 0 when it cannot be read. */
    public static long parseTimestamp(String time) {
        return parseTime(time, SERVER);
    }

    /** Milliseconds of a time text in the given pattern, 0 when it cannot be read. */
    public static long parseTime(String time, String pattern) {
        if (time == null) return 0;
        try {
            Date d = new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
            return d == null ? 0 : d.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long parseDate(String time, String pattern) { return parseTime(time, pattern); }

    public static long parse(String time) { return parseTimestamp(time); }
    public static long parseDate(String time) { return parseTimestamp(time); }
    public static long parseTime(String time) { return parseTimestamp(time); }
    public static long getMillis(String time) { return parseTimestamp(time); }

    /** Whole minutes between two server time texts. */
    public static long timeDifference(String from, String to) {
        return Math.abs(parseTimestamp(to) - parseTimestamp(from)) / 60000;
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** A moment in milliseconds or, below 10^11 (callers such as the group QR's expiry), in epoch seconds. */
    public static String formatDate(long time, String pattern) { return format(time < 100000000000L ? time * 1000 : time, pattern); }

    /** A message time as lists show it: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd" this year, else "yyyy-MM-dd". */
    public static String formatTime(long millis) {
        Calendar now = Calendar.getInstance(), c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        if (isToday(millis)) return format(millis, "HH:mm");
        if (isToday(millis + 24 * 3600 * 1000L)) return format(millis, "昨天 HH:mm");
        return format(millis, now.get(Calendar.YEAR) == c.get(Calendar.YEAR) ? "MM-dd" : "yyyy-MM-dd");
    }

    public static String formatDate(long millis) { return formatTime(millis); }
    public static String formatTime(long millis, String pattern) { return format(millis, pattern); }

    /** Whether the moment (milliseconds) falls on today's date. */
    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance(), c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == c.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR);
    }

    /** 1 when then is at most three days before now (both in seconds), else 0. */
    public static int isWithinThreeDays(long nowSeconds, long thenSeconds) {
        return nowSeconds - thenSeconds <= 3 * 24 * 3600L ? 1 : 0;
    }
}
