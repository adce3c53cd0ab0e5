// Stands in for Tencent Bugly crash reporting: its service can't be reached from here, so init
// registers nothing and no report leaves the app.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean debug) {
    }
}
