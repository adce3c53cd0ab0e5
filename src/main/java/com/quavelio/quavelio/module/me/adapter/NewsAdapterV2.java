/*
 * Shows a news feed that mixes articles with native ads. Incoming entries are wrapped into
 * NewsHelp rows in the shared list field. Articles get view type 0. Ads get
 * ITEM_TYPE_INFO_ADVERTISING and a fresh NewsVo.Ad. getDefItemViewType returns that id, so
 * onCreateDefViewHolder inflates the ad layout for ad rows. onBindViewHolder sends ad rows to
 * informationAdvertising and every other row through convert. The ad is loaded once per NewsVo.Ad
 * and its ad object and listener are cached on it, while its isShowAd flag decides whether a later
 * bind loads it again.
 */
package com.quavelio.quavelio.module.me.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.greendaos.entity.NewsListBean;
import com.quavelio.quavelio.module.home.vo.NewsVo;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeExpressAd;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;

import java.util.ArrayList;
import java.util.List;

import app.videoplayer.helper.image.ImageLoadUtil;

import org.jetbrains.annotations.NotNull;

import ui.kit.base.style.ThemeColors;

///新闻列表
public class NewsAdapterV2 extends BaseQuickAdapter<NewsVo.NewsHelp, BaseRecyclerHolder> implements LoadMoreModule {
    /**
     * View type stored in NewsHelp.id for ad rows; getDefItemViewType returns the id unchanged, so
     * this must differ from 0, the id used for article rows.
     */
    private static final int ITEM_TYPE_INFO_ADVERTISING = 10001;

    /**
     * Rows shown by the adapter; addData and addDataV2 append to it and hand it to the base
     * setNewInstance, so earlier rows stay until one of the setNewInstance overloads clears it.
     */
    public List<NewsVo.NewsHelp> list = new ArrayList<>();

    public NewsAdapterV2() {
        super(R.layout.item_news_v2);
    }

    /**
     * Pairs a value with its view type so getDefItemViewType and the bind paths can tell articles
     * and ads apart.
     */
    private void addAdapterListData(int id, Object value) {
        NewsVo.NewsHelp newsHelp = new NewsVo.NewsHelp();
        newsHelp.id = id;
        newsHelp.value = value;
        list.add(newsHelp);
    }

    /**
     * Entries with is_ad 0 become article rows holding the entry itself; any other is_ad becomes
     * an ad row holding a new NewsVo.Ad that copies only is_ad. For example, is_ad values 0, 1, 0
     * appended to an empty list give row types 0, 10001, 0.
     */
    public void addData(NewsVo newsVo) {
        for (int i = 0; i < newsVo.list.size(); i++) {
            if (newsVo.list.get(i).is_ad == 0) {
                addAdapterListData(0, newsVo.list.get(i));
            } else {
                NewsVo.Ad ad = new NewsVo.Ad();
                ad.is_ad = newsVo.list.get(i).is_ad;
                addAdapterListData(ITEM_TYPE_INFO_ADVERTISING, ad);
            }
        }
        setNewInstance(list);
        notifyDataSetChanged();
    }

