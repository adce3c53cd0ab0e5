// Stands in for the IM SDK's callback with a value (in-memory IM replacement).
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
