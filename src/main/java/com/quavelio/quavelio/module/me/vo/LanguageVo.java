package com.quavelio.quavelio.module.me.vo;

import java.io.Serializable;

/**
 * Serializable pair of a language name and whether it is selected, both set by the constructor.
 */
public class LanguageVo implements Serializable {
    public String name;
    public boolean isSelected;

    public LanguageVo(String name, boolean isSelected) {
        this.name = name;
        this.isSelected = isSelected;
    }
}
