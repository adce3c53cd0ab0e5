/*
 * Renders a contribution ranking list with rank number, avatar, name, coin total and a follow
 * state. The rank number comes from the row position, while its colour comes from the item's
 * ranking field. The follow labels depend on is_attention and are both hidden on the logged-in
 * user's own row.
 */
package com.quavelio.quavelio.module.live.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.module.live.vo.ContributionVo;

import app.videoplayer.helper.image.ImageLoadUtil;
import app.videoplayer.common.util.ResourceUtils;

public class ContributionAdapter extends BaseQuickAdapter<ContributionVo.ListDTO, BaseRecyclerHolder> implements LoadMoreModule {

    public ContributionAdapter() {
        super(R.layout.item_contribution);
    }

    @Override
    public void convert(BaseRecyclerHolder helper, ContributionVo.ListDTO item) {

        TextView tv_c_level = helper.getView(R.id.tv_c_level);
        // The displayed rank is position + 1, so it only agrees with item.ranking when the list
        // arrives in ranking order.
        helper.setText(R.id.tv_c_level, "" + (helper.getAdapterPosition() + 1));

        // Rankings 1 to 3 get distinct colours and every other value uses the main text colour;
        // for example ranking 2 is orange whatever its position is.
        switch (item.ranking) {
            case 1:
                tv_c_level.setTextColor(Color.parseColor("#E54748"));
                break;
            case 2:
                tv_c_level.setTextColor(Color.parseColor("#ED6729"));
                break;
            case 3:
                tv_c_level.setTextColor(Color.parseColor("#E7AB0C"));
                break;
            default:
                tv_c_level.setTextColor(ResourceUtils.getColor(R.color.textMain));
                break;
        }
        ImageLoadUtil.loadImage(getContext(), (ImageView) helper.getView(R.id.iv_contribution), item.header_image);
        helper.setText(R.id.tv_c_name, item.nick_name);
        // The total and the unit are joined without a space, so 120 and a unit "U" show as "120U".
        helper.setText(R.id.tv_c_num,String.format("%1$s%2$s", item.total_coin,item.util));


        // is_attention 1 shows "added" and 0 shows "add buddy"; each call hides one label for its
        // own value.
        helper.setGone(R.id.tv_c_have_been_added, item.is_attention == 0);
        helper.setGone(R.id.tv_c_add_buddy, item.is_attention == 1);

        String user_id = WrapperApplication.getImManager().getLoginUser();
        // Compared with the IM login user, so the current user never gets a follow action on their
        // own row.
        if (item.user_id.equals(user_id)) {
            helper.setGone(R.id.tv_c_have_been_added, true);
            helper.setGone(R.id.tv_c_add_buddy, true);
        }

    }
}
