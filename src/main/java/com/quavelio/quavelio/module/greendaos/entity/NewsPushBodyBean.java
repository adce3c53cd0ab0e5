/*
 * Carries one image-and-text push item: two Long identifiers and five strings, filled by the
 * seven-argument constructor or field by field. Unlike the news-list item, the cover image here is
 * a single string, not a list.
 */
package com.quavelio.quavelio.module.greendaos.entity;

/**
 * 图文推送
 */
public class NewsPushBodyBean implements EntityIml {
    public Long id;

    /**
     * Separate from id, and also boxed, so it may be null. Because the name is capitalized, the
     * constructor and setter assign it without this., since the parameter name differs only in
     * case.
     */
    public Long NewsPushBodyID;

    public String platform_num;
    public String news_id;
    public String title;
    public String cover_image;
    public String detail_url;

    /**
     * Leaves all seven fields null.
     */
    public NewsPushBodyBean(){}

    public NewsPushBodyBean(Long id, Long newsPushBodyID, String platform_num,
                            String news_id, String title, String cover_image, String detail_url) {
        this.id = id;
        NewsPushBodyID = newsPushBodyID;
        this.platform_num = platform_num;
        this.news_id = news_id;
        this.title = title;
        this.cover_image = cover_image;
        this.detail_url = detail_url;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public Long getId() {
        return id;
    }

    public Long getNewsPushBodyID() {
        return NewsPushBodyID;
    }

    public String getNews_id() {
        return news_id;
    }

    public String getPlatform_num() {
        return platform_num;
    }

    public String getTitle() {
        return title;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNewsPushBodyID(Long newsPushBodyID) {
        NewsPushBodyID = newsPushBodyID;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public void setPlatform_num(String platform_num) {
        this.platform_num = platform_num;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
