/*
 * Binds friend rows with head-letter group headers, keyword highlighting of nicknames and an
 * optional multi-select checkmark driven by each FriendVo's isSelected flag. setOpenMultiSelect
 * turns the checkmark column on or off and clears every flag when turning it off. setSelected
 * toggles one row and reports whether all rows are now selected, and setMultiSelect selects or
 * clears all rows. getSelectedPosition collects the result. Every mutating call ends with
 * notifyDataSetChanged, so convert redraws the checkmarks from the flags.
 */
package com.quavelio.quavelio.module.im.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.im.vo.FriendVo;

import java.util.ArrayList;
import java.util.List;

import app.config.base.util.RoundImageUtils;
import app.videoplayer.helper.image.ImageLoadUtil;

import ui.kit.base.style.ThemeColors;

public class BookAdapterV2 extends BaseQuickAdapter<FriendVo, BaseRecyclerHolder> implements LoadMoreModule {
    public String keyword;
    public String color;
    /**
     * When false, convert hides the checkmark whatever isSelected holds.
     */
    public boolean openMultiSelect = false;

    public void setOpenMultiSelect(boolean openMultiSelect) {
        this.openMultiSelect = openMultiSelect;
        // Clearing the flags on exit means reopening multi-select starts with nothing selected.
        if (!openMultiSelect) {
            for (int i = 0; i < getData().size(); i++) {
                getItem(i).isSelected = false;
            }
        }
        notifyDataSetChanged();
    }

    public BookAdapterV2() {
        super(R.layout.item_book);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, FriendVo bean) {
        SelectableRoundedImageView iv_book_img = holder.getView(R.id.iv_book_img);
        ImageLoadUtil.load(getContext(), iv_book_img, bean.faceUrl);
        RoundImageUtils.setRadius(iv_book_img, 4);
        int pos = holder.getAdapterPosition();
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
        ImageView selectedIv = holder.getView(R.id.iv_selected_book);
        // Only the view's selected state is taken from bean.isSelected. Visibility is set on both
        // branches because holders are recycled.
        if (openMultiSelect) {
            selectedIv.setVisibility(View.VISIBLE);
            selectedIv.setSelected(bean.isSelected);
        } else {
            selectedIv.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_book_name, Html.fromHtml(getGroupName(bean.getNickName())));
    }

    private String getGroupName(String name) {
        // The theme color replaces any color given to setKeyWord before the name is highlighted.
        color = ThemeColors.getThemeColor();
        return ThemeColors.highlight(name, keyword, color);
    }

    /**
     * Returns the data index of the first matching item, so index 3 gives 3. '↑' gives 0, and -1
     * means no head letter matched.
     */
    public int getFirstPositionByChar(char startChar) {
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

    /**
     * Toggles the item, then scans all items and returns true only if none is left unselected.
     * Example: with three items of which two are selected, toggling the third returns true, and
     * toggling it again returns false.
     */
    public boolean setSelected(int adapterPosition) {
        getItem(adapterPosition).isSelected = !getItem(adapterPosition).isSelected;
        notifyDataSetChanged();
        for (int i = 0; i < getData().size(); i++) {
            if (getItem(i).isSelected==false){
                return false;
            }
        }
        return true;
    }

    /**
     * Sets every flag to b, selecting or clearing all rows at once, then redraws.
     */
    public void setMultiSelect(boolean b) {
        for (int i = 0; i < getData().size(); i++) {
            getItem(i).isSelected = b;
        }
        notifyDataSetChanged();
    }

    /**
     * Any i other than -1 returns just the item at i, whatever its flag. -1 returns all selected
     * items in data order, or an empty list when none is selected.
     */
    public List<FriendVo> getSelectedPosition(int i) {
        List<FriendVo> selectedIdList = new ArrayList<>();
        if (i!=-1){
            selectedIdList.add(getItem(i));
        }else{
            for (int m = 0; m < getData().size(); m++) {
                FriendVo bookVo = getItem(m);
                if (bookVo.isSelected) {
                    selectedIdList.add(bookVo);
                }
            }
        }
        return selectedIdList;
    }
}
