// Stands in for the ZJ ad SDK's native express listener; every callback is optional.
package com.zj.zjsdk.ad;

import android.view.View;

public interface ZjNativeExpressAdListener {

    default void onZjAdError(ZjAdError error) {
    }

    default void onZjAdLoaded() {
    }

    default void onZjAdShow() {
    }

    default void onZjAdClicked() {
    }

    default void onZjAdClosed() {
    }

    default void onRenderFail(View view, ZjAdError error) {
    }

    default void onRenderSuccess(View view, float width, float height) {
    }
}
