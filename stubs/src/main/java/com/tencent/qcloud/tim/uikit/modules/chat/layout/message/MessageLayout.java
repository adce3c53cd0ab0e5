// Stands in for the chat UI kit's message list (chat UI kit replacement): lists a conversation's
// messages as MessageInfo rows. Shared links (custom messages with a ShareFriendVo body) show through
// the app's MessageCustomV3Holder (loaded by name, so this kit compiles without it); red envelopes
// and transfers (CustomVo body) show their title and post an ImCustomEvent when clicked; group tips
// (MessageCustom body) show as a line of text.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.ImCustomEvent;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageCustom;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.vo.CustomVo;
import com.tencent.qcloud.tim.uikit.modules.vo.ShareFriendVo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends MessageLayoutUI {
    private static final int ROW = 0, SHARE = 1;
    private final List<MessageInfo> messages = new ArrayList<>();

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onForwarding(MessageInfo messageInfo);
    }

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<MessageContentHolder>() {
            @Override
            public int getItemViewType(int position) {
                ShareFriendVo share = body(messages.get(position), ShareFriendVo.class);
                return share != null && !TextUtils.isEmpty(share.platform_number) ? SHARE : ROW;
            }

            @Override
            public MessageContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                RelativeLayout row = new RelativeLayout(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                return viewType == SHARE ? shareHolder(row) : new Row(row);
            }

            @Override
            public void onBindViewHolder(MessageContentHolder holder, int position) {
                holder.onItemClickListener = onItemClickListener;
                holder.avatarRadius = avatarRadius;
                holder.avatarSize = avatarSize;
                holder.layoutViews(messages.get(position), position);
            }

            @Override
            public int getItemCount() {
                return messages.size();
            }
        });
    }

    /** The app's share holder, found by name (it lives with the app's code, not in this kit). */
    static MessageContentHolder shareHolder(View row) {
        try {
            return (MessageContentHolder) Class.forName(MessageContentHolder.class.getPackage().getName() + ".MessageCustomV3Holder")
                    .getConstructor(View.class).newInstance(row);
        } catch (ReflectiveOperationException e) {
            return new Row(row);
        }
    }

    /** The custom message's JSON body read as type, or null. */
    static <T> T body(MessageInfo info, Class<T> type) {
        V2TIMMessage m = info.getTimMessage();
        if (m == null || m.getCustomElem() == null || m.getCustomElem().getData() == null) return null;
        try {
            return new Gson().fromJson(new String(m.getCustomElem().getData()), type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void setMessages(List<MessageInfo> list) {
        messages.clear();
        messages.addAll(list);
        getAdapter().notifyDataSetChanged();
        scrollToPosition(Math.max(0, messages.size() - 1));
    }

    public void addMessage(MessageInfo info) {
        messages.add(info);
        getAdapter().notifyItemInserted(messages.size() - 1);
        scrollToPosition(messages.size() - 1);
    }

    /** Menu on a message: copy (text messages) and forward (pictures and videos, what onForwarding sends). */
    public void showItemPopMenu(int index, MessageInfo messageInfo, View view) {
        PopupMenu menu = new PopupMenu(getContext(), view);
        if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT) menu.getMenu().add(0, 1, 0, "复制");
        if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_IMAGE || messageInfo.getMsgType() == MessageInfo.MSG_TYPE_VIDEO) menu.getMenu().add(0, 2, 1, "转发");
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("message", String.valueOf(messageInfo.getExtra())));
            } else if (onItemClickListener != null) {
                onItemClickListener.onForwarding(messageInfo);
            }
            return true;
        });
        menu.show();
    }

    /** Text, image, video, red envelope, transfer and tip rows. */
    static class Row extends MessageContentHolder {
        TextView text;
        ImageView image;

        Row(View itemView) {
            super(itemView);
        }

        @Override
        public int getVariableLayout() {
            return 0;
        }

        @Override
        public void initVariableViews() {
            text = new TextView(rootView.getContext());
            text.setPadding(24, 16, 24, 16);
            text.setTextSize(15);
            image = new ImageView(rootView.getContext());
            image.setAdjustViewBounds(true);
            image.setMaxWidth(480);
            image.setMaxHeight(480);
            msgContentFrame.addView(text);
            msgContentFrame.addView(image);
        }

        @Override
        public void layoutVariableViews(MessageInfo msg, int position) {
            boolean picture = msg.getMsgType() == MessageInfo.MSG_TYPE_IMAGE || msg.getMsgType() == MessageInfo.MSG_TYPE_VIDEO;
            image.setVisibility(picture ? View.VISIBLE : View.GONE);
            text.setVisibility(picture ? View.GONE : View.VISIBLE);
            text.setOnClickListener(null);
            if (picture) Glide.with(image).load(msg.getDataPath()).into(image);
            text.setText(String.valueOf(msg.getExtra()));
            if (msg.getMsgType() != MessageInfo.MSG_TYPE_CUSTOM) return;
            CustomVo vo = body(msg, CustomVo.class);
            MessageCustom tip = body(msg, MessageCustom.class);
            if (vo != null && !TextUtils.isEmpty(vo.method)) {
                text.setText(TextUtils.isEmpty(vo.brief) ? vo.title : vo.title + "\n" + vo.brief);
                boolean transfer = vo.method.contains("transfer_accounts");
                String state = transfer ? "transfer_details" : vo.method;
                int type = vo.method.contains("block_chain") ? 1 : 0;
                text.setOnClickListener(v -> EventBus.getDefault().post(new ImCustomEvent(state, vo.sid, type, msg.isSelf())));
            } else if (tip != null && !TextUtils.isEmpty(tip.businessID)) {
                leftUserIcon.setVisibility(View.GONE);
                rightUserIcon.setVisibility(View.GONE);
                usernameText.setVisibility(View.GONE);
                text.setText((tip.opUser == null ? "" : tip.opUser) + " " + (tip.content == null ? "" : tip.content));
            }
        }
    }
}
