// Stands in for the IM SDK's custom (app-defined bytes) element (in-memory IM replacement).
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    byte[] data;

    public byte[] getData() {
        return data;
    }
}
