// Stands in for the IM SDK's message manager (in-memory IM replacement, see ImServer). Files stay
// local paths; nothing is uploaded.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        m.textElem = new V2TIMTextElem();
        m.textElem.text = text;
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        m.customElem = new V2TIMCustomElem();
        m.customElem.data = data;
        return m;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE;
        m.imageElem = new V2TIMImageElem();
        m.imageElem.path = imagePath;
        return m;
    }

    /** type is the file type ("mp4"), duration in seconds, snapshotPath the first frame's image. */
    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO;
        m.videoElem = new V2TIMVideoElem();
        m.videoElem.videoPath = videoFilePath;
        m.videoElem.snapshotPath = snapshotPath;
        m.videoElem.duration = duration;
        m.videoElem.videoUUID = "video" + System.nanoTime() + "." + type;
        return m;
    }

    /** Sends to receiver (one-to-one) or to groupID when that is not empty; returns the message id. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        // priority and onlineUserOnly are ignored here; in the real SDK, onlineUserOnly messages
        // reach only users who are online and are not kept in history.
        message.offlinePushInfo = offlinePushInfo;
        // Progress is reported once, at 100, before delivery; the real SDK reports it step by step
        // while media uploads.
        if (callback != null) ImServer.post(() -> callback.onProgress(100));
        return send(message, receiver, groupID, callback);
    }

    String send(V2TIMMessage m, String receiver, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        if (V2TIMManager.loggedOut(callback)) return null;
        int code = ImServer.deliver(m, receiver, groupID);
        if (code != 0) {
            ImServer.fail(callback, code, code == 20007 ? "blocked by the receiver" : code == 10010 ? "no such group" : code == 10007 ? "not a member of the group" : "no receiver");
        } else {
            ImServer.ok(callback, m);
        }
        return m.msgID;
    }

    /** Up to count messages older than lastMsg (all when null), oldest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(V2TIMConversation.V2TIM_C2C, userID, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(V2TIMConversation.V2TIM_GROUP, groupID, count, lastMsg, callback);
    }

    private void history(int type, String id, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (V2TIMManager.loggedOut(callback)) return;
        List<V2TIMMessage> l = new ArrayList<>();
        synchronized (ImServer.class) {
            for (V2TIMMessage m : ImServer.conversation(ImServer.current, type, id).messages)
                if (lastMsg == null || m.seq < lastMsg.seq) l.add(m);
        }
        // The real SDK lists history newest first, so callers written for it get this list in
        // reverse order.
        ImServer.ok(callback, new ArrayList<>(l.subList(Math.max(0, l.size() - count), l.size())));
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        read(V2TIMConversation.V2TIM_C2C, userID, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        read(V2TIMConversation.V2TIM_GROUP, groupID, callback);
    }

    private void read(int type, String id, V2TIMCallback callback) {
        if (V2TIMManager.loggedOut(callback)) return;
        synchronized (ImServer.class) {
            V2TIMConversation c = ImServer.conversation(ImServer.current, type, id);
            if (c.unreadCount != 0) {
                c.unreadCount = 0;
                ImServer.conversationChanged(ImServer.current, c);
            }
        }
        ImServer.ok(callback);
    }
}
