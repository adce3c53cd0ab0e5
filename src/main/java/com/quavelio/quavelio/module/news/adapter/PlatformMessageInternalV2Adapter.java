/*
 * Binds TextPushBodyBean items as key and value rows, with the title in the key view and the value
 * in the value view.
 */
package com.quavelio.quavelio.module.news.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.greendaos.entity.TextPushBodyBean;

public class PlatformMessageInternalV2Adapter extends BaseQuickAdapter<TextPushBodyBean, BaseRecyclerHolder> {

    public PlatformMessageInternalV2Adapter() {
        super(R.layout.item_platform_message_internal_v2);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, TextPushBodyBean bean) {
        // A full-width colon is added after the title, so a title of "Status" is shown as
        // "Status：".
        holder.setText(R.id.tv_pmiv2_key, String.format("%1$s：",bean.title));
        holder.setText(R.id.tv_pmiv2_value, bean.value);
    }
}
