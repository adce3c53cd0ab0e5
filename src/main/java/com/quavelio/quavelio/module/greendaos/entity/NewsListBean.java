/*
 * Holds one news-list item as a plain data object: fourteen values come through the full
 * constructor or the setters, and ad-related fields sit beside them that no code here fills. All
 * fields are public, so the getters and setters are only one way in, and writing a field directly
 * has the same effect. Counts and times are kept as strings and never parsed here.
 */
package com.quavelio.quavelio.module.greendaos.entity;

import com.zj.zjsdk.ad.ZjNativeExpressAd;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;

import java.util.List;

/**
 * 新闻列表
 */
public class NewsListBean implements EntityIml {

    /**
     * Boxed Long, so it can be null; the no-argument constructor leaves it null, unlike the
     * primitive flags below.
     */
    public Long id;

    public String news_id;
    public String title;
    public String category_id;
    public String author_id;
    public String create_time;
    /**
     * Reply and view counts are strings, and reply_count_text is a separate string, so nothing
     * here keeps the two in step or checks that the count is numeric.
     */
    public String reply_count;
    public String name;
    public String views_count;
    public String reply_count_text;
    public String detail_url;
    /**
     * category_ids is independent of category_id; setting one never changes the other.
     */
    public String category_ids;
    public String max_news_id;

    /**
     * Neither constructor nor any setter assigns the ad object or its listener, so both stay null
     * until written through the public field.
     */
    public ZjNativeExpressAd zjNativeExpressAd;

    public ZjNativeExpressAdListener zjNativeExpressAdListener;

    /**
     * Defaults to false, and is_ad below to 0; neither has accessors, and this class never reads
     * them.
     */
    public boolean isShowAd;//是否显示广告

    public int is_ad;

    /**
     * Holds whatever list reference is passed in, so later changes to the caller's list show up in
     * this bean.
     */
    public List<String> cover_image;

    /**
     * Leaves every reference field null, isShowAd false and is_ad 0.
     */
    public NewsListBean() {
    }

    /**
     * Assigns the fourteen values in parameter order; the ad object, listener, isShowAd and is_ad
     * keep their defaults.
     */
    public NewsListBean(Long id, String news_id,
                        String title, String category_id, String author_id, String create_time, String reply_count,
                        String name, String views_count, String reply_count_text, String detail_url,
                        String category_ids, String max_news_id, List<String> cover_image) {
        this.id = id;
        this.news_id = news_id;
        this.title = title;
        this.category_id = category_id;
        this.author_id = author_id;
        this.create_time = create_time;
        this.reply_count = reply_count;
        this.name = name;
        this.views_count = views_count;
        this.reply_count_text = reply_count_text;
        this.detail_url = detail_url;
        this.category_ids = category_ids;
        this.max_news_id = max_news_id;
        this.cover_image = cover_image;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller adding to it changes this bean.
     */
    public List<String> getCover_image() {
        return cover_image;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNews_id() {
        return news_id;
    }

    public String getReply_count() {
        return reply_count;
    }

    public String getReply_count_text() {
        return reply_count_text;
    }

    public String getTitle() {
        return title;
    }

    public String getViews_count() {
        return views_count;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCover_image(List<String> cover_image) {
        this.cover_image = cover_image;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public void setReply_count(String reply_count) {
        this.reply_count = reply_count;
    }

    public void setReply_count_text(String reply_count_text) {
        this.reply_count_text = reply_count_text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViews_count(String views_count) {
        this.views_count = views_count;
    }

    /**
     * max_news_id and category_ids are the only stored strings whose accessors sit apart from the
     * rest; they behave the same as the others.
     */
    public String getMax_news_id() {
        return max_news_id;
    }

    public void setMax_news_id(String max_news_id) {
        this.max_news_id = max_news_id;
    }

    public String getCategory_ids() {
        return category_ids;
    }

    public void setCategory_ids(String category_ids) {
        this.category_ids = category_ids;
    }
}
