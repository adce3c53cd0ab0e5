// Stands in for the chat UI kit's event listener (chat UI kit replacement): hears each message
// the logged-in user receives.
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.v2.V2TIMMessage;

public abstract class IMEventListener {
    public void onNewMessage(V2TIMMessage msg) {
    }
}
