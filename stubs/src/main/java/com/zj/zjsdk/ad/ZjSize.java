// Stands in for the ZJ ad SDK's ad size.
package com.zj.zjsdk.ad;

public class ZjSize {

    public final int width;
    public final int height;

    public ZjSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
