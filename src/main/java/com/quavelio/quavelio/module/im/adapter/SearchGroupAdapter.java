/*
 * Binds group search results: the group name highlighted with keyWord, and an avatar built from
 * the member avatar URLs cached in BookUserCache for the groupId. When no URLs are cached, the
 * image view is emptied so a recycled row does not keep another group's picture.
 */
package com.quavelio.quavelio.module.im.adapter;

import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.greendaos.entity.GroupInfoVo;

import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.listener.OnSubItemClickListener;
import com.othershe.combinebitmap.layout.WechatLayoutManager;
import app.config.data.cache.BookUserCache;

import ui.kit.base.style.ThemeColors;

public class SearchGroupAdapter extends BaseQuickAdapter<GroupInfoVo, BaseRecyclerHolder> implements LoadMoreModule {
    public String keyWord;

    public SearchGroupAdapter() {
        super(R.layout.item_search_friend);
    }

    /**
     * Stores the keyword only; the name highlight changes on the next bind.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    private String getTitle(String str) {
        String color = ThemeColors.getThemeColor();
        return ThemeColors.highlight(str, keyWord, color);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, GroupInfoVo groupInfoVo) {
        //自定义样式的头像
        ImageView imageViewGroup = holder.getView(R.id.iv_friend_img);
        // The name is set before the early return, so it appears even when the avatar is cleared.
        holder.setText(R.id.tv_friend_name, Html.fromHtml(getTitle(groupInfoVo.groupName)));
        //获取群成员的头像链接
        String[] imageurls = BookUserCache.getAvatarUrls(groupInfoVo.groupId);
        //链接不为空时再去加载
        if (imageurls == null || imageurls.length == 0) {
            // With no cached member URLs the avatar view is cleared.
            imageViewGroup.setImageDrawable(null);
            return;
        }
        // CombineBitmap tiles the member images into one picture of size 180 in a WeChat-style
        // grid, with gaps of 5 in light grey, and writes the result into imageViewGroup.
        CombineBitmap.init(getContext())
                .setLayoutManager(new WechatLayoutManager())
                .setSize(180)
                .setGap(5)
                .setGapColor(Color.parseColor("#E8E8E8"))
                .setUrls(imageurls)
                .setImageView(imageViewGroup)
                .setOnSubItemClickListener(new OnSubItemClickListener() {
                    @Override
                    public void onSubItemClick(int subItemIndex) {
                        // Taps on a tile are only logged, with no other effect.
                        Log.e("SubItemIndex", "--->" + subItemIndex);
                    }
                })
                .build();
    }


}
