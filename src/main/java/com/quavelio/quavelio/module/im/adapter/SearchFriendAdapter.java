/*
 * Binds friend search results: the avatar from faceUrl and a display name with keyWord highlighted
 * through ThemeColors.highlight and rendered by Html.fromHtml. The display name is the remark when
 * set and the nickname otherwise.
 */
package com.quavelio.quavelio.module.im.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.im.vo.FriendVo;

import app.videoplayer.helper.image.ImageLoadUtil;

import ui.kit.base.style.ThemeColors;

public class SearchFriendAdapter extends BaseQuickAdapter<FriendVo, BaseRecyclerHolder> implements LoadMoreModule {
    public String keyWord;

    public SearchFriendAdapter() {
        super(R.layout.item_search_friend);
    }

    /**
     * Does not redraw the list, so callers must notify the adapter before visible rows show the
     * new keyword.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * Wraps every exact, case-sensitive occurrence of keyWord in a highlight font tag. The text is
     * HTML-escaped, and only escaped when keyWord is null or empty.
     */
    private String getTitle(String str) {
        String color = ThemeColors.getThemeColor();
        return ThemeColors.highlight(str, keyWord, color);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, FriendVo friendVo) {
        ImageLoadUtil.load(getContext(), (ImageView) holder.getView(R.id.iv_friend_img), friendVo.faceUrl);
        // A null or empty remark falls back to nickName, and the highlight is applied to whichever
        // name is shown.
        holder.setText(R.id.tv_friend_name, Html.fromHtml(getTitle((TextUtils.isEmpty(friendVo.remark) ? friendVo.nickName : friendVo.remark))));
    }


}
