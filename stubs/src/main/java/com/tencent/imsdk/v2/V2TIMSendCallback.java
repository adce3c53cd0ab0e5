// Stands in for the IM SDK's message send callback (in-memory IM replacement).
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
