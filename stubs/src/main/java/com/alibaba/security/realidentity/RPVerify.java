// Stands in for Alibaba real-person verification: there is no verification service, so every
// start ends AUDIT_FAIL through the listener and nobody is ever verified.
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPVerify {

    public static boolean init(Context context) {
        return false;
    }

    public static void start(Context context, String token, RPEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFinish(RPResult.AUDIT_FAIL, "-1", "verification service not available"));
    }
}
