// Stands in for the ZJ ad SDK's setup: there is no ad account, so nothing is set up.
package com.zj.zjsdk;

import android.content.Context;

public class ZjSdk {

    public static void init(Context context, String appId) {
    }
}
