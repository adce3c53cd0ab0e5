/*
 * Handles a broadcast by bringing the app's launch activity to the front, only when the app is
 * alive, not in the foreground and the screen is unlocked. In any other state the broadcast is
 * ignored.
 */
package com.quavelio.quavelio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.videoplayer.core.util.SystemUtils;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        //通知栏被点击
        String jsonstr = intent.getStringExtra("aa");

        if(SystemUtils.isAppAlive(context,context.getPackageName())){
            if(!SystemUtils.isAppForeground(context) && !SystemUtils.isScreenLocked(context)){
                Intent mainAppIntent = context.getPackageManager().getLaunchIntentForPackage("com.quavelio.quavelio");
                // NEW_TASK is needed to start an activity from a receiver's context.
                mainAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(mainAppIntent);
            }
        }

    }
}
