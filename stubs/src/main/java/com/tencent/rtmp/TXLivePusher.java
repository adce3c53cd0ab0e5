// Stands in for the Tencent live SDK's pusher: no camera is opened and no stream is sent;
// startPusher answers -5, the SDK's code for a failed licence check, as there is no licence.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    private final TXBeautyManager beautyManager = new TXBeautyManager();

    public TXLivePusher(Context context) {
    }

    public void setMirror(boolean mirror) {
    }

    public void setConfig(TXLivePushConfig config) {
    }

    public void startCameraPreview(TXCloudVideoView view) {
    }

    public void stopCameraPreview(boolean clearLastFrame) {
    }

    public void setPushListener(ITXLivePushListener listener) {
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public boolean switchCamera() {
        return false;
    }

    public boolean turnOnFlashLight(boolean enable) {
        return false;
    }

    public int startPusher(String url) {
        return -5;
    }

    public void stopPusher() {
    }

    public void pausePusher() {
    }

    public void resumePusher() {
    }
}
