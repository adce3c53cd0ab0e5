/*
 * Binds friend rows (avatar and nickname) with a letter header on the first row of each
 * head-letter group, with positions shifted by one against the data list. convert subtracts 1 from
 * the adapter position before comparing a row with the previous item. getFirstPositionByChar adds
 * 1 to the data index it finds, so both sides agree on the offset.
 */
package com.quavelio.quavelio.module.im.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.im.vo.FriendVo;

import app.config.base.util.RoundImageUtils;
import app.videoplayer.helper.image.ImageLoadUtil;

public class BookAdapter extends BaseQuickAdapter<FriendVo, BaseRecyclerHolder> implements LoadMoreModule {

    public BookAdapter() {
        super(R.layout.item_book);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, FriendVo bean) {
        SelectableRoundedImageView iv_book_img = holder.getView(R.id.iv_book_img);
        ImageLoadUtil.load(getContext(), iv_book_img, bean.faceUrl);
        RoundImageUtils.setRadius(iv_book_img, 4);
        // Example: the row at adapter position 1 becomes pos 0 and always shows its header. At
        // adapter position 3, pos is 2 and the letter is compared with data item 1.
        int pos = holder.getAdapterPosition() - 1;
        TextView tv_group_name_type = holder.getView(R.id.tv_eg);
        String name = bean.headLetterStr;
        if (pos == 0) {
            tv_group_name_type.setVisibility(View.VISIBLE);
            tv_group_name_type.setText(name);
        } else {
            if (!TextUtils.isEmpty(name)) {
                String last_name = getItem(pos - 1).headLetterStr;
                if (!name.equals(last_name)) {
                    tv_group_name_type.setVisibility(View.VISIBLE);
                    tv_group_name_type.setText(name);
                } else {
                    tv_group_name_type.setVisibility(View.GONE);
                }
            } else {
                tv_group_name_type.setVisibility(View.GONE);
            }
        }
        holder.setText(R.id.tv_book_name, bean.getNickName());
    }

    public int getFirstPositionByChar(char startChar) {
        if (startChar == '↑') {
            return 0;
        }
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getHeadLetter() == startChar) {
                // Adding 1 turns the data index into the adapter position, so a first match at
                // data index 4 returns 5. The up arrow still returns 0, and no match returns -1.
                return i+1;
            }
        }
        return -1;
    }
}
