package com.quavelio.quavelio.module.me.vo;

import java.io.Serializable;

/**
 * Serializable item whose constructor sets all six fields: id, name, icon, imgId, pay_type and
 * isSelected. Every field is public and can be changed after construction.
 */
public class PayTypeVo implements Serializable {
    public int id;
    public String name;
    public String icon;
    public int imgId;
    public String pay_type;
    public boolean isSelected;

    public PayTypeVo(int id, String name, String icon, int imgId, String pay_type, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.imgId = imgId;
        this.pay_type = pay_type;
        this.isSelected = isSelected;
    }
}
