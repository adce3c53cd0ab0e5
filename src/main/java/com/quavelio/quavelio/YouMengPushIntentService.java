/*
 * Receives push messages and shows each one as a system notification. onMessage parses the "body"
 * extra as JSON into a UMessage and passes its title and text to showNotification.
 * showNotification first posts a ChannelResetEvent on a worker thread, then builds a notification
 * whose tap sends a broadcast to NotificationBroadcastReceiver. Any exception from parsing or
 * display is caught and printed, so a malformed payload produces no notification.
 */
package com.quavelio.quavelio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

import common.app.core.event.im.ChannelResetEvent;
import common.util.base.thread.ThreadUtil;

public class YouMengPushIntentService extends UmengMessageService {

    public void showNotification(Context context, String title, String msg) {
        NotificationManager notificationManager;
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                // Posted through ThreadUtil, so subscribers receive the event off the calling
                // thread and the notification is built without waiting for them.
                org.greenrobot.eventbus.EventBus.getDefault().post(new ChannelResetEvent());
            }
        });
        notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // The notification id is the current time in seconds. Messages arriving in different
        // seconds stack; two in the same second share an id, and the later one replaces the
        // earlier.
        int now = (int) (System.currentTimeMillis() / 1000);
        // From Android O a channel is required. Creating it with the same id on every message
        // reuses the existing channel instead of adding a new one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel_id", "channel_name", NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
            Notification.Builder builder1 = new Notification.Builder(context, "channel_id");
            builder1.setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setAutoCancel(true);
            Intent intent = new Intent(WrapperApplication.getAppContext(), NotificationBroadcastReceiver.class);
            intent.putExtra("aa", "12345");
            // Request code 0 and the same target intent are used for every notification, so all of
            // them share one broadcast PendingIntent.
            PendingIntent pIntent = PendingIntent.getBroadcast(WrapperApplication.getAppContext(), 0, intent, 0);
            builder1.setContentIntent(pIntent);
            notificationManager.notify(now, builder1.build());

        } else {
            Notification.Builder builder = new Notification.Builder(context);
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setAutoCancel(true);
            // Below O, the notification is built and posted only from Jelly Bean onward.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                Intent intent = new Intent(WrapperApplication.getAppContext(), NotificationBroadcastReceiver.class);
                intent.putExtra("aa", "12345");
                PendingIntent pIntent = PendingIntent.getBroadcast(WrapperApplication.getAppContext(), 0, intent, 0);
                builder.setContentIntent(pIntent);
                Notification notification = builder.build();
                notificationManager.notify(now, notification);
            }
        }
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            Intent mIntent = new Intent(intent);
            String message = intent.getStringExtra("body");
            // A missing or empty body returns before any parsing, so no notification is shown.
            if (TextUtils.isEmpty(message)) return;
            // A body that is not valid JSON throws here and is handled by the catch below.
            UMessage uMessage = new UMessage(new JSONObject(message));

            showNotification(context, uMessage.title, uMessage.text);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
