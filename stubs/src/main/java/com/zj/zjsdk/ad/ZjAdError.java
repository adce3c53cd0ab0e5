// Stands in for the ZJ ad SDK's error.
package com.zj.zjsdk.ad;

import android.os.Handler;
import android.os.Looper;

public class ZjAdError {

    private final int errorCode;
    private final String errorMsg;

    public ZjAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** The stand-in SDK's only answer to a load: no ad, posted to the main thread like the SDK's callbacks. */
    static void noFill(java.util.function.Consumer<ZjAdError> to) {
        new Handler(Looper.getMainLooper()).post(() -> to.accept(new ZjAdError(-1, "no ad filled (no ad account)")));
    }
}
