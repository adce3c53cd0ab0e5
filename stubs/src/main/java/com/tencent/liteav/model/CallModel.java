// Stands in for the Tencent call kit's signalling model: there is no audio/video call service,
// so no message is read as a call.
package com.tencent.liteav.model;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;

public class CallModel implements Serializable {

    public int action;

    public static CallModel convert2VideoCallData(V2TIMMessage message) {
        return null;
    }
}
