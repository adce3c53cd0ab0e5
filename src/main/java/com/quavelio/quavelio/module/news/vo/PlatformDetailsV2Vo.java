/*
 * Holds a platform's enterprise details in public fields, plus NameLogsBean entries for name
 * records and a Content type that pairs a label with any value.
 */
package com.quavelio.quavelio.module.news.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class PlatformDetailsV2Vo extends BaseVo {

    public String business_license_no;
    public String enterprise_business_term;
    public String enterprise_type;
    public String permitted_business_scope;
    public String general_business_scope;

    public String enterprise_build_date;

    /**
     * 平台认证时间
     */
    public String certification_time;
    public String platform_num;

    public List<NameLogsBean> name_logs;

    public static class NameLogsBean {
        public String name;
        public String create_time;
        public String reason;
    }

    public String enterprise_name;


    public static class Content  {
        /**
         * Stores both arguments as given; contents is typed Object so one pair can carry a string,
         * a list or any other value.
         */
        public Content(String name, Object contents) {
            this.name = name;
            this.contents = contents;
        }

        public String name;
        public Object contents;
    }
}
