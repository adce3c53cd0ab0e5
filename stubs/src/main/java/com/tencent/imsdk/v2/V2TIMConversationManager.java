// Stands in for the IM SDK's conversation manager (in-memory IM replacement, see ImServer).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    public void setConversationListener(V2TIMConversationListener listener) {
        ImServer.conversationListener = listener;
    }

    /** The logged-in user's conversations, latest message first; nextSeq is where the next page starts. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        if (V2TIMManager.loggedOut(callback)) return;
        V2TIMConversationResult r = new V2TIMConversationResult();
        synchronized (ImServer.class) {
            List<V2TIMConversation> all = new ArrayList<>();
            for (V2TIMConversation c : ImServer.conversations(ImServer.current).values()) if (c.getLastMessage() != null) all.add(c);
            all.sort((a, b) -> Long.compare(b.getLastMessage().seq, a.getLastMessage().seq));
            int from = (int) Math.min(nextSeq, all.size()), to = Math.min(from + Math.max(count, 0), all.size());
            r.conversationList = new ArrayList<>(all.subList(from, to));
            r.nextSeq = to >= all.size() ? 0 : to;
        }
        ImServer.ok(callback, r);
    }

    /** Drops the conversation and its history for the logged-in user only. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        if (V2TIMManager.loggedOut(callback)) return;
        synchronized (ImServer.class) {
            ImServer.conversations(ImServer.current).remove(conversationID);
        }
        ImServer.ok(callback);
    }
}
