/*
 * Binds share-target rows from MessageDataBean: an avatar, a highlighted ShowName and an optional
 * selection mark. Type 2 rows are groups whose avatar is built from cached member URLs or falls
 * back to a placeholder, while other rows load FaceUrl directly. Multi-select mode and each item's
 * isSelected flag work together. Turning the mode off clears every flag, setSelected reports
 * whether all rows are now selected, and getSelectedPosition collects the targets for one row or
 * for all selected rows.
 */
package com.quavelio.quavelio.module.im.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.greendaos.entity.MessageDataBean;

import java.util.ArrayList;
import java.util.List;

import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.listener.OnSubItemClickListener;
import com.othershe.combinebitmap.layout.WechatLayoutManager;
import app.config.data.cache.BookUserCache;
import app.config.base.util.RoundImageUtils;
import app.videoplayer.helper.image.ImageLoadUtil;

import ui.kit.base.style.ThemeColors;

public class SendFriendAdapter extends BaseQuickAdapter<MessageDataBean, BaseRecyclerHolder> implements LoadMoreModule {
    /**
     * Controls whether the selection mark is shown. Set it through setOpenMultiSelect so that
     * flags are cleared and rows redrawn.
     */
    public boolean openMultiSelect = false;
    public String keyword;
    public String color;
    /**
     * When false, every group row gets the placeholder instead of a built avatar.
     */
    public boolean isOne = true;

    public SendFriendAdapter() {
        super(R.layout.item_send_friend);
    }

    public void setKeyWord(String keyWord,String color) {
        this.keyword = keyWord;
        this.color = color;
    }

    /**
     * Wraps every exact occurrence of keyword in a highlight font tag. The text is HTML-escaped,
     * and only escaped when keyword is null or empty.
     */
    private String getGroupName(String str) {
        color = ThemeColors.getThemeColor();
        return ThemeColors.highlight(str, keyword, color);
    }

    public void setOpenMultiSelect(boolean openMultiSelect) {
        this.openMultiSelect = openMultiSelect;
        // Leaving multi-select clears all flags so the next session starts empty; entering it
        // keeps existing flags.
        if (!openMultiSelect) {
            for (int i = 0; i < getData().size(); i++) {
                getItem(i).isSelected = false;
            }
        }
        notifyDataSetChanged();


    }

    public void setMultiSelect(boolean selected){
        for (int i = 0; i < getData().size(); i++) {
            getItem(i).isSelected = selected;
        }
        notifyDataSetChanged();
    }


    /**
     * Toggles one item, redraws, then returns true only when every item is selected, so a caller
     * can keep a select-all control in step. Example: three rows with two selected; selecting the
     * third returns true, and unselecting any row returns false.
     */
    public boolean setSelected(int position) {
        getItem(position).isSelected = !getItem(position).isSelected;
        notifyDataSetChanged();
        for (int i= 0; i < getData().size(); i++) {
            if (!getItem(i).isSelected) {
                return false;
            }
        }
        return true;
    }

    public List<MessageDataBean> getSelectedPosition(int position) {
        List<MessageDataBean> list = new ArrayList<>();
        // -1 collects every selected item in list order. Any other position returns that single
        // item, whatever its flag.
        if (position != -1){
            list.add(getItem(position));
        } else {
            for (int i= 0; i < getData().size(); i++) {
                if (getItem(i).isSelected) {
                    list.add(getItem(i));
                }
            }
        }
        return list;
    }


    @Override
    public void convert(BaseRecyclerHolder holder, MessageDataBean friendVo) {
        SelectableRoundedImageView imageView = holder.getView(R.id.iv_send_friend);
        RoundImageUtils.setRadius(imageView, 4);
        // Type 2 marks a group row. LastMessage is read here, so it must be non-null for such
        // rows.
        if(friendVo.type == 2){

            //获取群成员的头像链接
            //是群聊，看缓存是否为空,加载群头像
            if (!TextUtils.isEmpty(friendVo.LastMessage.getGroupID())) {
                // A non-null bitmap, or isOne set to false, skips building the grid and loads the
                // default placeholder with an empty URL.
                if (friendVo.bitmap != null || !isOne) {
                    ImageLoadUtil.loadWithPlaceholder(getContext(), imageView, "", R.mipmap.default_avatar_me);
                } else {
                    String[] imageurls = BookUserCache.getAvatarUrls(friendVo.LastMessage.getGroupID());
                    if (imageurls != null && imageurls.length != 0) {

                        CombineBitmap.init(getContext())
                                .setLayoutManager(new WechatLayoutManager())
                                .setSize(180)
                                .setGap(5)
                                .setGapColor(Color.parseColor("#E8E8E8"))
                                .setUrls(imageurls)
                                .setImageView(imageView)
                                .setOnSubItemClickListener(new OnSubItemClickListener() {
                                    @Override
                                    public void onSubItemClick(int subItemIndex) {
                                        Log.e("SubItemIndex", "--->" + subItemIndex);
                                    }
                                })
                                .build();
                    } else {
                        ImageLoadUtil.loadWithPlaceholder(getContext(), imageView, "", R.mipmap.default_avatar_me);
                    }
                }

            } else {
                ImageLoadUtil.loadWithPlaceholder(getContext(), imageView, "", R.mipmap.default_avatar_me);
            }
        } else ImageLoadUtil.load(getContext(), imageView, friendVo.FaceUrl);
        // ShowName goes through the keyword highlight and Html.fromHtml on every row, group or
        // not.
        holder.setText(R.id.tv_send_friend_name, Html.fromHtml(getGroupName(friendVo.ShowName)));

        ImageView selectIv = holder.getView(R.id.iv_selected_book);
        // Visibility is set in both branches because holders are recycled between rows.
        if (openMultiSelect){
            selectIv.setVisibility(View.VISIBLE);
            selectIv.setSelected(friendVo.isSelected);
        } else selectIv.setVisibility(View.GONE);

    }
}
