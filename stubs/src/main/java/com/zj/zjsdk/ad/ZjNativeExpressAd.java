// Stands in for the ZJ ad SDK's native express ad: it never fills an ad and says so through the listener's
// onZjAdError.
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

public class ZjNativeExpressAd {

    private final ZjNativeExpressAdListener listener;

    public ZjNativeExpressAd(Activity activity, String adId, ZjNativeExpressAdListener listener, ViewGroup container) {
        this.listener = listener;
    }

    public void loadAd() {
        ZjAdError.noFill(listener::onZjAdError);
    }
}
