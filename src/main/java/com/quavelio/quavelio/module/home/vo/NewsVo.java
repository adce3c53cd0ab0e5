/*
 * Response for a news list page, with has_more_data and max_news_id alongside the news items.
 * adList keeps ad slots apart from the news list.
 */
package com.quavelio.quavelio.module.home.vo;

import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.module.greendaos.entity.NewsListBean;
import com.zj.zjsdk.ad.ZjNativeExpressAd;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻列表json反回类用
 */
public class NewsVo extends BaseVo implements Serializable {

    public int has_more_data;
    public String max_news_id;
    public List<NewsListBean> list;
    public List<Ad> adList;

    /**
     * Pairs an int id with an untyped value.
     */
    public static class NewsHelp {

        public int id;
        public Object value;
    }

    /**
     * Holds an ad flag, a shown flag, and the native express ad object with its listener.
     */
    public static class Ad  implements Serializable{
        public int is_ad;
        public boolean isShowAd;
        public ZjNativeExpressAd zjNativeExpressAd;
        public ZjNativeExpressAdListener zjNativeExpressAdListener;

    }
}
