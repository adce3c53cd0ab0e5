package com.easyder.wrapper.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

/**
 * A platform (an official account publishing to the news list): its base info, and as a category
 * row of the found page, the platforms of that category in list.
 */
public class PlatformBaseVo extends BaseVo {
    public String platform_num;
    public String platform_name;
    public String platform_picture;
    public String platform_web_url;
    public String picture;
    public String web_url;
    public String description;
    public String enterprise_name;
    public int like_the_platform_friends;
    public int is_like;
    public int is_cps;
    public String is_system_platform;
    public String category_name;
    public List<ListDTO> list;

    public static class ListDTO extends BaseVo {
        public String platform_num;
        public String platform_name;
        public String picture;
        public String web_url;
        public int is_cps;
    }
}
