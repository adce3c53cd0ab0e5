// Stands in for the chat UI kit's message builders (chat UI kit replacement).
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.File;

public class MessageInfoUtil {
    /** A custom message carrying data (JSON) as its bytes. */
    public static V2TIMMessage buildGroupCustomMessage(String data) {
        return V2TIMManager.getMessageManager().createCustomMessage(data.getBytes());
    }

    public static MessageInfo createMessageInfo(V2TIMMessage m) {
        if (m == null) return null;
        MessageInfo info = new MessageInfo();
        info.setTimMessage(m);
        info.setSelf(m.isSelf());
        info.setFromUser(m.getSender());
        info.setMsgTime(m.getTimestamp());
        switch (m.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
                info.setExtra(m.getTextElem().getText());
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
                info.setDataPath(m.getImageElem().getPath());
                info.setExtra("[图片]");
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                info.setMsgType(MessageInfo.MSG_TYPE_VIDEO);
                info.setDataPath(m.getVideoElem().getSnapshotPath());
                info.setDataUri(Uri.fromFile(new File(m.getVideoElem().getVideoPath())));
                info.setExtra("[视频]");
                break;
            // Sound, file, location, face and any other element type all become MSG_TYPE_CUSTOM
            // with one fixed label in this stub, whereas the chat UI kit gives them their own
            // message types.
            default:
                info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                info.setExtra("[自定义消息]");
        }
        return info;
    }
}
