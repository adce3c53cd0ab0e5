// Stands in for the IM SDK's callback without a value (in-memory IM replacement).
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
