/*
 * Binds the group-chat list. Each GroupInfoVo row shows a highlighted group name, a composite
 * avatar built from cached member ids and, in multi-select mode, a checkmark tied to its
 * isSelected flag. setOpenMultiSelect toggles the mode and clears the flags when leaving it.
 * setSelected and setMultiSelect change flags and redraw, and getSelectedPosition collects the
 * chosen groups. setKeyWord supplies the search keyword used when names are rendered.
 */
package com.quavelio.quavelio.module.im.adapter;

import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.greendaos.entity.GroupInfoVo;

import java.util.ArrayList;
import java.util.List;

import app.config.data.cache.BookUserCache;
import app.config.base.util.RoundImageUtils;
import app.videoplayer.common.util.ResourceUtils;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.listener.OnSubItemClickListener;

import ui.kit.base.style.ThemeColors;

public class GroupChatAdapter extends BaseQuickAdapter<GroupInfoVo, BaseRecyclerHolder> implements LoadMoreModule {

    public String keyword;
    public String color;
    /**
     * convert reads this on every bind, so a change shows only after the notifyDataSetChanged done
     * in setOpenMultiSelect.
     */
    public boolean openMultiSelect = false;

    public void setOpenMultiSelect(boolean openMultiSelect) {
        this.openMultiSelect = openMultiSelect;
        if (!openMultiSelect) {
            for (int i = 0; i < getData().size(); i++) {
                getItem(i).isSelected = false;
            }
        }
        notifyDataSetChanged();
    }

    public GroupChatAdapter() {
        super(R.layout.item_group_chat);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, GroupInfoVo bean) {
        SelectableRoundedImageView view = holder.getView(R.id.iv_group_chat_img);
        RoundImageUtils.setRadius(view, 4);
        holder.setText(R.id.tv_group_chat_name, Html.fromHtml(getGroupName(bean.groupName)));
        TextView tv_group_chat_name = holder.getView(R.id.tv_group_chat_name);
        // Only positions inside the data are styled, so a position past it, such as a load-more
        // footer, is left alone. The last data row gets a plain background and the others a bottom
        // divider. Example: with 5 groups, row 4 is plain and rows 0 to 3 get the line.
        if (holder.getAdapterPosition() <= getData().size() - 1) {
            if (holder.getAdapterPosition() == getData().size() - 1) {
                tv_group_chat_name.setBackgroundColor(ResourceUtils.getColor(R.color.colorFore));
            } else {
                tv_group_chat_name.setBackgroundResource(R.drawable.shape_bottom_line);
            }
        }
        //加载多个图片
        String[] ids = BookUserCache.getIds(bean.groupId);
        if (ids != null && ids.length != 0) {
            CombineBitmap.init(getContext())
                    .setLayoutManager(new com.othershe.combinebitmap.layout.WechatLayoutManager())
                    .setSize(180)
                    .setGap(5)
                    .setGapColor(Color.parseColor("#E8E8E8"))
                    .setUrls(ids)
                    .setImageView(view)
                    .setOnSubItemClickListener(new OnSubItemClickListener() {
                        @Override
                        public void onSubItemClick(int p) {

                            // Tapping a sub-image only logs its index.
                            Log.e("SubItemIndex", "--->" + p);
                        }
                    })
                    .build();
        } else {
            // Clearing the drawable stops a recycled view from showing another group's composite
            // avatar when this group has no cached ids.
            view.setImageDrawable(null);
        }
        ImageView selectedIv = holder.getView(R.id.iv_selected_book);
        if (openMultiSelect) {
            selectedIv.setVisibility(View.VISIBLE);
            selectedIv.setSelected(bean.isSelected);
        } else {
            selectedIv.setVisibility(View.GONE);
        }
    }

    private String getGroupName(String name) {
        color = ThemeColors.getThemeColor();
        return ThemeColors.highlight(name, keyword, color);
    }

    public void setKeyWord(String keyword, String color) {
        this.keyword = keyword;
        this.color = color;
    }

    /**
     * -1 collects all selected groups in data order. Any other index returns only that group,
     * regardless of its flag.
     */
    public List<GroupInfoVo> getSelectedPosition(int i) {
        List<GroupInfoVo> selectedIdList = new ArrayList<>();
        if (i != -1) {
            selectedIdList.add(getItem(i));
        } else {
            for (int m = 0; m < getData().size(); m++) {
                GroupInfoVo bookVo = getItem(m);
                if (bookVo.isSelected) {
                    selectedIdList.add(bookVo);
                }
            }
        }
        return selectedIdList;
    }

    /**
     * Returns true only if every group is selected after the toggle. Example: toggling the last
     * unselected group of four returns true.
     */
    public boolean setSelected(int adapterPosition) {
        getItem(adapterPosition).isSelected = !getItem(adapterPosition).isSelected;
        notifyDataSetChanged();
        for (int i = 0; i < getData().size(); i++) {
            if (getItem(i).isSelected == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * Selects or clears every group at once, then redraws.
     */
    public void setMultiSelect(boolean b) {
        for (int i = 0; i < getData().size(); i++) {
            getItem(i).isSelected = b;
        }
        notifyDataSetChanged();
    }
}
