package com.quavelio.quavelio.module.me.vo;

import java.io.Serializable;

/**
 * Serializable option of id, name and a selected flag. Both constructors leave id at 0, and the
 * empty one also leaves name null.
 */
public class ScreeningTypeVo implements Serializable {
    public int id;
    public String name;
    public boolean isSelected;

    public ScreeningTypeVo() {
    }

    public ScreeningTypeVo(String name, boolean isSelected) {
        this.name = name;
        this.isSelected = isSelected;
    }
}
