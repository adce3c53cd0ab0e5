// Stands in for the ZJ ad SDK's reward video ad: it never fills an ad and says so through the listener's
// onZjAdError.
package com.zj.zjsdk.ad;

import android.app.Activity;

public class ZjRewardVideoAd {

    private final ZjRewardVideoAdListener listener;

    public ZjRewardVideoAd(Activity activity, String adId, ZjRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void setUserId(String userId) {
    }

    public void loadAd() {
        ZjAdError.noFill(listener::onZjAdError);
    }

    public void showAD() {
    }
}
