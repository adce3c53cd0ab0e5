// Stands in for the ZJ ad SDK's banner ad: it never fills an ad and says so through the listener's
// onZjAdError.
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

public class ZjBannerAd {

    private final ZjBannerAdListener listener;

    public ZjBannerAd(Activity activity, String adId, ZjBannerAdListener listener) {
        this.listener = listener;
    }

    public void setBannerContainer(ViewGroup container) {
    }

    public void loadAD() {
        ZjAdError.noFill(listener::onZjAdError);
    }
}
