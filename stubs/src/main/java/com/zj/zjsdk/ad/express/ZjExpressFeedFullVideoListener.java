// Stands in for the ZJ ad SDK's feed video listener; every callback is optional.
package com.zj.zjsdk.ad.express;

import com.zj.zjsdk.ad.ZjAdError;

import java.util.List;

public interface ZjExpressFeedFullVideoListener {

    default void onZjAdError(ZjAdError error) {
    }

    default void onZjFeedFullVideoLoad(List<ZjExpressFeedFullVideoAd> ads) {
    }
}
