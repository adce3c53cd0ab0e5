// Stands in for the IM SDK's image element (in-memory IM replacement; the image stays a local path).
package com.tencent.imsdk.v2;

public class V2TIMImageElem {
    String path;

    public String getPath() {
        return path;
    }
}
