/*
 * Binds a news list that mixes articles with native express ad slots. Items with is_ad == 1 get
 * their own view type and show the ad container. An ad and its listener are cached on the item,
 * and a new ad is built unless the cached one has already been shown. Article rows choose a layout
 * from the cover image count and render the title as HTML, highlighting the keyword.
 */
package com.quavelio.quavelio.module.me.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.greendaos.entity.NewsListBean;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeExpressAd;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;

import java.util.ArrayList;
import java.util.List;

import app.videoplayer.helper.image.ImageLoadUtil;

import ui.kit.base.style.ThemeColors;

public class NewsAdapter extends BaseQuickAdapter<NewsListBean, BaseRecyclerHolder> implements LoadMoreModule {
    /**
     * The text to highlight in titles. A null or empty value turns highlighting off.
     */
    public String keyword;

    public NewsAdapter() {
        super(R.layout.item_news);
    }

    // Highlights the search keyword in the title with the theme color
    private String getTitle(String title) {
        // The theme color is read on every call and stored in the color field, replacing any color
        // given to setkeyword.
        color = ThemeColors.getThemeColor();
        if (!TextUtils.isEmpty(keyword)) {
            // Wraps every literal, case-sensitive occurrence of the keyword in a font tag. For
            // example, keyword "AI" with color "#FF0000" turns "AI news" into "<font
            // color='#FF0000'>AI</font> news".
            String newName = String.format("<font color='%1$s'>%2$s</font>", color, keyword);
            title = title.replace(keyword, newName);
        }
        return title;
    }

    /**
     * Ad items return 10001 so they are recycled apart from article rows; every other item uses
     * the default type.
     */
    @Override
    public int getDefItemViewType(int position) {
        // Ad items use their own view type
        if (getItem(position).is_ad == 1) {
            return 10001;
        } else {
            return super.getDefItemViewType(position);
        }
    }

    /**
     * The color argument lasts only until the next getTitle call, which replaces it with the theme
     * color.
     */
    public void setkeyword(String keyword,String color) {
        this.keyword = keyword;
        this.color = color;
    }

    /**
     * fragmentActivity and zj_adId are passed into every ZjNativeExpressAd this adapter creates.
     * Both stay null when the no-argument constructor is used.
     */
    public FragmentActivity fragmentActivity;
    public String zj_adId;
    public String color;

