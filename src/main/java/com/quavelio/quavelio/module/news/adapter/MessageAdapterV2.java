package com.quavelio.quavelio.module.news.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.joooonho.SelectableRoundedImageView;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.greendaos.entity.MessageDataBean;

import app.config.data.cache.BookUserCache;
import app.config.util.DateUtils;
import app.videoplayer.helper.image.ImageLoadUtil;
import com.othershe.combinebitmap.listener.OnSubItemClickListener;

public class MessageAdapterV2 extends BaseQuickAdapter<MessageDataBean, BaseRecyclerHolder> {
    public MessageAdapterV2() {
        super(R.layout.item_messagev2);
    }


    @Override
    public void convert(BaseRecyclerHolder helper, MessageDataBean item) {
        ((LinearLayout) helper.getView(R.id.swipe_menu)).setSelected(item.placedTop == 1);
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
            } else
                ImageLoadUtil.loadImage(getContext(), imageView, item.FaceUrl);

            helper.setText(R.id.tv_msg_title, item.ShowName);
            helper.setText(R.id.tv_msg_content,
                    item.LastMessage != null
                    && item.LastMessage.getTextElem() != null
                    && item.LastMessage.getTextElem().toString() != null
                            ? item.LastMessage.getTextElem().toString().substring(item.LastMessage.getTextElem().toString().indexOf(":") + 1) : ""
            );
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
        addChildLongClickViewIds(R.id.swipe_menu);
    }
}
