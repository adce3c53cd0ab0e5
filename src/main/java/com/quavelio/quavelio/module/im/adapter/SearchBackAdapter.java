/*
 * Lists plain string results with the keyword highlighted in the theme colour. Every row loads its
 * image from TextData.getImage() rather than from the item.
 */
package com.quavelio.quavelio.module.im.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.home.vo.TextData;

import app.videoplayer.helper.image.ImageLoadUtil;

import ui.kit.base.style.ThemeColors;

public class SearchBackAdapter extends BaseQuickAdapter<String, BaseRecyclerHolder> implements LoadMoreModule {
    public String keyWord;

    public SearchBackAdapter() {
        super(R.layout.item_search_friend);
    }

    /**
     * Only stores the keyword; rows pick it up on their next bind.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * String.replace swaps every literal, case-sensitive match. Example: str "abab" with keyWord
     * "ab" yields two font-wrapped copies. A null or empty keyWord returns str unchanged.
     */
    private String getTitle(String str) {
        String color = ThemeColors.getThemeColor();
        if (!TextUtils.isEmpty(keyWord)) {
            str = str.replace(keyWord, String.format("<font color='%1$s'>%2$s</font>", color, keyWord));
        }
        return str;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, String friendVo) {
        ImageLoadUtil.load(getContext(), (ImageView) holder.getView(R.id.iv_friend_img), TextData.getImage());
        holder.setText(R.id.tv_friend_name, Html.fromHtml(getTitle(friendVo)));
    }


}
