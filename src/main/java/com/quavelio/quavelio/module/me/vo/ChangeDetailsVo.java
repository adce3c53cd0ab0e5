/*
 * Holds a heading of image, symbol, amount and title, and a tab_list of title and value rows, each
 * with an int has_color.
 */
package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class ChangeDetailsVo extends BaseVo {
    public String image;
    public String symbol;
    public String amount;
    public String title;
    public List<TabListBean> tab_list;

    public static class TabListBean implements Serializable {
        public String title;
        public String value;
        public int has_color;
    }
}
