/*
 * Binds each FriendVo to the dialog's head image by loading its faceUrl. There is no name,
 * selection or group handling, and it reuses the same row layout as the other dialog adapters.
 */
package com.quavelio.quavelio.module.im.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.im.vo.FriendVo;

import app.videoplayer.helper.image.ImageLoadUtil;

public class SendFriendDialogAdapterV2 extends BaseQuickAdapter<FriendVo, BaseRecyclerHolder> implements LoadMoreModule {

    public SendFriendDialogAdapterV2() {
        super(R.layout.item_send_friend_dialog);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, FriendVo friendVo) {
        SelectableRoundedImageView imageView = holder.getView(R.id.iv_send_firend_head);
        ImageLoadUtil.load(getContext(),imageView,friendVo.faceUrl);
    }
}
