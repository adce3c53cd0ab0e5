// Stands in for the ZJ ad SDK's feed video loader: it never fills an ad and says so through the
// listener's onZjAdError.
package com.zj.zjsdk.ad.express;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSize;

public class ZjExpressFeedFullVideo {

    private final ZjExpressFeedFullVideoListener listener;

    public ZjExpressFeedFullVideo(Activity activity, String adId, ZjSize size, ZjExpressFeedFullVideoListener listener) {
        this.listener = listener;
    }

    public void loadAd(int count) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onZjAdError(new ZjAdError(-1, "no ad filled (no ad account)")));
    }
}
