/*
 * One filter option: id, an int image reference, a display name and whether it is selected, all
 * set by the constructor.
 */
package com.quavelio.quavelio.module.live.vo;

import java.io.Serializable;

public class FilterVo implements Serializable {
    public int id;
    public int img;
    public String name;
    public boolean isSel;

    public FilterVo(int id, int img, String name, boolean isSel) {
        this.id = id;
        this.img = img;
        this.name = name;
        this.isSel = isSel;
    }
}