    /**
     * Same row building as addData, for a plain list of NewsListBean.
     */
    public void addDataV2(List<NewsListBean> newsVo) {
        for (int i = 0; i < newsVo.size(); i++) {
            if (newsVo.get(i).is_ad == 0) {
                addAdapterListData(0, newsVo.get(i));
            } else {
                NewsVo.Ad ad = new NewsVo.Ad();
                ad.is_ad = newsVo.get(i).is_ad;
                addAdapterListData(ITEM_TYPE_INFO_ADVERTISING, ad);
            }
        }
        setNewInstance(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the id stored by addAdapterListData (0 or ITEM_TYPE_INFO_ADVERTISING); the
     * instanceof test passes for any non-null item, and only a null item falls back to the base
     * type.
     */
    @Override
    public int getDefItemViewType(int position) {
        if (getItem(position) instanceof NewsVo.NewsHelp) {
            return getItem(position).id;
        }
        return super.getDefItemViewType(position);
    }

    // 改变 adapter 中的方法
    public void setNewInstance(NewsVo newsVo) {
        // Clearing first turns the appending addData into a full replace.
        list.clear();
        addData(newsVo);
    }

    /**
     * Replace counterpart of addDataV2: empties list, then rebuilds it from the given beans.
     */
    public void setNewInstanceS(List<NewsListBean> newsVo) {
        list.clear();
        addDataV2(newsVo);
    }


    /**
     * Substring to highlight in titles; null or empty turns highlighting off.
     */
    public String keyword;
    /**
     * Overwritten with the theme color on every getTitle call.
     */
    public String color;

    /**
     * The first argument becomes the highlight keyword. The stored color is replaced by
     * ThemeColors.getThemeColor() in getTitle, so the highlight in this adapter uses the theme color.
     */
    public void setkeyword(String page, String color) {
        this.keyword = page;
        this.color = color;
    }

    /**
     * Wraps each occurrence of keyword in a font tag for Html.fromHtml. For example, title "Rain
     * in city" with keyword "city" and theme color "#FF0000" becomes "Rain in <font
     * color='#FF0000'>city</font>".
     */
    private String getTitle(String name) {
        color = ThemeColors.getThemeColor();
        if (!TextUtils.isEmpty(keyword)) {
            name = name.replace(keyword, String.format("<font color='%1$s'>%2$s</font>", color, keyword));
        }
        return name;
    }

    /**
     * Binds only rows whose value is a NewsListBean; a row with any other value gets nothing set
     * here.
     */
    @Override
    public void convert(BaseRecyclerHolder holder, NewsVo.NewsHelp item) {
        Object value = item.value;
        if (value instanceof NewsListBean) {
            NewsListBean bean = (NewsListBean) value;

            // This holder is kept out of reuse, so the visibility set below is not carried into
            // another row.
            holder.setIsRecyclable(false);
            // Replacing a null cover list with an empty one, on the bean itself, lets the size
            // checks below treat it as no image.
            if (bean.cover_image == null) {
                bean.cover_image = new ArrayList<>();
            }
            // The cover count picks the layout. With 0 covers, the multi-picture block is shown
            // without images and the title goes to tv_news_name. With 1, the single-picture block
            // is shown and the title goes to tv_article_details. With 2 or more, the multi-picture
            // block is shown with up to three images.
            if (bean.cover_image.size() == 0) {
                holder.setGone(R.id.ll_one_picture, true);
                holder.setGone(R.id.ll_multiple_picture, false);
                holder.setText(R.id.tv_news_name, Html.fromHtml(getTitle(bean.title)));
                holder.setGone(R.id.ll_news_one_imge, true);
            } else if (bean.cover_image.size() == 1) {
                holder.setGone(R.id.ll_one_picture, false);
                holder.setGone(R.id.ll_multiple_picture, true);
                holder.setText(R.id.tv_article_details, Html.fromHtml(getTitle(bean.title)));
                ImageLoadUtil.display(getContext(), holder.getView(R.id.iv_news_four), bean.cover_image.get(0), R.mipmap.curency_home_page_default_image);
            } else {
                holder.setText(R.id.tv_news_name, Html.fromHtml(getTitle(bean.title)));
                holder.setGone(R.id.ll_one_picture, true);
                holder.setGone(R.id.ll_multiple_picture, false);
                List<ImageView> img = new ArrayList<>();
                img.add(holder.getView(R.id.iv_news_one));
                img.add(holder.getView(R.id.iv_news_two));
                img.add(holder.getView(R.id.iv_news_three));
                // Covers fill the three slots in order; covers beyond the third are not shown.
                for (int i = 0; i < Math.min(bean.cover_image.size(), img.size()); i++) {
                    ImageLoadUtil.display(getContext(), img.get(i), bean.cover_image.get(i), R.mipmap.curency_home_page_default_image);
                }
            }
            // Joins name, reply count text and create time, skipping empty parts; the second and
            // third are prefixed with a space. For example, "Ann", "12 replies" and an empty time
            // give "Ann 12 replies", while an empty name gives " 12 replies".
            holder.setText(R.id.tv_author, String.format("%1$s%2$s%3$s",
                    !TextUtils.isEmpty(bean.name) ? bean.name : "",
                    !TextUtils.isEmpty(bean.reply_count_text) ? String.format(" %1$s",bean.reply_count_text) :"",
                    !TextUtils.isEmpty(bean.create_time) ? String.format(" %1$s",bean.create_time) :""));
        }
    }

    /**
     * Activity and ad slot id used by showZjNativeAd; only the two-argument constructor sets them.
     */
    public FragmentActivity fragmentActivity;
    public String zj_adId;
    // 广告相关
    public NewsAdapterV2(FragmentActivity fragmentActivity, String zj_adId) {
        // Inflates item_news for normal rows, not the item_news_v2 layout used by the no-argument
        // constructor.
        super(R.layout.item_news);
        this.fragmentActivity = fragmentActivity;
        this.zj_adId = zj_adId;
    }

    /**
     * Ad rows skip convert. Their data index is the layout position minus the header count, so
     * with one header, layout position 3 reads getData() index 2.
     */
    @Override
    public void onBindViewHolder(@NotNull BaseRecyclerHolder holder, int position, @NotNull List<Object> payloads) {
        if (holder.getItemViewType() == ITEM_TYPE_INFO_ADVERTISING) {
            // Unlike article rows, ad holders stay reusable; the ad state lives on the row's
            // NewsVo.Ad, not on the holder.
            holder.setIsRecyclable(true);
            informationAdvertising(holder, getData().get(holder.getLayoutPosition() - getHeaderLayoutCount()));
        } else
            super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Ad rows get the item_information_advertising layout; other view types use the layout given
     * to the constructor.
     */
    @NotNull
    @Override
    public BaseRecyclerHolder onCreateDefViewHolder(@NotNull ViewGroup parent, int viewType) {
        BaseRecyclerHolder baseViewHolder;
        if (viewType == ITEM_TYPE_INFO_ADVERTISING) {
            // 广告
            baseViewHolder = createBaseViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_information_advertising, parent, false));
            return baseViewHolder;
        } else
            return super.onCreateDefViewHolder(parent, viewType);
    }

    /**
     * 初始化--信息流广告
     */
    private void informationAdvertising(BaseRecyclerHolder holder, NewsVo.NewsHelp value) {
        // Only a NewsVo.Ad value starts an ad, rendered into list_adContainer of the bound holder.
        Object object = value.value;
        if (object instanceof NewsVo.Ad) {
            showZjNativeAd((ViewGroup) holder.getView(R.id.list_adContainer), (NewsVo.Ad) object, holder.getAdapterPosition());
        }
    }

    // 只拼接状态信息，不做输出
    private void showStatus(String msg) {
        msg = "msg==" + msg + "当前包名" + getContext().getPackageName();
    }


    /**
     * Loads a new ad when the Ad has neither a cached ad nor a listener, or when it has not yet
     * reported being shown; the new ad and listener replace the cached ones. The container passed
     * in is the one of the holder bound at that moment.
     */
    private void showZjNativeAd(ViewGroup adContainer, NewsVo.Ad ad, int position) {
        ZjNativeExpressAd zjNativeExpressAd = ad.zjNativeExpressAd;
        ZjNativeExpressAdListener zjNativeExpressAdListener = ad.zjNativeExpressAdListener;
        // For example, on the first bind both are null, so an ad loads. If it errors, isShowAd
        // stays false and each later bind loads again. Once onZjAdShow has fired, later binds keep
        // the cached ad.
        if ((zjNativeExpressAd == null && zjNativeExpressAdListener == null) || !ad.isShowAd) {
            zjNativeExpressAdListener = zjNativeExpressAdListener(ad, position);
            zjNativeExpressAd = new ZjNativeExpressAd(fragmentActivity, zj_adId, zjNativeExpressAdListener, adContainer);
            zjNativeExpressAd.loadAd();
            ad.zjNativeExpressAd = zjNativeExpressAd;
            ad.zjNativeExpressAdListener = zjNativeExpressAdListener;
        } else {
            showStatus("有了二货");
        }
    }

    /**
     * 广告监听
     */
    private ZjNativeExpressAdListener zjNativeExpressAdListener(NewsVo.Ad data, int position) {
        // Only onZjAdShow changes state, by setting isShowAd on the row's Ad; the other callbacks
        // only build a status string. position is the adapter position captured when the ad was
        // loaded.
        return new ZjNativeExpressAdListener() {
            @Override
            public void onZjAdShow() {
                showStatus("position==" + position + "// onZjAdShow:");
                data.isShowAd = true;
            }

            @Override
            public void onZjAdError(ZjAdError zjAdError) {
                showStatus("position==" + position + "// onZjAdShowError:" + zjAdError.getErrorCode() + "-" + zjAdError.getErrorMsg());
            }

            @Override
            public void onZjAdClosed() {
                showStatus("position==" + position + "// onZjAdClosed:");
            }

            @Override
            public void onZjAdLoaded() {
                showStatus("position==" + position + "// onZjAdLoaded:");
            }

            @Override
            public void onZjAdClicked() {
                showStatus("position==" + position + "// onZjAdClicked:");
            }

        };
    }
}
