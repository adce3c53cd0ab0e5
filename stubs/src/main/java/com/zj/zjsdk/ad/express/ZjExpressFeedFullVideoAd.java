// Stands in for one ZJ feed video ad; the stand-in loader never makes one.
package com.zj.zjsdk.ad.express;

import android.view.View;

import com.zj.zjsdk.ad.ZjAdError;

public class ZjExpressFeedFullVideoAd {

    public void setCanInterruptVideoPlay(boolean can) {
    }

    /**
     * This stub drops the listener; the SDK calls it on show, click and render.
     */
    public void setExpressInteractionListener(FeedFullVideoAdInteractionListener listener) {
    }

    public void render() {
    }

    public void onResume() {
    }

    public interface FeedFullVideoAdInteractionListener {

        default void onAdShow(View view, int type) {
        }

        default void onAdClicked(View view, int type) {
        }

        default void onRenderSuccess(View view, float width, float height) {
        }

        default void onRenderFail(View view, ZjAdError error) {
        }
    }
}
