/*
 * Response listing cities as name and adcode pairs, without the head letter that
 * CityListDealWithVo adds.
 */
package com.quavelio.quavelio.module.home.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class CityListVo extends BaseVo  {

     public List<ListBean> list;


    public static class ListBean {

        public String city_name;
        public String adcode;



    }
}
