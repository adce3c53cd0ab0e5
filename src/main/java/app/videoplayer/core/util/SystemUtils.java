/*
 * Answers questions about the app's state on the device, each from a system service queried afresh
 * on every call: whether notifications are allowed, whether a named process is running, whether
 * this app's process is in the foreground, and whether the keyguard is locked. A missing service
 * or process list gives false rather than an exception.
 */
package app.videoplayer.core.util;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.quavelio.quavelio.WrapperApplication;

import java.util.List;

/** The app's standing on the device: notifications allowed, process alive, in front, screen locked. */
public class SystemUtils {
    /**
     * Reads the application context from WrapperApplication, so no context argument is needed.
     */
    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(WrapperApplication.getAppContext()).areNotificationsEnabled();
    }

    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            // Process names must match exactly, so a process named with a suffix after the package
            // name does not count.
            for (ActivityManager.RunningAppProcessInfo p : list) if (p.processName.equals(packageName)) return true;
        }
        return false;
    }

    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo p : list) {
                // The first process with this package's name decides; only the exact foreground
                // importance gives true, so a visible or background process gives false.
                if (p.processName.equals(context.getPackageName())) return p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isScreenLocked(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }
}
