// Stands in for the ZJ ad SDK's reward video listener; every callback is optional.
package com.zj.zjsdk.ad;

public interface ZjRewardVideoAdListener {

    default void onZjAdError(ZjAdError error) {
    }

    default void onZjAdLoaded(String tagId) {
    }

    default void onZjAdVideoCached() {
    }

    default void onZjAdShow() {
    }

    default void onZjAdShowError(ZjAdError error) {
    }

    default void onZjAdClick() {
    }

    default void onZjAdExpose() {
    }

    default void onZjAdVideoComplete() {
    }

    default void onZjAdClose() {
    }

    default void onZjAdReward(String tagId) {
    }

    default void onZjAdTradeId(String tradeId, String mediaBalanceId, boolean bidPrice) {
    }
}
