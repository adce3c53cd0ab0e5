// Stands in for the ZJ ad SDK's banner listener; every callback is optional.
package com.zj.zjsdk.ad;

public interface ZjBannerAdListener {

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
}
