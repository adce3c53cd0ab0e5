package com.quavelio.quavelio.module.news.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.joooonho.SelectableRoundedImageView;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.vo.CustomVo;
import com.tencent.qcloud.tim.uikit.modules.vo.ShareFriendVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.greendaos.entity.MessageDataBean;

import app.config.data.cache.BookUserCache;
import app.config.util.DateUtils;
import app.videoplayer.helper.image.ImageLoadUtil;
import com.othershe.combinebitmap.listener.OnSubItemClickListener;

import account.core.data.user.UserSession;

public class MessageAdapter extends BaseQuickAdapter<MessageDataBean, BaseRecyclerHolder> {
    public MessageAdapter() {
        super(R.layout.item_message);
    }

    /**
     * 最后一条消息的摘要文字（自定义消息、图片、语音、视频、文件）
     */
    public String getShowStr(V2TIMMessage message) {
        String str = "";
        if (message != null
                && message.getCustomElem() != null
                && message.getCustomElem().getData() != null) {
            String data = new String(message.getCustomElem().getData());
            CustomVo customVo;
            try {
                customVo = new Gson().fromJson(data, CustomVo.class);
            } catch (JsonParseException e) {
                customVo = null;
            }
            ShareFriendVo shareFriendVo;
            try {
                shareFriendVo = new Gson().fromJson(data, ShareFriendVo.class);
            } catch (JsonParseException e) {
                shareFriendVo = null;
            }
            /*自定义消息*/
            if (customVo != null
                    && !TextUtils.isEmpty(customVo.method)) {
                String userId = UserSession.getUserId();
                switch (customVo.method) {
                    case "send_single_small_change_red_envelope":
                    case "send_group_small_change_red_envelope":
                        str = "[零钱红包]" + customVo.title;
                        break;
                    case "open_single_small_change_red_envelope":
                    case "open_group_small_change_red_envelope":
                        if (customVo.send_user_id.equals(userId) && !customVo.to_user_id.equals(userId)) {
                            str = String.format("[零钱红包]你领取了%1$s发的红包", customVo.to_user_nick_name);
                        } else if (!customVo.send_user_id.equals(userId) && customVo.to_user_id.equals(userId)) {
                            str = String.format("[零钱红包]%1$s领取了你发的红包", customVo.send_user_nick_name);
                        } else if (customVo.send_user_id.equals(userId) && customVo.to_user_id.equals(userId)) {
                            str = "[零钱红包]你领取了自己发的红包";
                        } else {
                            str = "[零钱红包]";
                        }
                        break;
                    case "send_single_block_chain_red_envelope":
                    case "send_group_block_chain_red_envelope":
                        str = "[通证红包]" + customVo.title;
                        break;
                    case "open_single_block_chain_red_envelope":
                    case "open_group_block_chain_red_envelope":
                        if (customVo.send_user_id.equals(userId) && !customVo.to_user_id.equals(userId)) {
                            str = String.format("[通证红包]你领取了%1$s发的红包", customVo.to_user_nick_name);
                        } else if (!customVo.send_user_id.equals(userId) && customVo.to_user_id.equals(userId)) {
                            str = String.format("[通证红包]%1$s领取了你发的红包", customVo.send_user_nick_name);
                        } else if (customVo.send_user_id.equals(userId) && customVo.to_user_id.equals(userId)) {
                            str = "[通证红包]你领取了自己发的红包";
                        } else {
                            str = "[通证红包]";
                        }
                        break;
                    case "send_small_change_transfer_accounts":
                        if (!TextUtils.isEmpty(customVo.brief)) {
                            str = "[零钱转账]" + customVo.brief;
                        } else {
                            if (customVo.send_user_id.equals(UserSession.getUserId())) {
                                str = "[零钱转账]待朋友收款";
                            } else {
                                str = "[零钱转账]待确认收款";
                            }
                        }
                        break;
                    case "return_small_change_transfer_accounts":
                        str = "[零钱转账]" + customVo.brief;
                        break;
                    case "confirm_small_change_transfer_accounts":
                        if (!TextUtils.isEmpty(customVo.brief)) {
                            str = "[零钱转账]" + customVo.brief;
                        } else {
                            if (customVo.send_user_id.equals(UserSession.getUserId())) {
                                str = "[零钱转账]朋友已确认收款";
                            } else {
                                str = "[零钱转账]已确认收款";
                            }
                        }
                        break;
                    case "send_block_chain_transfer_accounts":
                        if (!TextUtils.isEmpty(customVo.brief)) {
                            str = "[通证转账]" + customVo.brief;
                        } else {
                            if (customVo.send_user_id.equals(UserSession.getUserId())) {
                                str = "[通证转账]待朋友收款";
                            } else {
                                str = "[通证转账]待确认收款";
                            }
                        }
                        break;
                    case "return_block_chain_transfer_accounts":
                        str = "[通证转账]" + customVo.brief;
                        break;
                    case "confirm_block_chain_transfer_accounts":
                        if (!TextUtils.isEmpty(customVo.brief)) {
                            str = "[通证转账]" + customVo.brief;
                        } else {
                            if (customVo.send_user_id.equals(UserSession.getUserId())) {
                                str = "[通证转账]朋友已确认收款";
                            } else {
                                str = "[通证转账]已确认收款";
                            }
                        }
                        break;
                }
            } else if (shareFriendVo != null && !TextUtils.isEmpty(shareFriendVo.platform_number)) {
                str = "[链接]" + shareFriendVo.title;
            }
        } else if (message != null) {
            switch (message.getElemType()) {
                case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                    str = "[图片]";
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                    str = "[语音]";
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                    str = "[视频]";
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                    str = "[文件]";
                    break;
                default:
                    break;
            }
        }

        return str;
    }