    /**
     * Use this constructor when ad items can appear, since showZjNativeAd builds ads from these
     * two values.
     */
    public NewsAdapter(FragmentActivity fragmentActivity, String zj_adId) {
        super(R.layout.item_news);
        this.fragmentActivity = fragmentActivity;
        this.zj_adId = zj_adId;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, NewsListBean newsListBean) {
        // Ad rows hide the article block and show the ad container, and article rows do the
        // reverse. Both are toggled every time because one holder contains both blocks.
        if (newsListBean.is_ad == 1) {
            holder.setGone(R.id.ll_consulting, true);
            holder.setGone(R.id.buttonContainer, false);
            // The adapter position is captured by the listener and used only in its status text.
            showZjNativeAd(holder.getView(R.id.list_adContainer), newsListBean, holder.getAdapterPosition());
        } else {

            holder.setGone(R.id.ll_consulting, false);
            holder.setGone(R.id.buttonContainer, true);
            // A null cover list is replaced on the bean itself with an empty list, so later binds
            // of the same item see size 0.
            if (newsListBean.cover_image == null)
                newsListBean.cover_image = new ArrayList<>();
            if (newsListBean.cover_image == null && newsListBean.cover_image.size() == 0)
                newsListBean.cover_image.add("");

            // With zero covers, the row shows the multiple-picture block with its image row
            // hidden; with one cover, it shows the one-picture block; with two or more, it shows
            // the multiple-picture block with up to three thumbnails.
            if (newsListBean.cover_image.size() == 0) {
                holder.setGone(R.id.ll_one_picture, true);
                holder.setGone(R.id.ll_multiple_picture, false);
                // The title goes to tv_news_name here and in the multi-cover case, but to
                // tv_article_details in the one-cover case.
                holder.setText(R.id.tv_news_name, Html.fromHtml(getTitle(newsListBean.title)));

                holder.setGone(R.id.ll_news_one_imge, true);
            } else if (newsListBean.cover_image.size() == 1) {
                holder.setGone(R.id.ll_one_picture, false);
                holder.setGone(R.id.ll_multiple_picture, true);
                holder.setText(R.id.tv_article_details, Html.fromHtml(getTitle(newsListBean.title)));
                ImageLoadUtil.loadWithPlaceholder(getContext(), (ImageView) holder.getView(R.id.iv_news_four), newsListBean.cover_image.get(0), R.mipmap.curency_home_page_default_image);

            } else {
                holder.setText(R.id.tv_news_name, Html.fromHtml(getTitle(newsListBean.title)));
                holder.setGone(R.id.ll_one_picture, true);
                holder.setGone(R.id.ll_multiple_picture, false);
                holder.setGone(R.id.ll_news_one_imge, false);
                List<ImageView> imageViewList = new ArrayList<>();
                imageViewList.add((ImageView) holder.getView(R.id.iv_news_one));
                imageViewList.add((ImageView) holder.getView(R.id.iv_news_two));
                imageViewList.add((ImageView) holder.getView(R.id.iv_news_three));
                // At most three image views are filled. For example, five covers load the first
                // three and ignore the rest.
                for (int i = 0; i < newsListBean.cover_image.size() && i < imageViewList.size(); i++) {
                    ImageLoadUtil.loadWithPlaceholder(getContext(), imageViewList.get(i), newsListBean.cover_image.get(i), R.mipmap.curency_home_page_default_image);
                }
                // Views beyond the cover count are cleared. For example, with two covers the third
                // view is emptied, so a recycled row does not keep an old image.
                for (int i = newsListBean.cover_image.size(); i < imageViewList.size(); i++) {
                    imageViewList.get(i).setImageDrawable(null);
                }
            }
            // Joins the name, reply count and creation time, skipping each one that is empty and
            // prefixing the last two with a space. For example, name "A", an empty reply count and
            // create_time "1h" give "A 1h".
            holder.setText(R.id.tv_author, String.format("%1$s%2$s%3$s", TextUtils.isEmpty(newsListBean.name) ? "" : newsListBean.name,
                    TextUtils.isEmpty(newsListBean.reply_count_text) ? "" : String.format(" %1$s", newsListBean.reply_count_text),
                    TextUtils.isEmpty(newsListBean.create_time) ? "" : String.format(" %1$s", newsListBean.create_time)));
        }
    }


    private void showZjNativeAd(ViewGroup adContainer, NewsListBean adItem, int position) {
        // Creation is skipped only when the item already holds an ad or a listener and isShowAd is
        // true. Otherwise, including when an ad loaded but never showed, a new ad is loaded into
        // the container and replaces the cached pair.
        if ((adItem.zjNativeExpressAd != null || adItem.zjNativeExpressAdListener != null) && adItem.isShowAd) {
            showStatus("有了二货");
        } else {
            ZjNativeExpressAdListener zjNativeExpressAdListener = zjNativeExpressAdListener(adItem, position);
            ZjNativeExpressAd zjNativeExpressAd = new ZjNativeExpressAd(fragmentActivity, zj_adId, zjNativeExpressAdListener, adContainer);
            zjNativeExpressAd.loadAd();
            adItem.zjNativeExpressAd = zjNativeExpressAd;
            adItem.zjNativeExpressAdListener = zjNativeExpressAdListener;
        }
    }

    private void showStatus(String msg) {
    }

    /**
     * Builds a listener tied to one item and one position. The position is fixed when the listener
     * is created.
     */
    private ZjNativeExpressAdListener zjNativeExpressAdListener(NewsListBean adItem, int position) {
        return new ZjNativeExpressAdListener() {
            @Override
            public void onZjAdClicked() {
                showStatus("position==" + position + "// onZjAdClicked:");
            }

            @Override
            public void onZjAdClosed() {
                showStatus("position==" + position + "// onZjAdClosed:");
            }

            @Override
            public void onZjAdError(ZjAdError zjAdError) {
                showStatus("position==" + position + "// onZjAdShowError:" + zjAdError.getErrorCode() + "-" + zjAdError.getErrorMsg());
            }

            @Override
            public void onZjAdLoaded() {
                showStatus("position==" + position + "// onZjAdLoaded:");
            }

            @Override
            public void onZjAdShow() {
                showStatus("position==" + position + "// onZjAdShow:");
                // This is the only callback that changes state. It sets isShowAd, which lets
                // showZjNativeAd keep the cached ad on later binds.
                adItem.isShowAd = true;
            }
        };
    }
}
