// Stands in for the chat UI kit's chat screen body (chat UI kit replacement): a title bar, the
// conversation's messages and the input bar. Opening a chat loads its history from the IM
// replacement, marks it read, and adds each message that arrives for it while open.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private ChatInfo chatInfo;
    private final V2TIMAdvancedMsgListener listener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (chatInfo == null) return;
            boolean group = chatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
            if (group ? chatInfo.getId().equals(msg.getGroupID()) : msg.getGroupID() == null && chatInfo.getId().equals(msg.getUserID())) {
                messageLayout.addMessage(MessageInfoUtil.createMessageInfo(msg));
                markRead();
            }
        }
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        messageLayout = new MessageLayout(context);
        inputLayout = new InputLayout(context);
        addView(titleBar, new LayoutParams(-1, -2));
        addView(messageLayout, new LayoutParams(-1, 0, 1));
        addView(inputLayout, new LayoutParams(-1, -2));
    }

    /** Leaves any chat shown before, so setChatInfo starts afresh. */
    public void initDefault() {
        // Here initDefault only leaves the previous chat; the real initDefault sets up the default
        // behaviour of the title bar and the message and input layouts.
        exitChat();
        chatInfo = null;
    }

    public void setChatInfo(ChatInfo info) {
        chatInfo = info;
        titleBar.setTitle(info.getChatName());
        inputLayout.setChatInfo(info.getType(), info.getId());
        V2TIMValueCallback<List<V2TIMMessage>> history = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                List<MessageInfo> l = new ArrayList<>();
                for (V2TIMMessage m : list) l.add(MessageInfoUtil.createMessageInfo(m));
                messageLayout.setMessages(l);
            }

            @Override
            public void onError(int code, String desc) {
            }
        };
        // One request for up to 1000 messages, with no later pages; the real ChatLayout loads a
        // page at a time and more as the user scrolls back.
        if (info.getType() == V2TIMConversation.V2TIM_GROUP) V2TIMManager.getMessageManager().getGroupHistoryMessageList(info.getId(), 1000, null, history);
        else V2TIMManager.getMessageManager().getC2CHistoryMessageList(info.getId(), 1000, null, history);
        markRead();
        V2TIMManager.getInstance().removeAdvancedMsgListener(listener);
        V2TIMManager.getInstance().addAdvancedMsgListener(listener);
    }

    private void markRead() {
        V2TIMCallback done = new V2TIMCallback() {
            @Override
            public void onSuccess() {
                ConversationManagerKit.getInstance().refresh();
            }

            @Override
            public void onError(int code, String desc) {
            }
        };
        if (chatInfo.getType() == V2TIMConversation.V2TIM_GROUP) V2TIMManager.getMessageManager().markGroupMessageAsRead(chatInfo.getId(), done);
        else V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), done);
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    /** Stops adding arriving messages. */
    public void exitChat() {
        V2TIMManager.getInstance().removeAdvancedMsgListener(listener);
    }
}
