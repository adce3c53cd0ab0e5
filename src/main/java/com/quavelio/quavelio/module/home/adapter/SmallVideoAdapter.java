/*
 * Binds short-video rows: the cover and author avatar images, the author name, and a description
 * in which every occurrence of the search keyword is wrapped in a colored font tag and rendered
 * through Html.fromHtml. A black-or-fore flag chooses the color of the two divider lines. The
 * second line is hidden on odd adapter positions.
 */
package com.quavelio.quavelio.module.home.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.videoplayer.vo.VideoListVo;

import app.videoplayer.helper.image.ImageLoadUtil;
import app.videoplayer.common.util.ResourceUtils;

import ui.kit.base.style.ThemeColors;

public class SmallVideoAdapter extends BaseQuickAdapter<VideoListVo.ListBean, BaseRecyclerHolder> implements LoadMoreModule {
    /**
     * Text to highlight; when empty or null, titles are shown unchanged.
     */
    public String keyword;
    public boolean blackColor;
    /**
     * getTitle reassigns this from ThemeColors on every call before building the font tag.
     */
    public String color;

    private String getTitle(String title) {
        //颜色
        color = ThemeColors.getThemeColor();

        if (!TextUtils.isEmpty(keyword)) {
            // String.replace is literal and case-sensitive: with keyword "cat", "cat and cat" has
            // both words wrapped, but "Cat" is left unchanged.
            title = title.replace(keyword, String.format("<font color='%1$s'>%2$s</font>", color, keyword));
        }
        return title;
    }

    public SmallVideoAdapter() {
        super(R.layout.item_small_video);
    }

    public void setViewListColorBlack(boolean blackColor) {
        this.blackColor = blackColor;
    }

    /**
     * 关键字和color
     *
     * @param keyword
     * @param color
     */
    public void setkeyword(String keyword, String color) {
        this.keyword = keyword;
        this.color = color;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, VideoListVo.ListBean item) {

        ImageLoadUtil.loadImage(getContext(), (ImageView) holder.getView(R.id.iv_small_video), item.cover_image);
        holder.setText(R.id.tv_sm_title, Html.fromHtml(getTitle(item.description)));
        ImageLoadUtil.loadImage(getContext(), (ImageView) holder.getView(R.id.iv_sv_head), item.header_image);
        holder.setText(R.id.tv_sv_name, item.nick_name);

        View lineView = holder.getView(R.id.view_line_one);
        View lineView2 = holder.getView(R.id.view_line_two);
        // Only the color is switched here; visibility of the second line is decided below.
        if (blackColor) {
            lineView.setBackgroundColor(ResourceUtils.getColor(R.color.textSuper));
            lineView2.setBackgroundColor(ResourceUtils.getColor(R.color.textSuper));
        } else {
            lineView.setBackgroundColor(ResourceUtils.getColor(R.color.colorFore));
            lineView2.setBackgroundColor(ResourceUtils.getColor(R.color.colorFore));
        }

        /**
         * 隐藏偶数条目下面的矩形
         */
        if (holder.getAdapterPosition() % 2 != 0) {
            lineView2.setVisibility(View.GONE);
        } else {
            lineView2.setVisibility(View.VISIBLE);
        }
    }
}
