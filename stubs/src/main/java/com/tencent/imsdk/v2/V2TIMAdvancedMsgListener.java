// Stands in for the IM SDK's whole-message listener (in-memory IM replacement; the chat UI kit uses it).
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
