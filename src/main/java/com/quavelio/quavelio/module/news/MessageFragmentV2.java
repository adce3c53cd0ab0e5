package com.quavelio.quavelio.module.news;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.greendaos.entity.MessageDataBean;
import com.quavelio.quavelio.module.news.adapter.MessageAdapter;

/**
 * The earlier messages tab: the same list as MessageFragmentV3 in the older row style
 * (MessageAdapter), without the scan icon field.
 */
public class MessageFragmentV2 extends MessageFragmentV3 {

    public static MessageFragmentV2 newInstance() {
        return new MessageFragmentV2();
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_message_v2;
    }

    @Override
    public BaseQuickAdapter<MessageDataBean, BaseRecyclerHolder> createAdapter() {
        return new MessageAdapter();
    }
}
