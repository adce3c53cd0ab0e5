// Stands in for the IM SDK's init config (in-memory IM replacement: it logs nothing, so there is
// nothing to configure).
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    public void setLogLevel(int logLevel) {
    }
}
