/*
 * Holds a list of address entries set through setDataList, each a DataBean with name, phone,
 * region names, region codes and an int is_default.
 */
package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class AddressListVo extends BaseVo {
    public List<DataBean> data;

    /** The reply's "data" is the array itself. */
    @Override
    public Class<?> elementType() {
        return DataBean.class;
    }

    @Override
    public void setDataList(List<?> dataList) {
        // Unchecked cast, so elements are not checked here and a wrong type fails only when an
        // item is read.
        data = (List<DataBean>) dataList;
    }

    public static class DataBean implements Serializable {
        public String user_name;
        public String phone;
        public String province_name;
        public String city_name;
        public String district_name;
        public String street_name;
        public String address;
        public int is_default;
        public int addr_id;
        public String country_name;
        public String phone_area_code;
        public String province;
        public String city;
        public String district;
        public String street;
        public String country_id;
    }
}
