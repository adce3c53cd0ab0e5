/*
 * Lists balance changes, each shown with an image, a title, a signed amount, a time and a short
 * status text.
 */
package com.quavelio.quavelio.module.me.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.me.vo.ChangeListVo;

import app.videoplayer.helper.image.ImageLoadUtil;

public class ChangeAdapter extends BaseQuickAdapter<ChangeListVo.ListBean, BaseRecyclerHolder> implements LoadMoreModule {
    public ChangeAdapter() {
        super(R.layout.item_change);
    }


    @Override
    public void convert(BaseRecyclerHolder baseRecyclerHolder, ChangeListVo.ListBean bean) {
        SelectableRoundedImageView selectableRoundedImageView = baseRecyclerHolder.getView(R.id.iv_change);
        ImageLoadUtil.loadImage(getContext(), selectableRoundedImageView, bean.image,R.mipmap.redpacket);
        baseRecyclerHolder.setText(R.id.tv_change_name, bean.title);
        TextView changeNum = baseRecyclerHolder.getView(R.id.tv_change_num);
        // A change_mode of 1 gets a plus sign and a selected view, and any other mode gets a minus
        // sign and an unselected view, so an amount of 5 shows "+5" or "-5". Both branches set the
        // selected state because row views are reused.
        if (bean.change_mode == 1) {
            changeNum.setSelected(true);
            changeNum.setText(String.format("+%1$s", bean.amount));
        } else {
            changeNum.setSelected(false);
            changeNum.setText(String.format("-%1$s", bean.amount));
        }
        // create_time and brief are shown exactly as given, with no formatting.
        baseRecyclerHolder.setText(R.id.tv_date, bean.create_time);
        baseRecyclerHolder.setText(R.id.tv_c_status, bean.brief);
    }
}
