// Stands in for the chat UI kit's conversation helper (chat UI kit replacement): keeps the
// logged-in user's total unread count and tells watchers when it changes.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();
    private final List<MessageUnreadWatcher> watchers = new CopyOnWriteArrayList<>();
    private int unreadTotal;

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /** The total as of the last count: counted again on each received message and each chat read. */
    public int getUnreadTotal() {
        return unreadTotal;
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (!watchers.contains(watcher)) watchers.add(watcher);
        refresh();
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        watchers.remove(watcher);
    }

    /** Counts the unread messages again (the chat layout and TUIKit call this). */
    public void refresh() {
        V2TIMManager.getConversationManager().getConversationList(0, 10000, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult r) {
                int n = 0;
                for (V2TIMConversation c : r.getConversationList()) n += c.getUnreadCount();
                if (n == unreadTotal) return;
                unreadTotal = n;
                for (MessageUnreadWatcher w : watchers) w.updateUnread(n);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }
}
