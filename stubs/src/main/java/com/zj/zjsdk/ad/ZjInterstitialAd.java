// Stands in for the ZJ ad SDK's interstitial ad: it never fills an ad and says so through the listener's
// onZjAdError.
package com.zj.zjsdk.ad;

import android.app.Activity;

public class ZjInterstitialAd {

    private final ZjInterstitialAdListener listener;

    public ZjInterstitialAd(Activity activity, String adId, ZjInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ZjAdError.noFill(listener::onZjAdError);
    }

    public void showAd() {
    }
}
