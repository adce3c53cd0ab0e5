// Stands in for the chat UI kit's message list look settings (chat UI kit replacement): a
// RecyclerView with avatar corner radius and size and the item click listener.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MessageLayoutUI extends RecyclerView {
    protected int avatarRadius;
    protected int[] avatarSize;
    protected MessageLayout.OnItemClickListener onItemClickListener;

    public MessageLayoutUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Corner radius of the avatars, px. */
    public void setAvatar(int radius) {
        avatarRadius = radius;
    }

    /** Width and height of the avatars, px. */
    public void setAvatarSize(int[] size) {
        avatarSize = size;
    }

    public void setOnItemClickListener(MessageLayout.OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
