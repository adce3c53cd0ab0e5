/*
 * Binds GroupInfoVo rows in the share dialog to one avatar built from the member avatar URLs
 * cached in BookUserCache under groupId. The group name is not shown; only the head image view of
 * the shared dialog layout is used.
 */
package com.quavelio.quavelio.module.im.adapter;

import android.graphics.Color;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.greendaos.entity.GroupInfoVo;

import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.listener.OnSubItemClickListener;
import com.othershe.combinebitmap.layout.WechatLayoutManager;
import app.config.data.cache.BookUserCache;

public class SendFriendDialogAdapterV3 extends BaseQuickAdapter<GroupInfoVo, BaseRecyclerHolder> implements LoadMoreModule {

    public SendFriendDialogAdapterV3() {
        super(R.layout.item_send_friend_dialog);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, GroupInfoVo groupInfoVo) {
        SelectableRoundedImageView imageView = holder.getView(R.id.iv_send_firend_head);
        // The cache is read on every bind, so a cache update shows once the row is next rebound.
        String[] imageurls = BookUserCache.getAvatarUrls(groupInfoVo.groupId);
        // With null or an empty array, the view is cleared.
        if (imageurls != null && imageurls.length != 0) {

            // Builds a WeChat-style grid at size 180 with light-grey gaps of 5 into the row's
            // image view. Taps on a tile only log their index.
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
            imageView.setImageDrawable(null);
        }
    }
}
