// Stands in for the ZJ ad SDK's splash listener; every callback is optional.
package com.zj.zjsdk.ad;

public interface ZjSplashAdListener {

    default void onZjAdError(ZjAdError error) {
    }

    default void onZjAdLoaded() {
    }

    default void onZjAdShow() {
    }

    default void onZjAdClicked() {
    }

    default void onZjAdTickOver() {
    }

    default void onZjAdDismissed() {
    }

    default void onZjAdLoadTimeOut() {
    }
}
