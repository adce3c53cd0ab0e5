/*
 * Binds each LinkBean to a row showing its title, with the iv_link image corners rounded to radius
 * 4. PromoteAdapter uses it as the nested list in its rows and supplies the items and the click
 * handling.
 */
package com.quavelio.quavelio.module.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.webview.vo.ThirdPartyFavoriteListVo;

import app.config.base.util.RoundImageUtils;

public class PromoteLinkAdapter extends BaseQuickAdapter<ThirdPartyFavoriteListVo.ListBean.LinkBean, BaseRecyclerHolder> implements LoadMoreModule {
    public PromoteLinkAdapter() {
        super(R.layout.item_promote_link);
    }

    @Override
    public void convert(BaseRecyclerHolder helper, ThirdPartyFavoriteListVo.ListBean.LinkBean item) {
        SelectableRoundedImageView iv_link = helper.getView(R.id.iv_link);
        RoundImageUtils.setRadius(iv_link,4);
        helper.setText(R.id.tv_plink, item.title);
    }

}