    @Override
    public void convert(BaseRecyclerHolder helper, MessageDataBean item) {
        ((LinearLayout) helper.getView(R.id.ll_long)).setSelected(item.placedTop == 1);
        SelectableRoundedImageView imageView = helper.getView(R.id.iv_message);
        TextView secondTextView = helper.getView(R.id.tv_news_msg_im2);
        TextView textView = helper.getView(R.id.tv_news_msg_im);
        secondTextView.setVisibility(View.GONE);
        if (item.msgType == 0) {
            secondTextView.setVisibility(View.GONE);
            ImageLoadUtil.loadImage(getContext(), imageView, item.platform_picture);
            helper.setText(R.id.tv_msg_title, item.platform_name);
            helper.setText(R.id.tv_msg_content, item.title);
            helper.setText(R.id.tv_msg_time, DateUtils.formatTime((DateUtils.parseTime(item.create_time, "yyyy-MM-dd HH:mm:ss"))));
            textView.setVisibility(View.INVISIBLE);
            if (item.isNewMeg != 0) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(item.isNewMeg < 99 ? String.valueOf(item.isNewMeg) : "99+");
            } else {
                textView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (item.type == V2TIMConversation.V2TIM_GROUP) {
                if (!TextUtils.isEmpty(item.LastMessage.getGroupID())) {
                    if (item.bitmap == null) {
                        String[] strings = BookUserCache.getGroupFaceUrls(item.LastMessage.getGroupID());
                        if (strings == null || strings.length == 0) {
                            ImageLoadUtil.loadImageWithDefault(getContext(), imageView, "", R.mipmap.default_avatar_me);
                        } else {
                            com.othershe.combinebitmap.CombineBitmap.init(getContext())
                                    .setLayoutManager(new com.othershe.combinebitmap.layout.WechatLayoutManager())
                                    .setSize(180)
                                    .setGap(5)
                                    .setGapColor(Color.parseColor("#E8E8E8"))
                                    .setUrls(strings)
                                    .setImageView(imageView)
                                    .setOnSubItemClickListener(new OnSubItemClickListener() {
                                        @Override
                                        public void onSubItemClick(int index) {
                                            Log.e("SubItemIndex", "--->" + index);
                                        }
                                    })
                                    .build();
                        }
                    } else {
                        ImageLoadUtil.loadImageWithDefault(getContext(), imageView, "", R.mipmap.default_avatar_me);
                    }
                } else {
                    ImageLoadUtil.loadImageWithDefault(getContext(), imageView, "", R.mipmap.default_avatar_me);
                }
            } else
                ImageLoadUtil.loadImage(getContext(), imageView, item.FaceUrl);

            helper.setText(R.id.tv_msg_title, item.ShowName);
            helper.setText(R.id.tv_msg_content,
                    item.LastMessage != null
                    && item.LastMessage.getTextElem() != null
                    && item.LastMessage.getTextElem().toString() != null
                            ? item.LastMessage.getTextElem().toString().substring(item.LastMessage.getTextElem().toString().indexOf(":") + 1) : ""
            );
            String str = getShowStr(item.LastMessage);
            if (!TextUtils.isEmpty(str)) {
                helper.setText(R.id.tv_msg_content, str);
            }
            helper.setText(R.id.tv_msg_time, DateUtils.formatTime((item.time) * 1000L));
            if (item.UnreadCount != 0) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(item.UnreadCount < 99 ? String.valueOf(item.UnreadCount) : "99+");
            } else {
                textView.setVisibility(View.GONE);
            }

            helper.setVisible(R.id.icon_not_disturb, false);

            if (item.messageNoDisturb != -1) {
                if (item.messageNoDisturb == 1) {
                    helper.setVisible(R.id.icon_not_disturb, true);
                    textView.setVisibility(View.GONE);
                    if (item.UnreadCount != 0) {
                        secondTextView.setVisibility(View.VISIBLE);
                    }
                }
            } else if (item.groupRecvMsgOpt == 2) {
                helper.setVisible(R.id.icon_not_disturb, true);
                helper.setText(R.id.tv_news_msg_im, "");
                textView.setVisibility(View.GONE);
                if (item.UnreadCount != 0) {
                    secondTextView.setVisibility(View.VISIBLE);
                }
            }
        }
        addChildLongClickViewIds(R.id.ll_long);
    }
}
