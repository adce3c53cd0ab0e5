// Stands in for the chat UI kit's helpers (chat UI kit replacement).
package com.tencent.qcloud.tim.uikit.utils;

import com.tencent.imsdk.v2.V2TIMMessage;

public class TUIKitUtils {
    /** No notice for messages the logged-in user sent. */
    public static boolean ignoreNotification(V2TIMMessage msg) {
        return msg == null || msg.isSelf();
    }
}
