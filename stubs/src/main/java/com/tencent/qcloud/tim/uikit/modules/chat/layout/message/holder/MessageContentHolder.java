// Stands in for the chat UI kit's message row holder (chat UI kit replacement): a RelativeLayout
// row with the sender's avatar on the left (others) or right (self), the sender's name, and a frame
// holding the subclass's own views (its getVariableLayout(), or views it adds in initVariableViews()).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public abstract class MessageContentHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public FrameLayout msgContentFrame;
    public ImageView leftUserIcon;
    public ImageView rightUserIcon;
    public TextView usernameText;
    /** Set by the message layout: clicks, avatar corner radius and size (px). */
    public MessageLayout.OnItemClickListener onItemClickListener;
    public int avatarRadius;
    public int[] avatarSize;

    /** itemView is an empty RelativeLayout; the row's views are built into it. */
    public MessageContentHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        Context c = itemView.getContext();
        RelativeLayout root = (RelativeLayout) itemView;
        root.setPadding(24, 12, 24, 12);
        leftUserIcon = icon(c, RelativeLayout.ALIGN_PARENT_LEFT);
        rightUserIcon = icon(c, RelativeLayout.ALIGN_PARENT_RIGHT);
        usernameText = new TextView(c);
        usernameText.setId(View.generateViewId());
        usernameText.setTextSize(12);
        msgContentFrame = new FrameLayout(c);
        msgContentFrame.setId(View.generateViewId());
        root.addView(leftUserIcon);
        root.addView(rightUserIcon);
        root.addView(usernameText, new RelativeLayout.LayoutParams(-2, -2));
        root.addView(msgContentFrame, new RelativeLayout.LayoutParams(-2, -2));
        if (getVariableLayout() != 0) LayoutInflater.from(c).inflate(getVariableLayout(), msgContentFrame, true);
        initVariableViews();
    }

    private static ImageView icon(Context c, int side) {
        ImageView v = new ImageView(c);
        v.setId(View.generateViewId());
        v.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(96, 96);
        p.addRule(side);
        v.setLayoutParams(p);
        return v;
    }

    /** The layout put into msgContentFrame, or 0 for none. */
    public abstract int getVariableLayout();

    public abstract void initVariableViews();

    public abstract void layoutVariableViews(MessageInfo msg, int position);

    /** Places avatar, name and frame for the sender's side, then lets the subclass fill its views. */
    public void layoutViews(MessageInfo msg, int position) {
        boolean self = msg.isSelf();
        ImageView icon = self ? rightUserIcon : leftUserIcon;
        leftUserIcon.setVisibility(self ? View.GONE : View.VISIBLE);
        rightUserIcon.setVisibility(self ? View.VISIBLE : View.GONE);
        if (avatarSize != null && avatarSize.length == 2) {
            icon.getLayoutParams().width = avatarSize[0];
            icon.getLayoutParams().height = avatarSize[1];
        }
        V2TIMMessage m = msg.getTimMessage();
        String face = m == null ? null : m.getFaceUrl();
        if (!TextUtils.isEmpty(face)) {
            if (avatarRadius > 0) Glide.with(icon).load(face).transform(new RoundedCorners(avatarRadius)).into(icon);
            else Glide.with(icon).load(face).into(icon);
        } else {
            icon.setImageResource(android.R.drawable.sym_def_app_icon);
        }
        String name = m == null ? null : m.getFriendRemark();
        if (TextUtils.isEmpty(name) && m != null) name = m.getNickName();
        usernameText.setText(TextUtils.isEmpty(name) ? msg.getFromUser() : name);
        usernameText.setVisibility(self ? View.GONE : View.VISIBLE);
        int side = self ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF;
        RelativeLayout.LayoutParams np = (RelativeLayout.LayoutParams) usernameText.getLayoutParams();
        np.removeRule(RelativeLayout.LEFT_OF);
        np.removeRule(RelativeLayout.RIGHT_OF);
        np.addRule(side, icon.getId());
        RelativeLayout.LayoutParams fp = (RelativeLayout.LayoutParams) msgContentFrame.getLayoutParams();
        fp.removeRule(RelativeLayout.LEFT_OF);
        fp.removeRule(RelativeLayout.RIGHT_OF);
        fp.addRule(side, icon.getId());
        fp.addRule(RelativeLayout.BELOW, usernameText.getId());
        rootView.requestLayout();
        icon.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onUserIconClick(v, position + 1, msg);
        });
        msgContentFrame.setOnLongClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onMessageLongClick(v, position + 1, msg);
            return true;
        });
        layoutVariableViews(msg, position);
    }
}
