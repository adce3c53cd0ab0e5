// Stands in for the IM SDK's offline push manager (in-memory IM replacement: there is no push
// service, so going to the fore- or background just succeeds).
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    V2TIMOfflinePushManager() {
    }

    public void doForeground(V2TIMCallback callback) {
        ImServer.ok(callback);
    }

    public void doBackground(int unreadCount, V2TIMCallback callback) {
        ImServer.ok(callback);
    }
}
