// Stands in for the chat UI kit's hook for holders that put their own views into a message row
// (chat UI kit replacement).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    void addMessageItemView(View view);

    void addMessageContentView(View view);
}
