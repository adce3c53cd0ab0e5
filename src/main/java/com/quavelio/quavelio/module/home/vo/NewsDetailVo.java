/*
 * Single news article response with title, body, view and reply counts, author and share fields.
 * It also holds is_agree and is_favorite, which are ints here.
 */
package com.quavelio.quavelio.module.home.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class NewsDetailVo extends BaseVo  {

    public String news_id;
    public String title;
    public String contents;
    public String create_time;
    public int views_count;
    public int reply_count;
    public String author_name;
    public String share_url;
    public String share_image;
    public String share_title;
    public String share_desc;
    public int is_agree;

    public int is_favorite;
}
