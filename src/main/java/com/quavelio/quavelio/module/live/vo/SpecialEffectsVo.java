/*
 * One effect option: a name and whether it is selected, both set by the constructor.
 */
package com.quavelio.quavelio.module.live.vo;

import java.io.Serializable;

public class SpecialEffectsVo implements Serializable {
    public String name;
    public boolean isSel;

    public SpecialEffectsVo(String name, boolean isSel) {
        this.name = name;
        this.isSel = isSel;
    }
}
