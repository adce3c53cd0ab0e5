// Stands in for the ZJ ad SDK's splash ad: it never fills an ad and says so through the
// listener's onZjAdError.
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

public class ZjSplashAd {

    private final ZjSplashAdListener listener;

    public ZjSplashAd(Activity activity, ZjSplashAdListener listener, String adId, int timeoutSeconds) {
        this.listener = listener;
    }

    /** No permission is asked for: true, the ad may be fetched (and is not filled). */
    public boolean checkAndRequestPermission() {
        return true;
    }

    public boolean hasAllPermissionsGranted(int requestCode, int[] grantResults) {
        for (int r : grantResults) if (r != 0) return false;
        return true;
    }

    public void fetchAdOnly() {
        ZjAdError.noFill(listener::onZjAdError);
    }

    public void fetchAndShowIn(ViewGroup container) {
        ZjAdError.noFill(listener::onZjAdError);
    }
}
