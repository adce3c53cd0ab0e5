// Stands in for the IM SDK's older value callback (in-memory IM replacement).
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
