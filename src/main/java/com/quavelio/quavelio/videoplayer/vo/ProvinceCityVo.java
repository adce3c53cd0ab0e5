/*
 * Two-level region list. Each top entry has a name, an adcode and its childrens, which carry a
 * name and an adcode but no further level.
 */
package com.quavelio.quavelio.videoplayer.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class ProvinceCityVo extends BaseVo {
    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public String city_name;
        public List<ChildrensBean> childrens;
        public String adcode;

        public static class ChildrensBean implements Serializable {
            public String city_name;
            public String adcode;
        }
    }
}
