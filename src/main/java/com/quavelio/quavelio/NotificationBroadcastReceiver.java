package com.quavelio.quavelio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import k.i.a.j.l_2;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        //通知栏被点击
        String jsonstr = intent.getStringExtra("aa");
        String toastStr = "点击了通知栏2" + jsonstr;

        if(l_2.a(context,context.getPackageName())){
            if(!l_2.O(context) && !l_2.Q(context)){
                Intent mainAppIntent = context.getPackageManager().getLaunchIntentForPackage("com.quavelio.quavelio");
                // A receiver context has no task, so NEW_TASK is needed to start an activity.
                // RESET_TASK_IF_NEEDED brings an existing app task forward.
                mainAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(mainAppIntent);
            }
        }

    }
}
