/*
 * Shows only the avatar of each MessageDataBean target in a compact dialog list. A group row, type
 * 2 with a non-empty group ID, gets an avatar built from member URLs cached in BookUserCache when
 * the item has no bitmap and URLs exist. Every other group case gets the default placeholder, and
 * non-group rows load FaceUrl.
 */
package com.quavelio.quavelio.module.im.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.greendaos.entity.MessageDataBean;

import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.listener.OnSubItemClickListener;
import com.othershe.combinebitmap.layout.WechatLayoutManager;
import app.config.data.cache.BookUserCache;
import app.videoplayer.helper.image.ImageLoadUtil;

public class SendFriendDialogAdapter extends BaseQuickAdapter<MessageDataBean, BaseRecyclerHolder> implements LoadMoreModule {

    public SendFriendDialogAdapter() {
        super(R.layout.item_send_friend_dialog);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, MessageDataBean friendVo) {
        SelectableRoundedImageView imageView = holder.getView(R.id.iv_send_firend_head);
        if(friendVo.type == 2){
            //是群聊，看缓存是否为空,加载群头像
            if(!TextUtils.isEmpty(friendVo.LastMessage.getGroupID())){
                // There is no isOne switch here; a stored bitmap alone leads to the placeholder.
                if (friendVo.bitmap != null) {
                    ImageLoadUtil.loadWithPlaceholder(getContext(), imageView, "", R.mipmap.default_avatar_me);
                } else {
                    String[] imageurls = BookUserCache.getAvatarUrls(friendVo.LastMessage.getGroupID());
                    if (imageurls != null && imageurls.length != 0) {
                        // Built at size 180 with a grey gap of 5 in a WeChat-style grid. Taps on a
                        // tile only write a log line.
                        CombineBitmap.init(getContext())
                                .setLayoutManager(new WechatLayoutManager())
                                .setSize(180)
                                .setGap(5)
                                .setGapColor(Color.parseColor("#E8E8E8"))
                                .setUrls(imageurls)
                                .setImageView(imageView)
                                .setOnSubItemClickListener(new OnSubItemClickListener() {
                                    @Override
                                    public void onSubItemClick(int subItemIndex) {
                                        Log.e("SubItemIndex", "--->" + subItemIndex);
                                    }
                                })
                                .build();
                    } else {
                        // When no URLs are cached, whether null or empty, the row falls back to
                        // the placeholder rather than keeping a previous image.
                        ImageLoadUtil.loadWithPlaceholder(getContext(), imageView, "", R.mipmap.default_avatar_me);
                    }
                }

            }else {
                ImageLoadUtil.loadWithPlaceholder(getContext(), imageView, "", R.mipmap.default_avatar_me);
            }
        }else ImageLoadUtil.load(getContext(), imageView, friendVo.FaceUrl);
    }
}
