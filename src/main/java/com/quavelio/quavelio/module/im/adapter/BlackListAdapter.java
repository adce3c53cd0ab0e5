/*
 * Binds blocked-user rows (avatar and highlighted user name) in a list sorted by head letter, and
 * shows a letter header only on the first row of each letter group. convert compares each row's
 * headLetterStr with the previous item's to decide whether the header shows.
 * getFirstPositionByChar maps an index-bar letter to the data index to scroll to. setKeyWord
 * stores the search keyword that getGroupName highlights in each name.
 */
package com.quavelio.quavelio.module.im.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.im.vo.User;

import app.config.base.util.RoundImageUtils;
import app.videoplayer.helper.image.ImageLoadUtil;

import ui.kit.base.style.ThemeColors;

public class BlackListAdapter extends BaseQuickAdapter<User, BaseRecyclerHolder> implements LoadMoreModule {
    /**
     * Search term passed to ThemeColors.highlight. Visible rows only pick up a new value when they
     * are rebound, for example after notifyDataSetChanged.
     */
    public String keyword;
    /**
     * Overwritten with the theme color on every getGroupName call, so a color passed to setKeyWord
     * never reaches the highlight.
     */
    public String color;

    public BlackListAdapter() {
        super(R.layout.item_black_list);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, User bean) {
        SelectableRoundedImageView imageView = holder.getView(R.id.iv_black_img);
        RoundImageUtils.setRadius(imageView, 4);
        ImageLoadUtil.load(getContext(), holder.getView(R.id.iv_black_img), bean.header_image);
        TextView tv_group_name_type = holder.getView(R.id.tv_black_eg);
        // Header visibility is set on every branch because holders are recycled, and a VISIBLE or
        // GONE left over from another row would otherwise stay.
        int pos = holder.getAdapterPosition();
        String name = bean.headLetterStr;
        if (pos == 0) {
            tv_group_name_type.setVisibility(View.VISIBLE);
            tv_group_name_type.setText(name);
        } else {
            // Example: letters A, A, B show headers on rows 0 and 2 and hide the one on row 1. A
            // row with an empty letter never shows a header unless it is row 0.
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
        holder.setText(R.id.tv_black_name, Html.fromHtml(getGroupName(bean.getUserName())));
    }

    private String getGroupName(String name) {
        color = ThemeColors.getThemeColor();
        return ThemeColors.highlight(name, keyword, color);
    }

    public int getFirstPositionByChar(char startChar) {
        // The up-arrow entry jumps to the top. Otherwise the first item whose head letter equals
        // the char wins, and -1 means none matched.
        if (startChar == '↑') {
            return 0;
        }
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getHeadLetter() == startChar) {
                return i;
            }
        }
        return -1;
    }

    public void setKeyWord(String keyword, String color) {
        this.keyword = keyword;
        this.color = color;
    }
}
