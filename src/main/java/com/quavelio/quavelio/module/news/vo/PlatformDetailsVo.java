/*
 * Holds a platform's display details in public fields: name, number, enterprise, description,
 * contact phone with area code, and a picture list.
 */
package com.quavelio.quavelio.module.news.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class PlatformDetailsVo extends BaseVo {

    public String description;
    public String contact_phone_area_code;
    public String platform_num;
    public String enterprise_name;
    public String contact_phone;
    public String platform_name;
    public List<String> picture_list;


}
