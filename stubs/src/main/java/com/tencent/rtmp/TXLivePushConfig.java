// Stands in for the Tencent live SDK's push settings: kept, never used, since nothing is pushed.
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {

    public void setPauseImg(Bitmap bitmap) {
    }

    public void setPauseImg(int time, int fps) {
    }

    public void setPauseFlag(int flag) {
    }

    public void setVideoEncodeGop(int gop) {
    }
}
