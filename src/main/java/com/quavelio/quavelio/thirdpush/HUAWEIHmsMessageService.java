package com.quavelio.quavelio.thirdpush;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.huawei.hms.push.HmsMessageService;

/**
 * Huawei push service. It keeps the chat unread count for the app icon badge and hands it to the
 * Huawei launcher; on other launchers the hand-over fails quietly and only the count is kept.
 */
public class HUAWEIHmsMessageService extends HmsMessageService {
    /** The last count set; the badge shows it. */
    public static int unreadCount;

    public static void setUnreadCount(Context context, int count) {
        unreadCount = Math.max(0, count);
        try {
            Bundle extra = new Bundle();
            extra.putString("package", context.getPackageName());
            extra.putString("class", context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());
            extra.putInt("badgenumber", unreadCount);
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extra);
        } catch (Exception ignored) {
            // Not a Huawei launcher, or no launcher entry: the count stays recorded here only.
        }
    }
}
