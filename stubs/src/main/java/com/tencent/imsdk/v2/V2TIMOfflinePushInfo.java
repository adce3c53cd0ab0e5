// Stands in for the IM SDK's offline push texts of a message (in-memory IM replacement: there is no
// push service and the app sets no texts, so both stay null).
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
    String title;
    String desc;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
