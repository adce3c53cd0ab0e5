/*
 * Binds contact rows: avatar, a keyword-highlighted mail_name, userName as a second line and a
 * friend-status label, with head-letter group headers. The status label's text and color depend on
 * is_friend. getFirstPositionByChar serves the letter index bar, and setKeyWord serves search.
 */
package com.quavelio.quavelio.module.im.adapter;

import android.graphics.Color;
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
import app.videoplayer.common.util.ResourceUtils;

import ui.kit.base.style.ThemeColors;

public class BookFriendAdapter extends BaseQuickAdapter<User, BaseRecyclerHolder> implements LoadMoreModule {
    public String keyword;
    public String color;

    public BookFriendAdapter() {
        super(R.layout.item_book_friend);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, User bean) {
        SelectableRoundedImageView imageView = holder.getView(R.id.iv_bf_img);
        RoundImageUtils.setRadius(imageView, 4);
        ImageLoadUtil.load(getContext(), holder.getView(R.id.iv_bf_img), bean.header_image);
        TextView tv_group_name_type = holder.getView(R.id.tv_bf_eg);
        // The header shows on row 0 and wherever headLetterStr differs from the previous item's,
        // and never on other rows with an empty letter. For example, letters A, A, B show headers
        // on rows 0 and 2.
        int pos = holder.getAdapterPosition();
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
        // Html.fromHtml turns the highlight markup from getGroupName into styled text. userName is
        // set as plain text.
        holder.setText(R.id.tv_bf_name, Html.fromHtml(getGroupName(bean.mail_name)));
        holder.setText(R.id.tv_bf_msg, bean.userName);
        TextView btn = holder.getView(R.id.tv_bf_status);
        // is_friend must be non-null. A value of "0" gets the theme color and the not-added label,
        // and any other value gets the lesser text color and the added label. Both properties are
        // set on each bind so a recycled row drops the other state.
        if (bean.is_friend.equals("0")) {
            btn.setTextColor(Color.parseColor(ThemeColors.getThemeColor()));
            btn.setText(getContext().getString(R.string.s_did_not_add));
        } else {
            btn.setTextColor(ResourceUtils.getColor(R.color.textLesser));
            btn.setText(getContext().getString(R.string.s_have_been_added));
        }

    }

    private String getGroupName(String name) {
        // The theme color is re-read on each bind, replacing the color passed to setKeyWord.
        color = ThemeColors.getThemeColor();
        return ThemeColors.highlight(name, keyword, color);
    }

    public int getFirstPositionByChar(char startChar) {
        // The up arrow jumps to the top. Otherwise this returns the data index of the first
        // matching head letter, or -1.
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
