// Stands in for Alipay's pay task: there is no payment service, so every payment ends unpaid
// (resultStatus 4000, the SDK's code for a failed order).
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.util.H5PayResultModel;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "payment service not available");
        return result;
    }

    public boolean payInterceptorWithUrl(String url, boolean showLoading, H5PayCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onPayResult(new H5PayResultModel("4000", "")));
        return true;
    }
}
